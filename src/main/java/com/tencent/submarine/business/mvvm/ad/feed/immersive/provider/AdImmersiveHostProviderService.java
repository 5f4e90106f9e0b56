/*
 * Supplies the ad SDK's immersive host provider with this app's services. The praise and immersive
 * hosts are created once in the constructor, and each getter returns that same instance. The
 * event, player and view hosts are instead built fresh on each init call. Both getters cast to
 * whatever type P the caller asks for without checking, so a request for a type these objects do
 * not implement throws ClassCastException where the result is used.
 */
package com.tencent.submarine.business.mvvm.ad.feed.immersive.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.qadsdk.export.IQADEventHostService;
import com.tencent.qqlive.modules.qadsdk.export.IQADImmersiveHostService;
import com.tencent.qqlive.modules.qadsdk.export.IQADPlayerHostService;
import com.tencent.qqlive.modules.qadsdk.export.IQADPraiseHostService;
import com.tencent.qqlive.modules.qadsdk.export.IQADViewHostService;
import com.tencent.qqlive.modules.qadsdk.impl.QADImmersiveHostProvider;
import com.tencent.submarine.business.mvvm.ad.feed.immersive.AdSubmarineImmersiveVM;

/**
 * description : 沉浸式广告
 */
public class AdImmersiveHostProviderService extends QADImmersiveHostProvider {

    private AdSubmarineImmersiveVM mAdRaftImmersiveVM;
    private AdImmersiveParesHostProvider mParesHostProvider;
    private AdImmersiveHostProvider mAdImmersiveHostProvider;

    public AdImmersiveHostProviderService(AdSubmarineImmersiveVM viewModel) {
        this.mAdRaftImmersiveVM = viewModel;
        mParesHostProvider = new AdImmersiveParesHostProvider();
        mAdImmersiveHostProvider = new AdImmersiveHostProvider();
    }

    @Nullable
    @Override
    public <P extends IQADPraiseHostService> P getHostPraiseService() {
        // Unchecked cast to the caller's P; it holds only when P is a type that
        // AdImmersiveParesHostProvider implements.
        return (P) mParesHostProvider;
    }

    @Nullable
    @Override
    public <P extends IQADImmersiveHostService> P getImmersiveHostService() {
        return (P) mAdImmersiveHostProvider;
    }

    /**
     * 给广告控制层提供，节点事件机制的回调，主要是一些广告生命周期和广告内部事件
     *
     * @return {@link IQADEventHostService} 事件回调服务
     */
    @NonNull
    @Override
    public IQADEventHostService initQADEventHostService() {
        return new AdImmersiveEventHostProvider();
    }

    /**
     * 给广告控制层提供，播放器相关信息，以及接口能力
     *
     * @return {@link IQADPlayerHostService}
     */
    @Override
    public IQADPlayerHostService initQADPlayerHostService() {
        // The returned player host reports no player until its initPlayer is called.
        return new AdImmersivePlayerHostProvider();
    }

    /**
     * 给广告控制层提供，View相关的数据，以及一些行为接口
     *
     * @return {@link IQADViewHostService}
     */
    @NonNull
    @Override
    public IQADViewHostService initQADViewHostService() {
        return new AdImmersiveViewHostProvider();
    }

}
