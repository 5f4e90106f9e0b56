/*
 * Wraps an IQAdMgrListener and turns three ad-manager callbacks into messages on a
 * SplitAdEventHandler: a skip-tip click command, mid-ad countdown start and countdown completion.
 * Only onCustomCommand is also forwarded to the wrapped listener. Every other callback here does
 * nothing and is not forwarded, and onGetPlayerPosition answers 0. Either constructor argument may
 * be null, and that side is then skipped.
 */
package com.tencent.qqlive.mediaad.controller.split;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdExtraInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;

import java.util.List;

/**
 * 代理类，处理浮层广告相关的事件
 */
public class QAdSpitProxyListener implements IQAdMgrListener {
    @Nullable
    private final IQAdMgrListener mIQAdMgrListener;
    @Nullable
    private final SplitAdEventHandler mSplitAdEventHandler;
    public QAdSpitProxyListener(@Nullable IQAdMgrListener IQAdMgrListener,
                                @Nullable SplitAdEventHandler splitAdEventHandler) {
        mIQAdMgrListener = IQAdMgrListener;
        mSplitAdEventHandler = splitAdEventHandler;
    }

    @Nullable
    @Override
    public Object onCustomCommand(int adId, @NonNull String cmd, @Nullable Object data) {
        // The command is matched exactly; the message is posted first, and the same command is
        // still forwarded below like any other.
        if (TextUtils.equals(cmd, "CLICK_SKIP_TIP")) {
            if (mSplitAdEventHandler != null) {
                // 点击了跳过tips
                mSplitAdEventHandler.sendEmptyMessage(SplitAdDefine.SplitFollowAdEvent.AD_EVENT_PLAY_STATUS_DIALOG_SHOW);
            }
        }
        // The wrapped listener's return value is passed back unchanged; with no wrapped listener
        // the result is null.
        if (mIQAdMgrListener != null) {
            return mIQAdMgrListener.onCustomCommand(adId, cmd, data);
        }
        return null;
    }

    /**
     * Per-tick countdown updates are dropped; only start and completion become split-ad events.
     */
    @Override
    public void onMidAdCountDown(int i, long l, long l1) {

    }

    @Override
    public void onMidAdCountDownStart(int i, long l, long l1) {
        // sendEmptyMessage carries only the event code, so the countdown values passed in are not
        // delivered to the handler.
        if(mSplitAdEventHandler != null){
            // 浮层广告开始倒计时
            mSplitAdEventHandler.sendEmptyMessage(SplitAdDefine.SplitFollowAdEvent.AD_EVENT_START_COUNT_DOWN);
        }
    }

    @Override
    public void onMidAdCountDownCompletion(int i) {
        // Countdown completion is the trigger for showing the ad, so the show event depends on
        // this callback arriving.
        if(mSplitAdEventHandler != null){
            // 展示浮层广告
            mSplitAdEventHandler.sendEmptyMessage(SplitAdDefine.SplitFollowAdEvent.AD_EVENT_SHOW_AD);
        }
    }

    /**
     * This and the remaining empty callbacks swallow their events, so the wrapped listener never
     * receives them through this proxy.
     */
    @Override
    public void onResumeAdApplied(int i) {

    }

    @Override
    public void onPauseAdApplied(int i) {

    }

    @Override
    public void onClickSkip(int i, long l, boolean b, boolean b1, int i1) {

    }

    @Override
    public void onReturnClick(int i, long l) {

    }

    @Override
    public void onFullScreenClick(int i) {

    }

    @Override
    public void onExitFullScreenClick(int i) {

    }

    @Override
    public void onWarnerTipClick(int i) {

    }

    @Override
    public void onSwitchScrollAd(int i, @NonNull Object o, @NonNull Object o1) {

    }

    @Override
    public void onLandingViewWillPresent(int i) {

    }

    @Override
    public void onLandingViewClosed(int i) {

    }

    @Override
    public void onAdRequestBegin(int i, @NonNull String s, @Nullable QAdExtraInfo qAdExtraInfo) {

    }

    @Override
    public void onAdSendCgiRequest(int i, @Nullable QAdExtraInfo qAdExtraInfo) {

    }

    @Override
    public void onAdReceived(int i, long l, @Nullable List<QAdVideoItem> list, @Nullable QAdExtraInfo qAdExtraInfo) {

    }

    @Override
    public void onAdLoadFinish(int i, @Nullable QAdExtraInfo qAdExtraInfo) {

    }

    @Override
    public void onFinishAd(int i) {

    }

    @Override
    public long onGetPlayerPosition() {
        // Always 0, regardless of the real player position.
        return 0;
    }

    @Override
    public void onAdPrepared(int i, long l, @Nullable QAdExtraInfo qAdExtraInfo) {

    }

    @Override
    public void onAdDownloaded(int i) {

    }

    @Override
    public void onAdOpen(int i, @Nullable QAdExtraInfo qAdExtraInfo) {

    }

    @Override
    public void onAdProgressUpdate(int i, long l, long l1) {

    }

    @Override
    public void onAdPlaying(int i, long l) {

    }

    @Override
    public void onAdPause(int i, long l) {

    }

    @Override
    public void onAdCompletion(int i, long l) {

    }

    @Override
    public void onAdCallPlayerOpen(int i, @Nullable QAdExtraInfo qAdExtraInfo) {

    }

    @Override
    public void onAdError(int i, int i1, int i2, @Nullable QAdErrorInfo qAdErrorInfo) {

    }

    @Override
    public void onAdPlayError(int i, int i1, int i2, @Nullable QAdErrorInfo qAdErrorInfo) {

    }

    @Override
    public void onDetailInfo(int i, @Nullable Object o) {

    }
}
