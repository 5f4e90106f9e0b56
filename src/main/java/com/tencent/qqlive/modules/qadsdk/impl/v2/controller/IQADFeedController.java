package com.tencent.qqlive.modules.qadsdk.impl.v2.controller;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.v2.IQADViewStatus;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * QAdSDK 单个创意流量的控制器。
 *
 */
public interface IQADFeedController extends IQADViewStatus {

    /**
     * 当前控制器是否已经创建视图。
     *
     * @return true-已创建；false-未创建。
     */
    boolean isViewCreated();

    /**
     * 获取当前控制对应的视图。
     *
     * @return 当前控制对应的视图。
     */
    @NonNull
    View obtainAdView();

    /**
     * 获取当前控制的播放器。
     *
     * @return 当前创意的播放器，如果不支持播放，返回null。
     */
    @Nullable
    IQADPlayer getPlayer();

    /**
     * 将外部申请的播放器对象绑定到当前创意流量上。
     *
     * @param player 要被绑定的播放器对象。
     */
    void attachPlayer(IQADPlayer player);

    /**
     * 获取当前控制对应 {@link QADFeedBaseController#obtainAdView()} 中被绑定播放器的视图。
     *
     * @return 被绑定播放器的视图。如果没有绑定播放器或播放器的视图不存在，则返回null。
     */
    @Nullable
    View getAnchorView();

    /**
     * 更新 QAdCardExtraData 的数据。
     *
     * @param qAdCardExtraData QAdCardExtraData。
     */
    void updateQADExtraData(QAdCardExtraData qAdCardExtraData);

    /**
     * 更新 AdFeedInfo 数据。
     *
     * @param adFeedInfo 要更新 AdFeedInfo 数据。
     */
    void updateQADFeedInfo(AdFeedInfo adFeedInfo);

}
