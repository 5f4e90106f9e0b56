/*
 * Holds an ad node's payload and keyed extras, with a validity check to run before use.
 */
package com.tencent.qadsdk;

import java.util.HashMap;

public interface IQADNodeData {

    Object getData();
    void setData(Object data);

    Object getExtra(String key, Object defaultValue);
    void setExtra(String key, Object value);

    // 设定广告特征件，方便能迅速分辨
    void setExtra(HashMap<String, Object> extras);

    // 校验节点数据是否为可靠的
    boolean isValid();
}
