/*
 * Concrete node data that adds nothing to its base; the request builder wraps raw objects in it.
 */
package com.tencent.qadsdk;

/**
 * node数据类
 * 提供操作node数据的接口
 */
public class QADNodeData extends QADNodeDataBase {
    public QADNodeData(Object data) {
        super(data);
    }

}
