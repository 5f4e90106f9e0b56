/*
 * Declares the contracts around the Pangle full-screen video view. The outer interface is what the
 * playback side calls to push data into the view, and PangolinVideoUIListener carries user and SDK
 * events back out. IQAdPangolinEvent is what QAdPangolinViewPresenter calls on the view with the
 * values it computes. In QAdPangolinVideoView, the push methods are forwarded to the presenter,
 * whose results come back through IQAdPangolinEvent.
 */
package com.tencent.qqlive.mediaad.panglead.view;

import ads.pangle.PangleVideoAd2;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;
import com.tencent.qqlive.mediaad.panglead.player.QAdPangolinPlayManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;

/**
 * 穿山甲落地页自渲染View接口, 用于对View内部数据进行更新
 */
public interface QAdPangolinVideoViewInterface {

    /**
     * Nullable, so callers must check the result before using the layout.
     */
    @Nullable
    ViewGroup getPangolinLayout();

    /**
     * 初始化广告子素材
     */
    void updateBannerInfo(@NonNull QAdPangolinInfo pangolinInfo, int videoIndex);


    /**
     * 更新当前播放的广告子素材位置
     */
    void updateIndexAdShow(int videoIndex);

    /**
     * 初始化广告倒计时数据
     */
    void initAdCountDownData(@NonNull QAdPangolinInfo pangolinInfo);

    /**
     * 更新倒计时时间, 用于UI显示
     */
    void updateAdCountDownTime(@NonNull QAdPangolinPlayManager pangolinVideoView);

    /**
     * 更新引导下载条内容
     */
    void updateAdDetail(@Nullable PangleVideoAd2 pangleFeedAd, @NonNull QAdPangolinInfo pangleBid);

    /**
     * 更新 AD TAG 图片
     */
    void updateAdTagImage(@Nullable PangleVideoAd2 feedAd);

    /**
     * 初始化完成后展现组件
     */
    void showComponent();

    /**
     * 设置UI交互事件, 例如点击跳过等
     */
    void setVideoUIListener(@NonNull PangolinVideoUIListener videoUIListener);


    /**
     * Installed on the view through setVideoUIListener; QAdPangolinVideoView raises onClicked and
     * onAdShow from Pangle SDK callbacks.
     */
    interface PangolinVideoUIListener {
        void onSkipClick();

        /**
         * Raised for both whole-view clicks and creative clicks on the detail bar, so a listener
         * cannot tell the two apart.
         */
        void onClicked();

        void onAdShow();

        void onAdHide();
    }



    /**
     * Implemented by the view and passed to QAdPangolinViewPresenter's constructor; the presenter
     * calls these after turning bid and playback data into display values.
     */
    interface IQAdPangolinEvent {

        /**
         * Called by the presenter's checkShowDownloadGuide, and only when a current video item has
         * been set by updateBannerInfo.
         */
        void onShowBanner(@NonNull AdInsideVideoItem adInsideVideoItem);

        /**
         * @param adInsideVideoPoster 广告数据
         * @param countDownDurationMs 倒计时时间
         * @param isSkipEnabled 是否可跳过, true 可跳过
         * @param hasSingleCountDown 是否展现单个广告的倒计时
         * @param adNumber 广告个数
         */
        void onAdCountDownDataUpdate(AdInsideVideoPoster adInsideVideoPoster, int countDownDurationMs, boolean isSkipEnabled, boolean hasSingleCountDown, int adNumber);

        /**
         * 更新广告的倒计时
         */
        void onAdCountDownTimeUpdate(boolean isSkipEnabled, int skipCountDownValue, int singleCountDownValue);

        /**
         * 更新引导条文案数据和颜色设置
         */
        void onAdDetailUpdate(@NonNull String actionText, @NonNull String actionSecondText, int bgColor, int textColor);

        /**
         * 更新引导条Icon
         */
        void onAdDetailIconUpdate(int iconResId);

        /**
         * 更新AD TAG图片
         */
        void onAdTagImageUpdate(@NonNull Bitmap logo);
    }

}
