package com.tencent.qqlive.modules.qadsdk.export;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadfeed.animation.IQAdFeedAnimationController;

/**
 * SDK层的controller，由SDK定义，用于管理QADView各服务以及对接SDK相关功能
 * @param <Host> 与业务互调的通用服务
 * @param <SDK>  与sdk交互的通用服务
 */
public interface IQADFeedCardController<Host extends IQADHostProvider, SDK extends IQADSDKProvider> {
    /**
     * 创建出卡片视图
     * @return 返回卡片视图
     */
    @NonNull
    View buildQADView();

    /**
     * 设置feed卡广告数据
     * @param feedInfo
     */
    void updateQADFeedInfo(AdFeedInfo feedInfo);
    /**
     * 设置feed卡广告的增量数据
     * @param qAdCardExtraData
     */
    void updateQADExtraData(QAdCardExtraData qAdCardExtraData);
    /**
     * 获取feed卡动效管理，用于与动效层同步state
     * @return IQAdFeedAnimationController feed卡动效管理
     */
    @Nullable
    IQAdFeedAnimationController getAnimationController();
    /**
     * 设置业务通用服务
     * @param hostProvider
     */
    void setHostProvider(Host hostProvider);

    /**
     * 获取SDK通用服务
     * @return
     */
    @NonNull
    SDK getSDKProvider();
}
