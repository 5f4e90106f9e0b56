/*
 * Declares the callbacks an anchor ad component uses to talk to its host. Through it the component
 * asks for parent views, video info and play position, and delivers received ads, failures and
 * mid-ad advance info. It also reports close, destroy, pause, resume, interaction and landing-view
 * transitions. Most methods take an adType so one listener can serve several ad types.
 */
package com.tencent.qqlive.mediaad.videoad;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.data.AdAnchorItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicAdController;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;

public interface AnchorAdListener {
    ViewGroup getParentView(int adType);
    Object onCustomCommand(String key, Object params, int adType);
    void onReceiveAd(AdAnchorItemWrapper anchorWrapper, int adType);
    void onFailed(ErrorCode errCode, int adType);
    void onReceivedMidAdAdvanceInfo(@NonNull AdInsideAnchorResponse adInsideAnchorResponse);
    void onAnchorAdClose(int type);
    void onAnchorAdDestoryed(int type);
    QAdVideoInfo getVideoInfo();
    int reportPlayPosition(int adType);

    void onPauseAdApplied(int adType);
    void onResumeAdApplied(int adType);
    void onInteractAdPlaying(int adType, boolean isPlaying);
    /**
     * 万象回调接口： 开屏页将展示
     */
    void onLandingViewWillPresent(int adType);
    /**
     * 万象回调接口： 开屏页将关闭
     */
    void onLandingViewClosed(int adType);
    /**
     * 万象回调接口： 开屏页已展示
     */
    void onLandingViewPresented(int adType);
    /**
     * 退出全屏的点击处理
     */
    void onExitFullScreenClick(int adType);
    /**
     * Setter and getter pair that lets the component store and later retrieve its dynamic ad
     * controller on the implementation.
     */
    void setDynamicAdController(QAdDynamicAdController dynamicAdController);
    QAdDynamicAdController getDynamicAdController();
}
