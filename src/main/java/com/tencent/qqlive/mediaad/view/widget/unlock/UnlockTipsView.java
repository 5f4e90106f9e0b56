/*
 * A tips bar that counts down before entering the rewarded ad, and is reused to show a tappable
 * message when unlocking did not finish. The countdown is one Runnable that reposts itself every
 * 200ms on the UI thread through QAdThreadManager, and mCallRewardDelayMs drops by 200 each tick.
 * When the counter reaches zero it calls enterRewardAd, which picks the direct reward-ad entry for
 * style 0 and loading the reward panel otherwise. Once that happens the runnable is set to null,
 * so the countdown cannot start again.
 */
package com.tencent.qqlive.mediaad.view.widget.unlock;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdRewardSegmentUnlockItem;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

public class UnlockTipsView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "[MediaAd]UnlockTipsView";
    private LinearLayout mUnlockTipsRootView;
    private TextView mUnlockTipsView;
    private ImageView mUnlockTipsRightArrow;
    /**
     * Starts from rewardCountDownTime and is read as milliseconds: it is divided by 1000 for
     * display and decreased by the 200ms step.
     */
    private long mCallRewardDelayMs;
    private boolean mPauseCountdown = false;
    private final UnlockViewListener mUnlockViewListener;
    private final AdRewardSegmentUnlockItem mUnlockItem;
    /**
     * This is set to null after the reward is entered, and startCountDown checks for that null to
     * become a no-op.
     */
    private Runnable mCountDownRunnable = () -> handleCountdown();
    private static final int COUNTDOWN_STEP_MS = 200;

    public UnlockTipsView(@NonNull Context context, @NonNull AdRewardSegmentUnlockItem unlockItem, @NonNull UnlockViewListener listener) {
        super(context);
        initView();
        mUnlockViewListener = listener;
        mUnlockItem = unlockItem;
        mCallRewardDelayMs = mUnlockItem.rewardCountDownTime;
    }

    private void enterRewardAd(){
        if (mUnlockItem.segmentPanelStyle == 0) {
            mUnlockViewListener.onEnterRewardAd(RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK.getValue(),true);
        } else {
            mUnlockViewListener.onLoadRewardPanel();
        }
    }

    private void handleCountdown() {
        // The pause flag takes effect at the next tick: that tick clears the flag and returns
        // without reposting, which stops the loop. A later startCountDown resumes from the
        // remaining time. If the flag is set while no tick is pending, it swallows the first tick
        // of the next start.
        if (mPauseCountdown) {
            QAdLog.i(TAG, "handleCountdown, pause countdown");
            mPauseCountdown = false;
            return;
        }

        if (mCallRewardDelayMs <= 0) {
            if (mUnlockViewListener != null) {
                enterRewardAd();
                QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mCountDownRunnable);
                mCountDownRunnable = null;
            }
        } else {
            // The shown seconds are truncated. With 3000ms, the first tick shows 3, the ticks from
            // 2800 to 2000 show 2, and so on down to 200, which shows 0. The next tick then sees 0
            // and enters the reward ad, 16 ticks after the start.
            int remainSecond = (int)(mCallRewardDelayMs / 1000);
            // 这里做一个简单的文案替换，将__second__替换为剩余秒数
            String displayText = mUnlockItem.rewardCountDownTitle.replace("__second__", "" + remainSecond);
            updateUnlockTips(displayText);
            mCallRewardDelayMs -= COUNTDOWN_STEP_MS;
            startCountDown();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_unlock_tips_view, this);
        mUnlockTipsRootView = findViewById(R.id.ll_unlock_tips_root);
        mUnlockTipsView = findViewById(R.id.tv_unlock_tips);
        mUnlockTipsRightArrow = findViewById(R.id.unlock_tips_right_arrow);
        mUnlockTipsRootView.setOnClickListener(this);
    }

    @MainThread
    private void updateUnlockTips(String text) {

        // Empty text is ignored, and text that fails HTML conversion is logged; in both cases the
        // previous text stays on screen.
        if (!TextUtils.isEmpty(text) && mUnlockTipsView != null) {
            try {
                mUnlockTipsView.setText(Html.fromHtml(text));
            } catch (Exception e) {
                QAdLog.e(TAG, "convert to html failed, failed text = " + text);
            }
        }
    }

    public void pauseCountdown() {
        mPauseCountdown = true;
    }

    public void showEnterRewardCountdownTips() {
        if (mUnlockTipsRootView == null){
            return;
        }
        mUnlockTipsRootView.setVisibility(View.VISIBLE);
        // The bar stays non-clickable during the countdown, so a tap cannot enter the reward a
        // second time while the timer is running. The first tick comes 200ms after this call.
        mUnlockTipsRootView.setClickable(false);
        startCountDown();
    }
    public void showEnterUnlockFailedTips() {
        // This is posted to the UI thread so it can be called from other threads. Making the root
        // clickable lets a tap reach onClick, which calls enterRewardAd.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            mUnlockTipsRightArrow.setVisibility(View.VISIBLE);
            mUnlockTipsRootView.setVisibility(View.VISIBLE);
            mUnlockTipsRootView.setClickable(true);
            updateUnlockTips(mUnlockItem.unFinishRewardTipTitle);
        });
    }

    public void startCountDown() {
        if (mCountDownRunnable != null){
            // tips倒计时刷新
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(mCountDownRunnable, COUNTDOWN_STEP_MS);
        }
    }
    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        if (mUnlockViewListener != null) {
            int id = view.getId();
            if (id == R.id.ll_unlock_tips_root){
                enterRewardAd();
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
