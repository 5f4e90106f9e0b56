/*
 * Base for the controller that reacts to the bonus page's player. onEvent maps player event ids to
 * start, finish, failure, progress and render handlers. Each handler updates the shared flags or
 * timing fields and then calls the matching abstract hook. Construction builds the subclass view
 * and arms an 8000 ms timeout that reports a failure if playback has neither started nor failed by
 * then. The owning activity calls release on destroy, which disarms that timeout, and finish
 * closes the activity through the stored reference.
 */
package com.tencent.qqlive.qadcommon.gesture.bounsv2;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcommon.gesture.bounsv2.param.QAdBonusPageBaseParams;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventListener;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

public abstract class QAdBonusPagePlayerBaseController<T extends QAdBonusPageBaseParams> implements PlayerEventListener {
    public static final String SKIP_BACKGROUND_COLOR = "#72000000";
    public static final String SKIP_BACKGROUND_STROKE_COLOR = "#99ffffff";
    public static final int PLAY_FAILED_CLOSE_DELAY_TIME = 2000;
    public static final int PLAY_TIMEOUT_CLOSE_DELAY_TIME = 8000;
    public static final String TIPS_ALREADY_WIFI_PRELOAD = "已WIFI预加载";
    public static final String PLAY_FAILED_MSG = "视频加载失败";

    public boolean mIsVideoPlayFailed;
    public boolean mIsVideoPlayStart;
    public boolean mIsVideoPlayFinish;
    public View mAdLoadingView;
    public int mPlayTime;
    public int mVideoDuration;
    public boolean mIsUserSkip;
    public boolean mIsMute;

    public QAdBonusBaseActivity mActivity;
    public ISplitPagePlayer mPlayer;
    public T mPageParams;

    public QADServiceHandler.LoadingService mLoadingService;

    /**
     * Set by release and read only by the timeout task, so a late timer cannot act after the page
     * is torn down.
     */
    private boolean mIsReleased;


    public QAdBonusPagePlayerBaseController(QAdBonusBaseActivity mActivity, ISplitPagePlayer player,
                                            ViewGroup rootView, T params) {
        this.mActivity = mActivity;
        mPlayer = player;
        mPageParams = params;
        // initView runs inside this superclass constructor, before any subclass field
        // initializers, so implementations must not rely on those fields; the timeout also counts
        // from construction, not from when loading starts.
        initView(rootView);
        checkPlayTimeout();
    }

    public abstract void initView(ViewGroup rootView);

    @Override
    public void onEvent(PlayerEvent event) {
        int eventId = event.eventId;
        // Ids not listed here are ignored.
        switch (eventId) {
            case 1: // 播放开始
                handlerPlayStart(event);
                break;
            case 4: // 播放完成
                handlerPlayFinish(event);
                break;
            case 5: // 播放失败
                handlerPlayFailed(event);
                break;
            case 14: // 播放进度
                computeProgressAndUpdate(event);
                break;
            case 7: // 开始渲染
                handlerPlayRending(event);
                break;
        }
    }

    public void checkPlayTimeout() {
        // After 8000 ms without a start or failure event, and before release, a failure event with failReason -1 is built. That
        // sends the subclass down the same path as a real failure.
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (!mIsVideoPlayStart && !mIsVideoPlayFailed && !mIsReleased && mActivity != null) {
                    PlayerEvent event = new PlayerEvent();
                    event.eventId = 5;
                    event.failReason = -1;//主动调用
                    handlerPlayFailed(event);
                }
            }
        }, PLAY_TIMEOUT_CLOSE_DELAY_TIME);
    }

    public void release() {
        mIsReleased = true;
    }

    private void computeProgressAndUpdate(final PlayerEvent event) {
        mPlayTime = event.timeOffset;
        int duration = mVideoDuration;
        int curProgress;
        // Until a start event supplies a positive duration the percentage stays 0; for example
        // offset 3000 of duration 15000 gives 3000*100/15000 = 20, in integer arithmetic.
        if (duration <= 0) {
            curProgress = 0;
        } else {
            curProgress =  mPlayTime * 100 / duration;
        }
        onProgressUpdate(curProgress, event);
    }

    public abstract void onProgressUpdate(int curProgress, PlayerEvent event);

    private void handlerPlayStart(final PlayerEvent event) {
        mIsVideoPlayStart = true;
        // The start event's timeOffset is read as the video length; a zero or negative value keeps
        // any earlier duration.
        int duration = event.timeOffset;
        if (duration > 0) {
            mVideoDuration = duration;
        }
        onPlayStart(event);
    }

    public abstract void onPlayStart(PlayerEvent event);

    private void handlerPlayFailed(final PlayerEvent event) {
        // Set before the hook runs, so a timeout check firing afterwards sees it and does not
        // report a second failure.
        mIsVideoPlayFailed = true;
        onPlayPlayFailed(event);
    }

    public abstract void onPlayPlayFailed(PlayerEvent event);

    private void handlerPlayRending(final PlayerEvent event) {
        onPlayRending(event);
    }

    public abstract void onPlayRending(PlayerEvent event);

    private void handlerPlayFinish(final PlayerEvent event) {
        mIsVideoPlayFinish = true;
        onPlayFinish(event);
    }

    public abstract void onPlayFinish(PlayerEvent event);

    public void notifySkipEvent() {
        // Only records the skip; nothing in this class reads the flag.
        mIsUserSkip = true;
    }

    public void finish() {
        // Does nothing when no activity was given.
        if (mActivity != null) {
            mActivity.finish();
        }
    }

}
