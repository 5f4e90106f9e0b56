/*
 * Callback for an ad node's prepare, create and destroy steps, and for creation errors.
 */
package com.tencent.qadsdk;

public interface IQADCreateNodeListener {
    void onPrepareNode(IQADNode node);
    void onCreateNode(IQADNode node);
    void onDestroyNode(IQADNode node);

    // 创建广告失败的回调
    void onError(int errCode, String errDesc);
}
