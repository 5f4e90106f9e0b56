package com.tencent.qqlive.modules.qadsdk.export;

import com.tencent.qadsdk.IQADNodeListener;

/**
 * Feed通用卡片业务层，与SDK共用的事件服务
 */
public interface IQADEventHostService {
    /**
     * 获取QADNode的事件回调
     * @return 返回QADNode的事件监听
     */
    IQADNodeListener getQADNodeListener();
}
