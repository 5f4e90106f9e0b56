/*
 * Sport-styled floating focus ad view built on UVFloatFocusAdView. It fixes the action button's
 * radius and colors and clips the view to its rounded background. It switches between the play
 * components (action bar and countdown) and the end mask. On the end page it shows either the ad
 * tag or a close countdown, depending on mNeedCountdown. The highlight task is posted on the first
 * progress update and again on each re-show of an image ad. mHasPostHighLightRunnable limits the
 * progress-driven posting, and hiding the view or binding a video ad resets it.
 */
package com.tencent.qqlive.qaduikit.focus.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.focus.UVFloatFocusAdView;
import com.tencent.qqlive.utils.HandlerUtils;

public class UVFocusSportAdView extends UVFloatFocusAdView {

    private static final String TAG = "UVFocusSportAdView";
    /**
     * Assigned to mActionBtnRadius in the constructor; any radius the superclass set is replaced.
     */
    private static final int ACTION_BUTTON_RADIUS = 4;

    /**
     * This color and ACTION_HIGH_LIGHT_COLOR always replace the colors passed to
     * updateAdActionButton.
     */
    private static final String ACTION_DEFAULT_COLOR = "#73000000";
    private static final String ACTION_HIGH_LIGHT_COLOR = "#285AFF";
    /**
     * A zero delay still goes through the handler, so the highlight runs on a later message pass,
     * not inside the caller.
     */
    private static final int ACTION_DELAY_MS = 0;

    private View mPauseLayout;
    private View mActionLayout;
    /**
     * Found inside mMaskView, not in this view's own hierarchy, so it appears only while the end
     * mask is visible.
     */
    private View mEndPageCountdownLayout;

    //是否已经抛出了高亮任务
    private boolean mHasPostHighLightRunnable;

    public UVFocusSportAdView(Context context) {
        this(context, null);
    }

    public UVFocusSportAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UVFocusSportAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActionBtnRadius = ACTION_BUTTON_RADIUS;
        setBackgroundResource(R.drawable.qad_sport_focus_container_bg);
        // The children are clipped to the outline of the rounded container background set just
        // above.
        setClipToOutline(true);
    }

    private void setPlayComponentVisible(boolean visible) {
        mActionLayout.setVisibility(visible ? VISIBLE : GONE);
        // The countdown needs both flags. For example, visible=true with mNeedCountdown=false
        // leaves the countdown GONE while the action bar shows.
        mCountdownLayout.setVisibility(visible && mNeedCountdown ? VISIBLE : GONE);
    }

    private void switchAdTagOrCloseBtn() {
        //如果需要展示关闭倒计时，就展示关闭按钮；否则展示广告标签
        if (mNeedCountdown) {
            // The ad tag and the end-page close button are mutually exclusive. Exactly one of them
            // is visible after each call.
            mMaskView.getFocusAdTagView().setVisibility(GONE);
            mEndPageCountdownLayout.setVisibility(VISIBLE);
        } else {
            mMaskView.getFocusAdTagView().setVisibility(VISIBLE);
            mEndPageCountdownLayout.setVisibility(GONE);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_uv_sport_focus_ad_view;
    }

    @Override
    public void handleProgressUpdate(long currentMS) {
        super.handleProgressUpdate(currentMS);
        if (mHasPostHighLightRunnable) { //每个广告最多抛一个高亮任务
            return;
        }
        // The flag is set before posting, so later progress ticks return early. It is cleared only
        // in onViewVisibleChanged, when the view is hidden or the ad is a video.
        mHasPostHighLightRunnable = true;
        HandlerUtils.postDelayed(mHighLightRunnable, ACTION_DELAY_MS);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mTitleView = (TextView) findViewById(R.id.focus_ad_title);
        mTitleView.setOnClickListener(this);
        mPauseLayout = findViewById(R.id.focus_ad_pause_mask);
        mActionLayout = findViewById(R.id.action_layout);
        View replayView = findViewById(R.id.focus_ad_resume_btn);
        replayView.setOnClickListener(this);
        // Clicks on the end-page close view go to this view's click handler, just like the title
        // and replay button.
        mEndPageCountdownLayout = mMaskView.findViewById(R.id.focus_end_page_close_ad);
        mEndPageCountdownLayout.setOnClickListener(this);
    }

    @Override
    public void onViewVisibleChanged(boolean isVisible) {
        this.isVisible = isVisible;
        // 先移除已有的高亮任务并停止倒计时
        HandlerUtils.removeCallbacks(mHighLightRunnable);
        // Any pending highlight and the image countdown are stopped first, so that showing the
        // view twice does not run two of each.
        stopImageCountdown();
        if (isVisible && !isVideoType()) {
            // 如果是当前可见，则重新启动任务
            mCurrentCountdownTimeMS = mCountdownTimeMS;
            // Each re-show restarts from the full duration. For example, if 2000 of 5000 ms had
            // passed before hiding, the countdown starts again at 5000.
            setCountDownTextMS(mCurrentCountdownTimeMS);
            startImageCountdown();
            HandlerUtils.postDelayed(mHighLightRunnable, ACTION_DELAY_MS);
        } else {
            // 否则重置高亮任务标记
            mHasPostHighLightRunnable = false;
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The text is refreshed only for non-video ads whose remaining time is not exactly 5000
        // ms; at 5000 it is left as it was.
        if (visibility == VISIBLE && mCurrentCountdownTimeMS != 5000L && !isVideoType()) {
            setCountDownTextMS(mCurrentCountdownTimeMS);
        }
    }

    @Override
    public void setActionNormalBackground(int selectResId) {
        // selectResId is ignored; the sport button background is always used.
        super.setActionNormalBackground(R.drawable.qad_sport_focus_action_button_bg);
    }

    @Override
    public void setEndMaskVisible(boolean visible) {
        mMaskView.setVisibility(visible ? VISIBLE : GONE);
        // The end mask and the play components are mutually exclusive. Showing one hides the
        // other.
        setPlayComponentVisible(!visible);
        // Called after the mask visibility changes, so the tag or the close button follows
        // mNeedCountdown each time the mask is toggled.
        switchAdTagOrCloseBtn();
    }

    public void setPauseViewVisible(boolean visible) {
        mPauseLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setViewData(AdFocusPoster poster) {
        // The compensation is cleared before super.setViewData runs, for every poster bound here.
        mProgressCompensation = 0;
        super.setViewData(poster);
        if (isVideoType()) {
            mDismissDelayTime = 0; //视频focus没有展示期间
            mMuteView.setVisibility(VISIBLE);
            // Video ads also show the mute view and the pause layout as soon as data is bound.
            setPauseViewVisible(true);
        }
    }

    @Override
    public void updateAdActionButton(AdActionButton actionButton,
                                     String actionBarDefaultColor, String actionBarClickedColor) {
        // The colors from the caller are discarded and the sport default and highlight colors are
        // used instead.
        super.updateAdActionButton(actionButton, ACTION_DEFAULT_COLOR, ACTION_HIGH_LIGHT_COLOR);
    }

    @Override
    public void updateAdTagView(boolean needCountdown) {
        // The argument is ignored. The tag visibility flag passed on is the negation of
        // mNeedCountdown, which matches switchAdTagOrCloseBtn.
        super.updateAdTagView(!mNeedCountdown);
    }
}
