/*
 * Drives the full video button shown during a long video preroll ad. updateAdInfo loads a new ad
 * item, decides whether it qualifies as a long video ad, hides the display view and posts the
 * button text. The player then feeds its position into updateCountDownTime, which fades the
 * display view in once the configured show time is reached and reports play end once the shortened
 * play duration is reached. View changes are posted through HandlerUtils, and visibility changes
 * and clicks go to the LongVideoEventListener. Subclasses swap the displayed view by overriding
 * initView and getDisplayView.
 */
package com.tencent.qqlive.mediaad.view.preroll.longvideo;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLongVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

public class LongVideoController implements View.OnClickListener {

    private static final String TAG = LongVideoController.class.getSimpleName();

    private static final String TIME_FORMATTER = "%02d";

    public Button mFullVideoButton;

    public LongVideoEventListener mListener;

    private AdLongVideoInfo mLongVideoInfo;

    private AdInsideVideoItem mAdItem;

    /**
     * Set by updateAdInfo; when false, updateCountDownTime ignores positions.
     */
    private boolean mIsLongVideoAd; // 是否为长视频广告样式

    /**
     * Last position received by updateCountDownTime, reset to 0 for each new ad and passed along
     * with full video clicks.
     */
    public int mSinglePosition;

    public LongVideoController(ViewGroup rootView) {
        // initView can be overridden, so a subclass's version runs here before the subclass
        // constructor body.
        initView(rootView);
    }

    public View getDisplayView() {
        return mFullVideoButton;
    }

    public void initView(ViewGroup rootView) {
        mFullVideoButton = (Button) rootView.findViewById(R.id.ad_full_video_button);
        mFullVideoButton.setOnClickListener(this);
    }

    /**
     * The position is compared directly with fullVideoButtonShowTime and playDuration, so it must
     * use the same unit as those fields. Once it reaches playDuration, each further call notifies
     * onPlayEnd again.
     */
    public void updateCountDownTime(int singlePos) {
        if (!mIsLongVideoAd || mAdItem == null || mAdItem.videoPoster == null || mAdItem.videoPoster.longVideoInfo == null
                || mAdItem.videoItem == null) {
            return;
        }
        AdLongVideoInfo longVideoInfo = mAdItem.videoPoster.longVideoInfo;
        AdVideoItem adVideoItem = mAdItem.videoItem;

        mSinglePosition = singlePos;

        int playDuration = longVideoInfo.playDuration; // 播放时长
        long oriDuration = adVideoItem.duration; // 总时长

        if (singlePos >= longVideoInfo.fullVideoButtonShowTime) {
            showFullVideoButton();
        }

        if (singlePos >= playDuration) {
            QAdLog.i(TAG, "skip to next ad, singlePos:" + singlePos + " playDuration:" + playDuration + " oriDuration:" +
                    oriDuration);
            if (mListener != null) {
                mListener.onPlayEnd();
            }
        }
    }

    public void setLongVideoEventListener(LongVideoEventListener listener) {
        mListener = listener;
    }

    private void setupLongVideoInfo() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                mFullVideoButton.setText(getFullVideoButtonText());
            }
        });
    }

    /**
     * mIsLongVideoAd is computed before the text is posted because checkIsLongVideoAd also caches
     * mLongVideoInfo, which the posted button text reads.
     */
    public synchronized void updateAdInfo(AdInsideVideoItem adItem) {
        mAdItem = adItem;
        mSinglePosition = 0;
        mIsLongVideoAd = checkIsLongVideoAd();
        hideFullVideoButton();
        setupLongVideoInfo();
    }

    private boolean checkIsLongVideoAd() {
        boolean result = false;
        if (mAdItem != null && mAdItem.videoPoster != null && mAdItem.videoPoster.longVideoInfo != null &&
                mAdItem.videoItem != null) {
            mLongVideoInfo = mAdItem.videoPoster.longVideoInfo;
            int playDuration = mLongVideoInfo.playDuration;
            long orgDuration = mAdItem.videoItem.duration;
            // A long video ad plays only part of the creative: playDuration 15 against a duration
            // of 60 qualifies, while 0, or a value equal to or above the duration, does not.
            if (playDuration > 0 && playDuration < orgDuration) {
                result = true;
            }
        }
        return result;
    }

    private String getFullVideoButtonText() {
        String result = "";
        if (mLongVideoInfo != null) {
            result = mLongVideoInfo.fullVideoButtonText;
        }
        return result;
    }

    private int getOriDuration() {
        int result = 0;
        if (mAdItem != null && mAdItem.videoItem != null) {
            result = (int) mAdItem.videoItem.duration;
        }
        return result;
    }

    private void hideFullVideoButton() {
        // Skips the post when the view is already hidden, so onVideoMaskVisibleChange(false) is
        // not sent again.
        if (getDisplayView().getVisibility() == View.GONE) {
            return;
        }

        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if(getDisplayView() == null){
                    return;
                }
                getDisplayView().setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onVideoMaskVisibleChange(false);
                }
            }
        });
    }

    private void showFullVideoButton() {
        // Returns early when the view is already visible, avoiding a repeated fade-in and
        // visibility callback.
        if (getDisplayView() == null || getDisplayView().getVisibility() == View.VISIBLE) {
            return;
        }

        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if(getDisplayView() == null){
                    return;
                }
                // Fades from transparent to opaque over 500 ms; visibility is set right after
                // starting, so the view shows while it animates.
                final Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                    }
                });
                getDisplayView().startAnimation(animation);
                getDisplayView().setVisibility(View.VISIBLE);

                if (mListener != null) {
                    mListener.onVideoMaskVisibleChange(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v.getId() == R.id.ad_full_video_button) {
            if (mListener != null) {
                mListener.onFullVideoButtonClick(mSinglePosition, 1022, true);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public void refreshLayout(int screenMode) {
        StringBuilder fullVideoButtonText = new StringBuilder(getFullVideoButtonText());
        // Mode 2 is full screen, which appends the creative duration as mm:ss. For example, 125000
        // gives 125 seconds, split into 2 minutes and 5 seconds, so "  02:05" is appended. A zero
        // duration returns before setText and leaves the button text unchanged.
        if (screenMode == 2) { // 全屏
            // 全屏显示需要时间点
            int oriDuration = getOriDuration();
            if (oriDuration == 0) {
                return;
            }
            int seconds = oriDuration / 1000;
            int minute = seconds / 60;
            int second = seconds - 60 * minute;
            String strMinute = String.format(TIME_FORMATTER, minute);
            String strSecond = String.format(TIME_FORMATTER, second);
            fullVideoButtonText.append("  ");
            fullVideoButtonText.append(strMinute);
            fullVideoButtonText.append(":");
            fullVideoButtonText.append(strSecond);
        }

        mFullVideoButton.setText(fullVideoButtonText.toString());
    }
}
