package com.tencent.qqlive.mediaad.videoad;

import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicAdController;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;

import java.util.List;

/**
 * The host of a pre/mid/post-roll controller (the ad impl): it holds the video and the player
 * view, plays the ads the controller hands over and hears how the request went.
 */
public interface QADVideoAdListener extends BaseAdListener {

    QAdDynamicAdController getDynamicAdController();

    ViewGroup getParentView();

    QAdVideoInfo getVideoInfo();

    /** The ad request is about to be sent. */
    void onAdSendCgiRequest();

    /** The ad request came back (or the preload answered). */
    void onAdLoadFinish();

    void onCancelRequestAd();

    /** A response that asks to bring the mid ad forward. */
    void onReceivedVideoAdResponse(AdInsideVideoResponse response);

    /** The ads to play, in order. */
    void onReceiveAd(List<AdVideoItemWrapper> adItems);

    /** No ad will be played; the code tells why (101: no ad for this video). */
    void onFailed(ErrorCode errorCode);

    void onCustomCommand(String command, Object data);
}
