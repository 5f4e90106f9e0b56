/*
 * Drives the player area of a bonus page by wiring touch and click listeners onto the playing
 * view, the action buttons, the mute icon and the replay button found in the given parent, and by
 * switching between loading, playing and end states as player events arrive. The constructor
 * requests a loading indicator and arms a start timeout. In onEvent, player event 1 marks the
 * start, 14 feeds the progress bar, 4 shows the end view and 5 shows a failure toast and later
 * finishes the Activity. Taps and state changes are forwarded as numbered events through
 * QAdDrawGestureManager.dispatchBonusPageEvent. The start, finish, failure and skip flags are
 * shared with release, which the owner calls last.
 */
package com.tencent.qqlive.qadcommon.gesture.bonus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportHandler;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class QAdBonusPagePlayerController implements PlayerEventListener, View.OnClickListener, View.OnTouchListener {


    private static final String TAG = "QAdBonusPagePlayerController";

    private static final int PLAY_TIMEOUT_CLOSE_DELAY_TIME = 5000; //播放视频超时关闭的延迟
    private static final int PLAY_FAILED_CLOSE_DELAY_TIME = 2000; //播放视频失败关闭的延迟

    private static final String PLAY_FAILED_MSG = "视频加载失败";

    /**
     * Set to null by release; the delayed timeout and close callbacks check it, so once release
     * has run they no longer act.
     */
    private Context mActivityContext;
    private ISplitPagePlayer mPlayer;

    private QAdBonusPageParams mPageParams;

    private View mPlayingView;
    private View mPlayingActionButton;
    private ImageView mMuteView;

    private View mEndView;
    private View mEndActionButton;
    private View mReplayButton;

    private ProgressBar mProgressBar;

    /**
     * Set by the player event handlers and notifySkipEvent; release reads the finish, failure and
     * skip flags to choose its exit reason, and the start flag stops the timeout from failing the
     * page.
     */
    private boolean mIsVideoPlayFinish;
    private boolean mIsVideoPlayFailed;
    private boolean mIsUserSkip; //用户是否主动操作影响播放
    private boolean mIsVideoPlayStart;
    private boolean mIsVideoCached;
    /**
     * Stays 0 until player event 1 reports a positive length; while it is 0, every progress update
     * draws 0.
     */
    private int mVideoDuration;

    private boolean mIsMute;

    private View mAdLoadingView;
    private QADServiceHandler.LoadingService mLoadingService;

    /**
     * Raw screen coordinates of the latest down and up on any of the touch-listened views, shared
     * across those views and sent with each action tap.
     */
    private float mTouchDownX;
    private float mTouchDownY;
    private float mTouchUpX;
    private float mTouchUpY;

    public QAdBonusPagePlayerController(Context context, ISplitPagePlayer player, ViewGroup parent,
            QAdBonusPageParams params, boolean isVideoCached) {
        mActivityContext = context;
        mPlayer = player;
        mPageParams = params;
        mIsVideoCached = isVideoCached;

        mPlayingView = parent.findViewById(R.id.player_playing_view);
        mPlayingView.setOnTouchListener(this);

        mPlayingActionButton = parent.findViewById(R.id.player_playing_action_button);
        buildActionButtonStyle(mPlayingActionButton);
        mPlayingActionButton.setOnTouchListener(this);
        if (mPageParams != null && !mPageParams.isShowActionButton()) {
            mPlayingActionButton.setVisibility(View.GONE);
        }

        mMuteView = parent.findViewById(R.id.player_mute_view);
        mMuteView.setOnClickListener(this);

        mEndView = parent.findViewById(R.id.player_end_view);
        mEndActionButton = parent.findViewById(R.id.player_end_action_button);
        buildActionButtonStyle(mEndActionButton);
        mEndActionButton.setOnTouchListener(this);

        mReplayButton = parent.findViewById(R.id.player_end_replay_view);
        mReplayButton.setOnClickListener(this);

        mProgressBar = parent.findViewById(R.id.player_progress_bar);

        // The loading view is added hidden and shown at once, and the timeout starts at
        // construction, so a player that never reports a start fails the page 5000 ms later.
        initLoadingView(context, parent);
        showLoading();

        checkPlayTimeout();

        registerVRClickReport();
    }

    /**
     * Gives a button a filled rounded background and sets its label text and colour, all from the
     * page params; with null params or a null view nothing changes.
     */
    private void buildActionButtonStyle(View trigger) {
        if (trigger != null && mPageParams != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(100); //半圆
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so the params must supply valid colour strings.
            drawable.setColor(Color.parseColor(mPageParams.getActionButtonBackgroundColor()));
            trigger.setBackgroundDrawable(drawable);

            // The same method styles both buttons, so it tries the playing button's text id first
            // and falls back to the end button's text id.
            TextView actionButtonText = trigger.findViewById(R.id.player_playing_action_button_text);
            if (actionButtonText == null) {
                actionButtonText = trigger.findViewById(R.id.player_end_action_button_text);
            }

            if (actionButtonText != null) {
                actionButtonText.setText(mPageParams.getActionButtonText());
                actionButtonText.setTextColor(Color.parseColor(mPageParams.getActionButtonColor()));
            }
        }
    }

    //检测视频播放是否超时： 如果到了超时时间还没有开始播放，按播放失败处理
    private void checkPlayTimeout() {
        // After 5000 ms on the UI thread, a page that has not started playing and has not been
        // released is handled exactly like a player error.
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(() -> {
            if (!mIsVideoPlayStart && mActivityContext != null) {
                handlerPlayFailed();
            }
        }, PLAY_TIMEOUT_CLOSE_DELAY_TIME);

    }

    /**
     * Scales the offset to a percentage of the duration, e.g. offset 3000 of duration 12000 gives
     * 3000 * 100 / 12000 = 25; with no duration the result is 0.
     */
    private void computeProgressAndUpdate(int offset) {
        int progress = 0;
        if (mVideoDuration > 0) {
            progress = offset * 100 / mVideoDuration;
        }
        updateProgress(progress);
    }

    private void handlerActionClick(View view) {
        if (view == null) {
            return;
        }

        // Called on every ACTION_UP; the view id picks which dispatch code is sent, and an id
        // matching none of the three views sends nothing.
        if (view.getId() == R.id.player_playing_view) {
            handlerPlayingFullscreenActionClick();
        } else if (view.getId() == R.id.player_playing_action_button) {
            handlerPlayingActionClick();
        } else if (view.getId() == R.id.player_end_action_button) {
            handlerEndActionClick();
        }
    }

    //代码自动触发
    private void handlerAutoActionClick() {
        // Raised by handlerPlayFinish when the params ask for an action at video end; it carries
        // no touch data because no tap occurred.
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 4, null);
    }

    private void handlerEndActionClick() {
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 2, makeClickInfo());
    }

    private void handlerMuteClick() {
        setMuteStatus(!mIsMute);


        // The flag is toggled first, so the dispatched value is the new mute state.
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 5, mIsMute);
    }

    /**
     * Marks the failure so release reports reason 1, shows a long toast, then finishes the
     * Activity 2000 ms later.
     */
    private void handlerPlayFailed() {
        mIsVideoPlayFailed = true;
        if (mActivityContext != null) {
            Toast.makeText(mActivityContext, PLAY_FAILED_MSG, Toast.LENGTH_LONG).show();
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    // A context that release has nulled fails this instanceof check, so a release
                    // within the delay stops the finish.
                    if (mActivityContext instanceof Activity) {
                        ((Activity) mActivityContext).finish();
                    }
                }
            }, PLAY_FAILED_CLOSE_DELAY_TIME);
        }
    }

    private void handlerPlayFinish() {
        // Setting the finish flag makes a later release dispatch nothing.
        mIsVideoPlayFinish = true;
        showEndView();

        // Event 9 is sent in both branches, carrying whether the automatic action was triggered;
        // when it was, event 4 is sent before it.
        if (mPageParams != null && mPageParams.isDoActionWhenVideoEnd()) {
            handlerAutoActionClick();
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 9, true);
        } else {
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 9, false);
        }

    }

    private void handlerPlayStart() {
        mIsVideoPlayStart = true;
        showPlayingView();
        hideLoading();
        // With null params playback starts unmuted; either way the player, the icon and mIsMute
        // are set together by setMuteStatus.
        if (mPageParams != null && mPageParams.isMutePlay()) {
            setMuteStatus(true);
        } else {
            setMuteStatus(false);
        }

        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 8, mIsVideoCached);
    }

    private void handlerPlayingActionClick() {
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 1, makeClickInfo());
    }

    private void handlerPlayingFullscreenActionClick() {
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 11, makeClickInfo());
    }

    /**
     * Restarts the player and brings the playing view back; the finish flag is left as it was.
     */
    private void handlerReplayClick() {
        if (mPlayer != null) {
            mPlayer.restart();
        }
        showPlayingView();

        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 3, null);
    }

    private void hideLoading() {
        if (mLoadingService != null && mAdLoadingView != null) {
            mLoadingService.stopLoading();
            mAdLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the service handler, the loading service and its view can be null, and any null
     * leaves the loading view absent, which makes showLoading and hideLoading no-ops.
     */
    private void initLoadingView(Context context, ViewGroup parent) {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler == null) {
            return;
        }
        mLoadingService = serviceHandler.generateAdLoadingService();
        if (mLoadingService == null) {
            return;
        }
        mAdLoadingView = mLoadingService.getLoadingView(context);
        if (mAdLoadingView == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The parent must accept FrameLayout params for the centred gravity to take effect; the
        // view starts hidden until showLoading is called.
        parent.addView(mAdLoadingView, layoutParams);
        mAdLoadingView.setVisibility(View.GONE);
    }

    /**
     * Packs the last down and up coordinates as strings under four keys; each call builds a new
     * map.
     */
    private Map<String, String> makeClickInfo() {
        HashMap<String, String> result = new HashMap<>();
        result.put("DOWN_X", String.valueOf(mTouchDownX));
        result.put("DOWN_Y", String.valueOf(mTouchDownY));

        result.put("UP_X", String.valueOf(mTouchUpX));
        result.put("UP_Y", String.valueOf(mTouchUpY));
        return result;
    }

    /**
     * Registers click reports for the mute icon, both action buttons and the playing view, but
     * only when page params exist, since the order item comes from them.
     */
    private void registerVRClickReport() {
        if (mPageParams != null) {
            Object orderItem = mPageParams.getOrderItem();
            QAdVrReportHandler.registerClickVrReport(mMuteView, orderItem, "ad_sound", 0);
            QAdVrReportHandler.registerClickVrReport(mPlayingActionButton, orderItem, "ad_action", 0);
            QAdVrReportHandler.registerClickVrReport(mEndActionButton, orderItem, "ad_action", 0);
            QAdVrReportHandler.registerClickVrReport(mPlayingView, orderItem, "poster", 1);
        }
    }

    /**
     * Keeps the player output, the icon and mIsMute in step; a null player or icon is skipped but
     * the flag is always updated.
     */
    private void setMuteStatus(boolean isMute) {
        if (mPlayer != null) {
            mPlayer.setOutputMute(isMute);
        }

        if (mMuteView != null) {
            mMuteView.setImageResource(isMute ? R.drawable.qad_muted : R.drawable.qad_un_mute);
        }
        mIsMute = isMute;
    }

    /**
     * Exactly one of the playing view and the end view is visible after either show method runs.
     */
    private void showEndView() {
        if (mPlayingView != null) {
            mPlayingView.setVisibility(View.GONE);
        }
        if (mEndView != null) {
            mEndView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading() {
        if (mLoadingService != null && mAdLoadingView != null) {
            mAdLoadingView.setVisibility(View.VISIBLE);
            mLoadingService.startLoading();
        }
    }

    private void showPlayingView() {
        if (mPlayingView != null) {
            mPlayingView.setVisibility(View.VISIBLE);
        }
        if (mEndView != null) {
            mEndView.setVisibility(View.GONE);
        }
    }

    /**
     * Clamps to 0..100, e.g. a computed 130 is drawn as 100 and a negative value as 0.
     */
    private void updateProgress(int progress) {
        if (mProgressBar == null) {
            return;
        }
        if (progress < 0) {
            mProgressBar.setProgress(0);
        } else if (progress > 100) {
            mProgressBar.setProgress(100);
        } else {
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Only release reads this flag, and it yields reason 2 only when playback has not also failed.
     */
    public void notifySkipEvent() {
        mIsUserSkip = true;
    }

    @Override
    public void onClick(final View view) {
        // The collector calls bracket the handling so the click is recorded around the mute or
        // replay action.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view.getId() == R.id.player_mute_view) { //静音 & 非静音的切换
            handlerMuteClick();
        } else if (view.getId() == R.id.player_end_replay_view) { //重播
            handlerReplayClick();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onEvent(PlayerEvent event) {
        switch (event.eventId) {

            case 1: //播放打开成功

                handlerPlayStart();

                // The start handler runs before the duration is stored, and a non-positive offset
                // keeps any earlier duration.
                int duration = event.timeOffset;
                if (duration > 0) {
                    mVideoDuration = duration;
                }

                break;

            case 4: //播放完成

                handlerPlayFinish();

                break;
            case 5: //播放错误

                handlerPlayFailed();

                break;

            case 14: //播放进度

                // The progress event's timeOffset is read as the current position and scaled
                // against the stored duration.
                int offset = event.timeOffset;
                computeProgressAndUpdate(offset);
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for every event consumes the down, so the matching up reaches this
        // listener and triggers the action, wherever the finger is lifted.
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getRawX();
                mTouchDownY = event.getRawY();
                QAdLog.d(TAG, "down x: " + mTouchDownX + ", y: " + mTouchDownY);
                break;
            case MotionEvent.ACTION_UP:
                mTouchUpX = event.getRawX();
                mTouchUpY = event.getRawY();
                QAdLog.d(TAG, "up x: " + mTouchUpX + ", y: " + mTouchUpY);
                handlerActionClick(view);
                break;
            default:
                break;
        }
        return true;
    }

    //上层调用释放
    public void release() {
        //只处理没有播放结束的情况
        // The reason codes are checked in order: 1 for play failure, then 2 for a user skip,
        // otherwise 3. Nothing is dispatched once playback has finished.
        if (!mIsVideoPlayFinish) { //分析手动退出事件
            int reason;
            if (mIsVideoPlayFailed) { //播放失败
                reason = 1;
            } else if (mIsUserSkip) { //交互跳过
                reason = 2;
            } else {
                reason = 3;
            }
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 10, reason);
        }
        // Clearing the context makes the pending timeout and close callbacks do nothing, and later
        // dispatches receive a null context.
        mActivityContext = null;
    }

}
