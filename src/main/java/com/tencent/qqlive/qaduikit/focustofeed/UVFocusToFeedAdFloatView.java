/*
 * Floating-layer form of a focus ad in a feed, built on UVFloatFocusAdView. It works out a
 * countdown from the float duration or the video duration, shows it as two-digit seconds, and
 * closes the layer when playback completes. After super.setViewData, setViewData sets the title,
 * the action button's right margin and mute visibility from isVideoType. updateAdActionButton
 * stores the action text, and setActionButtonText shows it, using installed state to pick the
 * title. The end mask and replay icon are always hidden.
 */
package com.tencent.qqlive.qaduikit.focustofeed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFloatData;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.focus.UVFloatFocusAdView;
import com.tencent.qqlive.utils.HandlerUtils;

public class UVFocusToFeedAdFloatView extends UVFloatFocusAdView {

    private static final String TAG = "UVFocusToFeedAdFloatView";
    private static final int POSTER_ACTION_BUTTON_RIGHT_MARGIN = 10;
    /**
     * The margin is in dp and applies to video ads. It is wider than the poster margin (35 vs 10),
     * in the same step that shows the mute view.
     */
    private static final int VIDEO_ACTION_BUTTON_RIGHT_MARGIN = 35;
    private static final int POSTER_RADIUS = QAdUIUtils.dip2px(8);
    //标题
    private TextView mAdTitle;
    private RoundRelativeLayout mRootView;

    public UVFocusToFeedAdFloatView(Context context) {
        super(context);
    }

    public UVFocusToFeedAdFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UVFocusToFeedAdFloatView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isValidFloatDuration(AdFocusPoster data) {
        AdFloatData adFloatData = data.float_data;
        // A null float_data, a null duration or a duration of zero or less all count as invalid,
        // so the 5000 ms default stays.
        return adFloatData != null && adFloatData.duration != null
                && adFloatData.duration > 0;
    }

    private boolean isValidVideoDuration(AdFocusPoster data) {
        // instanceof Long is also false for null, so a missing play_duration is invalid. It reads
        // isVideoType as it stands at call time.
        return (isVideoType && data.video_info != null
                && data.video_info.play_duration instanceof Long);
    }

    private void setActionButtonRightMargin(int dp) {
        ViewGroup.LayoutParams layoutParams = mActionButton.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            // The dp value is converted to pixels. Layout params that are not RelativeLayout
            // params are left untouched.
            int margin = QAdUIUtils.dip2px(dp);
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = margin;
            mActionButton.setLayoutParams(layoutParams);
        }
        // A layout is requested even when the margin could not be set.
        this.requestLayout();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_uv_focus_to_feed_float_view;
    }

    @Override
    public void highLightButton() {
        //发送高亮任务
        HandlerUtils.removeCallbacks(mHighLightRunnable);
        // The pending highlight is removed first, so repeated calls leave exactly one queued.
        HandlerUtils.post(mHighLightRunnable);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mRootView = (RoundRelativeLayout) findViewById(R.id.ad_focus_to_feed_root);
        //标题栏
        mAdTitle = (TextView) findViewById(R.id.feed_ad_title);
        mRootView.setRadius(POSTER_RADIUS);
        mAdTitle.setOnClickListener(this);
        // 默认倒计时5秒
        mCountdownTimeMS = 5000;
        // 5000 ms is the start value until updateCountdownTime or onPlayStart replaces it.
        mCurrentCountdownTimeMS = 5000;
    }

    @Override
    public void onPlayComplete() {
        //播放结束时倒计时显示01并关闭浮层
        mCountdownTv.setText(String.format("%02d", 1));
        disMissView();
    }

    @Override
    public void onPlayStart(long totalMS, long position) {
        mCountdownTimeMS = totalMS;
        // The remaining time is the total minus the position. For example, 30000 and 12000 give
        // 18000, which is shown as "18" by integer division.
        mCurrentCountdownTimeMS = totalMS - position;
        mCountdownTv.setText(String.format("%02d", mCurrentCountdownTimeMS / 1000));
    }

    @Override
    public void onViewVisibleChanged(boolean isVisible) {
        // Non-video ads keep the superclass visibility handling. Video ads only record visibility
        // and re-apply the stored action text.
        if (!isVideoType) {
            super.onViewVisibleChanged(isVisible);
            return;
        }
        this.isVisible = isVisible;
        setActionButtonText(mActionText);
    }

    @Override
    public void setActionButtonText(String text) {

        if (TextUtils.isEmpty(text)) {
            // The same fallback label is used for empty text and for text that Html.fromHtml fails
            // on.
            mActionButton.setText("了解详情");
        } else {
            try {
                mActionButton.setText(Html.fromHtml(text));
            } catch (Exception e) {
                mActionButton.setText("了解详情");
            }
        }
        // Visibility depends only on mIsShowActionButton, not on whether any text was available.
        int visibility = mIsShowActionButton ? VISIBLE : GONE;
        mActionButton.setVisibility(visibility);
    }

    public void setAdTitle(AdFocusPoster focusPoster) {
        if (focusPoster == null) {
            return;
        }
        // Each missing level returns before the title is touched, so the previous title stays.
        if (focusPoster.image_poster == null) {
            return;
        }
        if (focusPoster.image_poster.poster == null) {
            return;
        }
        mAdTitle.setText(focusPoster.image_poster.poster.title);
        Boolean hideAdTitle = focusPoster.image_poster.poster.hide_ad_title;
        // A null hide_ad_title leaves the title's visibility as it was.
        if (hideAdTitle == null) {
            return;
        }
        int visibility = hideAdTitle ? GONE : VISIBLE;
        mAdTitle.setVisibility(visibility);
    }

    @Override
    public void setCountDownTextMS(long countdownTime) {
        if (isVideoType) {
            // This rounds up to whole seconds: 1001 ms gives 2 and 1000 ms gives 1. "%02d" then
            // pads 2 to "02".
            long second = ((countdownTime + 999) / 1000);
            mCountdownTv.setText(String.format("%02d", second));
        } else {
            super.setCountDownTextMS(countdownTime);
        }
    }

    @Override
    public void setEndMaskVisible(boolean visible) {
        // The argument is ignored; this view never shows the end mask.
        mMaskView.setVisibility(GONE);
    }

    @Override
    public void setMuteViewVisible(boolean visible) {
        mMuteView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setViewData(AdFocusPoster focusPoster) {
        if (focusPoster == null) {
            return;
        }
        // setAdTitle, the margin and the mute visibility run after super.setViewData and read
        // isVideoType as it stands then.
        super.setViewData(focusPoster);
        setAdTitle(focusPoster);
        setActionButtonRightMargin(isVideoType
                ? VIDEO_ACTION_BUTTON_RIGHT_MARGIN : POSTER_ACTION_BUTTON_RIGHT_MARGIN);
        setMuteViewVisible(isVideoType);
    }

    @Override
    public void updateAdActionButton(AdActionButton actionButton,
            String actionBarDefaultColor, String actionBarClickedColor) {
        super.updateAdActionButton(actionButton, actionBarDefaultColor, actionBarClickedColor);
        //更新按钮文案
        AdActionTitle actionTitle = actionButton.action_title;
        if (actionTitle == null) {
            return;
        }
        // When the app is installed the second_title is used, otherwise the first_title.
        // setActionButtonText displays this text on the next visibility change of a video ad.
        mActionText = mIsAppInstalled ? actionTitle.second_title : actionTitle.first_title;
    }

    @Override
    public void updateCountdownTime(AdFocusPoster data) {
        // The default is 5000 ms. A valid float duration replaces it, and a valid video duration
        // then wins. For example, float 8000 and video 15000 give 15000.
        long countdownTime = 5000;
        //浮层持续时长有效时使用浮层时长
        if (isValidFloatDuration(data)) {
            countdownTime = data.float_data.duration;
        }
        //视频时长有效时以视频时长为准
        if (isValidVideoDuration(data)) {
            countdownTime = data.video_info.play_duration;
        }
        mCountdownTimeMS = countdownTime;
        mCurrentCountdownTimeMS = countdownTime;
    }

    @Override
    public void updateReplayView() {
        // The replay icon is always hidden for this floating view.
        mReplayIcon.setVisibility(GONE);
    }
}
