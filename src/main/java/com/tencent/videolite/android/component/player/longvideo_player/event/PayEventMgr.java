/*
 * Runs the pay check for the current video and turns its outcome into either a PAY layer request
 * or a pay-check error. A PayStateCheck event starts the check; payCallback stores the outcome in
 * payState, plus errorCode in onFinish, and posts a PayResultHolder. dispatchPayState acts on that
 * state only once the video is continuous, which TRY_PLAY_TIMEOUT sets and LOADING_VIDEO clears
 * along with the state. An ActionItem event separately requests account play permission, then
 * posts PermissionResult and PayLayerRequest or runs the item's fallback callback.
 */
package com.tencent.videolite.android.component.player.longvideo_player.event;

import com.tencent.submarine.android.component.player.api.meta.PlayType;

import android.text.TextUtils;

import com.tencent.qqlive.paylogic.PayLogicModelV2;
import com.tencent.qqlive.paylogic.PayModel;
import com.tencent.qqlive.paylogic.util.AppContext;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.player.error.ErrorInfo;
import com.tencent.videolite.android.component.player.common.data.ActionItem;
import com.tencent.videolite.android.component.player.common.data.PermissionResult;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayStateCheck;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayResultHolder;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PlaybackRetry;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayLayerRequest;
import com.tencent.videolite.android.component.player.longvideo_player.model.PlayParams;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.datamodel.litejce.AccountPlayPermissionRequest;
import com.tencent.videolite.android.datamodel.litejce.AccountPlayPermissionResponse;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

import org.greenrobot.eventbus.Subscribe;

public class PayEventMgr extends BaseEventMgr {

    public interface PayEventListener {
    }

    /**
     * Its only listener is payCallback, attached in the constructor and detached in release.
     */
    private PayModel payChecker = new PayLogicModelV2();
    /**
     * -1 until a check result arrives for the current video; 0 leads to PayLayerRequest, 1 to a
     * check error.
     */
    private int payState = -1;
    /**
     * Last errCode from onFinish, used as the detail code when a failed check is dispatched,
     * possibly later.
     */
    private int errorCode;
    /**
     * Both callbacks return early once hasReleased() is true, since a check may finish after
     * release; onFinish also stops without a current video.
     */
    private PayModel.PayModelListener payCallback = new PayModel.PayModelListener() {
        @Override
        public void onFinish(int errCode, PayModel.PayStateInfo payStateInfo) {
            if (hasReleased()) return;
            VideoInfo videoInfo = mPlayerContext.getCurrentVideo();
            if (videoInfo == null) {
                return;
            }
            errorCode = errCode;
            PlayerTracer.infoWithTag("PlayerTrace_PayEvent_CheckFinish", mPlayerContext.getVideoId(), "errCode=" + errCode);
            // For -704 the result is posted with enabled true and payState 0, but dispatch happens
            // here only when the video has no try-play time; otherwise TRY_PLAY_TIMEOUT dispatches
            // it later.
            if (errCode == -704) {

                payState = 0;
                PayResultHolder payInfoEvent = new PayResultHolder();
                payInfoEvent.payState = payStateInfo;
                payInfoEvent.enabled = true;
                mPlayerContext.getEventBus().post(payInfoEvent);
                if (videoInfo.getTryPlayTime() == 0) {
                    dispatchPayState();
                }

            } else if (errCode != 0) {//请求失败
                // State 1 makes dispatchPayState stop playback and report ERROR_CHECK_PAY with the
                // saved errorCode.
                payState = 1;
                dispatchPayState();
            } else {//请求成功
                // If the video's full-screen flag is off, it is set and playback restarts before
                // the result is posted with enabled false.
                if (!videoInfo.isFullScreen()) {
                    videoInfo.setFullScreen(true);
                    mPlayerContext.getPlayerFeatures().restartPlay();
                }
                handlePayResult(payStateInfo, false);
                payState = 0;
                dispatchPayState();

            }
        }

        @Override
        public void onShouldPay(PayModel.PayStateInfo payStateInfo) {
            if (hasReleased()) return;
            PlayerTracer.infoWithTag("PlayerTrace_PayEvent_CheckFinishShouldPay", mPlayerContext.getVideoId(), payStateInfo.toString());
            // Like success but posted with enabled true and without the full-screen restart.
            handlePayResult(payStateInfo, true);
            payState = 0;
            dispatchPayState();
        }
    };

    public PayEventMgr(PlayerContext playerContext) {
        super(playerContext);
        payChecker.setListener(payCallback);
    }

    private void postPayInfo(PayModel.PayStateInfo payStateInfo, boolean enabled) {
        PayResultHolder payInfoEvent = new PayResultHolder();
        payInfoEvent.payState = payStateInfo;
        payInfoEvent.enabled = enabled;
        mPlayerContext.getEventBus().post(payInfoEvent);
    }

    @Subscribe
    public void onCheckPayStateEvent(PayStateCheck event) {
        VideoInfo videoInfo = mPlayerContext.getCurrentVideo();
        if (videoInfo == null) {
            return;
        }
        // Auto-play can only be turned off here: when on, it stays on only if AppContext allows
        // this pay type.
        if (videoInfo.isAutoPlay()) {
            videoInfo.setAutoPlay(AppContext.isAllowedType(videoInfo.getPayType()));
        }
        PlayerTracer.infoWithTag("PlayerTrace_PayEvent_Check", mPlayerContext.getVideoId(),
                "vid=" + videoInfo.getVid() + ", cid=" + videoInfo.getCid() + ", payType=" + videoInfo.getPayType() + ", playType=" + getPayPlayType(videoInfo.getPlayType()) + ", tryPlayTIme=" + (int) videoInfo.getTryPlayTime() + ", activity=" + mPlayerContext.getActivity());
        payChecker.checkPayState(videoInfo.getCid(), videoInfo.getVid(), videoInfo.getPayType(), videoInfo.getPayStatus(), getPayPlayType(videoInfo.getPlayType()));
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        VideoInfo videoInfo = mPlayerContext.getCurrentVideo();
        if (videoInfo == null) {
            return;
        }
        PlayerState playerState = event.getPlayerState();
        // On try-play timeout the video becomes continuous and any known state is dispatched; if
        // the check has not finished, its callback dispatches later.
        if (playerState == PlayerState.TRY_PLAY_TIMEOUT) {
            videoInfo.setContinuous(true);
            videoInfo.setResumed(false);
            dispatchPayState();
        } else if (playerState == PlayerState.LOADING_VIDEO) {
            payState = -1;
            videoInfo.setContinuous(false);
            videoInfo.setResumed(false);
        }
    }

    /**
     * Id of the pending permission request, kept so release() can cancel it; 0 is treated as none.
     */
    private int accountRequestId = 0;


    @Subscribe
    public void onAccountPlayPermissionEvent(ActionItem actionItem) {
        AccountPlayPermissionRequest request = new AccountPlayPermissionRequest();
        request.playerErrorCode = actionItem.type;
        accountRequestId = HttpEngine.create(JceHttpPostTask.class).setTag(request).usePost().setCallback(new RequestBuilder.Callback() {
            @Override
            public void onSuccess(int httpStatusCode, Request httpRequest, Response httpResponse) {
                AccountPlayPermissionResponse accountPlayPermissionResponse = (AccountPlayPermissionResponse) httpResponse.getExtra();
                TraceLog.trace("accountPlayPermissionRequest", "", "onSuccess()   response = " + accountPlayPermissionResponse);
                // Success is handled on the main thread, where the release and video-id checks run
                // after the hop.
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasReleased()) return;
                        if (!actionItem.tag.equals(mPlayerContext.getVideoId())) {
                            //防止接口返回时, 切换视频了
                            return;
                        }
                        // A null response or non-zero errCode runs the item's fallback callback
                        // instead of requesting the pay layer.
                        if (accountPlayPermissionResponse == null) {
                            TraceLog.trace("PayEventMgr", "", "返回值为空");
                            actionItem.callback.run();
                            return;
                        }
                        if (accountPlayPermissionResponse.errCode != 0) {
                            TraceLog.trace("PayEventMgr", "", "播放打击错误码不等于0");
                            actionItem.callback.run();
                            return;
                        }
                        accountRequestId = 0;

                        // PermissionResult, tagged with the current video id, is posted before the
                        // request that switches to the PAY layer.
                        mPlayerContext.getEventBus().post(new PermissionResult(accountPlayPermissionResponse, mPlayerContext.getVideoId()));
                        mPlayerContext.getEventBus().post(new PayLayerRequest());
                    }
                });
            }

            @Override
            public void onFailure(int i, Request request, Response response, Throwable throwable) {
                if (hasReleased()) return;
                if (!actionItem.tag.equals(mPlayerContext.getVideoId())) {
                    return;
                }
                TraceLog.trace("PayEventMgr", "", "播放打击请求失败");
                accountRequestId = 0;
                actionItem.callback.run();
            }
        }).send();
    }

    /**
     * Acts only when payState is not -1 and the video is continuous; e.g. state 0 set before the
     * try-play timeout does nothing until TRY_PLAY_TIMEOUT calls this again and PayLayerRequest is
     * posted.
     */
    private void dispatchPayState() {
        if (payState == -1) {
            return;
        }
        VideoInfo videoInfo = mPlayerContext.getCurrentVideo();
        if (videoInfo == null || !videoInfo.isContinuous()) {
            return;
        }
        if (payState == 0) {
            mPlayerContext.getEventBus().post(new PayLayerRequest());
        } else if (payState == 1) {
            // Playback stops and the error info, code 30002 with the saved errorCode, is stored
            // before ERROR_CHECK_PAY is posted, so subscribers can read it.
            String errMsg = AppGlobals.getAppContext().getString(R.string.i7);
            ErrorInfo errorInfo = new ErrorInfo(30002, errorCode, PlayerState.ERROR_CHECK_PAY, errMsg);
            mPlayerContext.getPlayerFeatures().stop();
            mPlayerContext.getPlayerInfo().setPlayerErrorInfo(errorInfo);
            mPlayerContext.getEventBus().post(new PlayerStateHolder(PlayerState.ERROR_CHECK_PAY));
        } else {
            mPlayerContext.getEventBus().post(new PayLayerRequest());
        }
    }

    @Subscribe
    public void onRetryPlayBackEvent(PlaybackRetry event) {
        // Retry plays from the start: position and skip-start are zeroed when a video exists, and
        // restartPlay runs either way.
        if (mPlayerContext.getCurrentVideo() != null) {
            mPlayerContext.getCurrentVideo().setPlayPosition(0);
            mPlayerContext.getCurrentVideo().setVideoSkipStart(0);
        }
        mPlayerContext.getPlayerFeatures().restartPlay();
    }

    /**
     * ONLINE_VOD gives 0 and ONLINE_LIVE gives 1; any other type falls back to 0, the same as VOD.
     */
    private int getPayPlayType(PlayType type) {
        switch (type) {

            case ONLINE_VOD:
                return 0;
            case ONLINE_LIVE:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void release() {
        // The checker listener is detached and a non-zero request id cancelled before the base
        // release runs.
        payChecker.setListener(null);
        if (accountRequestId != 0) {
            HttpEngine.cancel(accountRequestId);
        }
        super.release();
    }

    /**
     * 处理付费相关结果
     */
    private void handlePayResult(PayModel.PayStateInfo payStateInfo, boolean enabled) {
        postPayInfo(payStateInfo, enabled);
        updateTopTips(payStateInfo);
    }

    /**
     * 更新播放器中的小字提示
     */
    private void updateTopTips(PayModel.PayStateInfo info) {
        if (mPlayerContext.getCurrentVideo() == null) {
            return;
        }
        // Any missing link or empty tip clears the video's lang, so PlayParams.isValidVideo then
        // returns false for it.
        if (info == null || info.payInfo == null || info.payInfo.playerTopTipsInfo == null || TextUtils.isEmpty(info.payInfo.playerTopTipsInfo.topTips)) {
            mPlayerContext.getCurrentVideo().setLang(null);
        } else {
            mPlayerContext.getCurrentVideo().setLang(info.payInfo.playerTopTipsInfo.topTips);
            // The tip text itself goes in the url field, with progress 5000 and paid true, and is
            // posted as an event.
            PlayParams playParams = new PlayParams();
            playParams.setUrl(mPlayerContext.getCurrentVideo().getLang());
            playParams.setProgress(5000);
            playParams.setPaid(true);
            mPlayerContext.getEventBus().post(playParams);
        }
    }
}
