package com.tencent.submarine.business.mvvm.ad.feed.immersive.provider;

import com.tencent.qadsdk.IQADNode;
import com.tencent.qadsdk.IQADNodeListener;
import com.tencent.qqlive.modules.qadsdk.export.IQADEventHostService;

/**
 * description : 沉浸式事件的回调服务
 */
public class AdImmersiveEventHostProvider implements IQADEventHostService, IQADNodeListener {


    /**
     * 获取 {@link IQADNodeListener} 对象，该对象负责处理一些列回调
     *
     * @return {@link IQADNodeListener}
     */
    @Override
    public IQADNodeListener getQADNodeListener() {
        // Returns itself, so the SDK receives this object's node callbacks. Each
        // initQADEventHostService call makes a new instance.
        return this;
    }

    /**
     * 广告Node被Attach到视图树前的回调
     *
     * @param node {@link IQADNode} 广告内容节点
     */
    @Override
    public void onCreate(IQADNode node) {

    }

    /**
     * 广告Node将要被从视图树中移除的回调
     *
     * @param node {@link IQADNode} 广告内容节点，
     */
    @Override
    public void onDestroy(IQADNode node) {

    }

    /**
     * 广告Node子组件回调
     *
     * @param node       {@link IQADNode} 广告内容节点
     * @param what       回调标识
     * @param parameters 携带数据
     * @return 是否消费掉了这个事件
     */
    @Override
    public boolean onNodeEvent(IQADNode node, int what, Object... parameters) {
        // Always false, so no node event is consumed here.
        return false;
    }
}
