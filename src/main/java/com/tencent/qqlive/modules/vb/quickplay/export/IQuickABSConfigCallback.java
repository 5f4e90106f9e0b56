package com.tencent.qqlive.modules.vb.quickplay.export;

/**
 * Description: 配置回调
 */
public interface IQuickABSConfigCallback {

    /**
     * ABS配置
     */
    String getUrlDirectTakeConfig();

}
