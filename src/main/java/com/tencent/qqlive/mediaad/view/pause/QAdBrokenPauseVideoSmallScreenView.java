/*
 * The small-screen version of the broken-style pause video view, in which only the visible video
 * area takes clicks. After the parent's init, play, error and traffic screens, it shows the close
 * and tips images and hides the progress bar, mute and close views. The ad-tips view is not
 * touched. Clickable width and height grow from the non-transparent size toward the full root size
 * by ratios read from the ad item in setVideoData. On a regular phone screen the width proportion
 * is 0.613; otherwise the parent's value is used.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeHelper;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdBrokenPauseVideoSmallScreenView extends QAdPauseVideoSmallScreenView {

    private static final String TAG = "QAdBrokenPauseVideoSmallScreenView";

    private static final double VIEW_WIDTH_REGULAR_PROPORTION = 0.613;

    /**
     * Public, and null until initView finds them. Every use here checks for null.
     */
    public ImageView mPauseAdCloseImage;
    public ImageView mPauseAdCloseTipsImage;

    public QAdBrokenPauseVideoSmallScreenView(Context context) {
        super(context);
        mOnlyVisibleAreaClickable = true;
    }

    /**
     * Always called after the superclass call, so these visibilities override whatever the parent
     * set for the same views.
     */
    private void controlElementVisibilityOfBrokenVideoView() {
        if (mPauseAdCloseImage != null) {
            mPauseAdCloseImage.setVisibility(VISIBLE);
        }
        if (mPauseAdCloseTipsImage != null) {
            mPauseAdCloseTipsImage.setVisibility(VISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
        }
        if (mMuteView != null) {
            mMuteView.setVisibility(GONE);
        }
        if (mCloseView != null) {
            mCloseView.setVisibility(GONE);
        }
    }

    @Override
    public int getClickAreaHeight() {
        double brokenNonTransparentHeight = getBrokenNonTransparentHeight();
        // The ratio picks a point between the opaque height and the full root height. For example,
        // opaque 120, root 320 and ratio 0.25 give 120 + 50 = 170 after truncation.
        return (int) (brokenNonTransparentHeight
                + (mVideoRootLayout.getHeight() - brokenNonTransparentHeight) * mClickableHeightRatio);
    }

    @Override
    public int getClickAreaWidth() {
        double brokenNonTransparentWidth = getBrokenNonTransparentWidth();
        return (int) (brokenNonTransparentWidth
                + (mVideoRootLayout.getWidth() - brokenNonTransparentWidth) * mClickableWidthRatio);
    }

    @Override
    public double getProportion(int orientation) {
        // Chooses the fixed 0.613 only for a regular phone screen, and the parent's value
        // otherwise.
        if (QAdUISizeHelper.isPhoneRegularScreen(mContext, orientation)) {
            return VIEW_WIDTH_REGULAR_PROPORTION;
        }
        else {
            return super.getProportion(orientation);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The listener is set only if initView has already found the close image.
        if (mPauseAdCloseImage != null) {
            mPauseAdCloseImage.setOnClickListener(this);
        }
    }

    @Override
    public void initView() {
        // With no context, neither the parent nor this view is set up.
        if (mContext == null) {
            return;
        }
        super.initView();
        // Removes the root background, so transparent parts of the video show what lies behind
        // them.
        if (getVideoRootLayout() != null) {
            getVideoRootLayout().setBackground(null);
        }
        mPauseAdCloseImage = findViewById(R.id.pause_ad_tag_close_img);
        mPauseAdCloseTipsImage = findViewById(R.id.pause_ad_tag_tips_img);
        controlElementVisibilityOfBrokenVideoView();
        // The click area needs the root's measured size, so it is computed once layout has run.
        updateClickAreaViewAfterLayout();
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        super.onClick(view);
        // The listener and view are null-checked. Only the close image's id triggers onCloseClick,
        // after the parent has handled the click.
        if (mQAdPauseViewEventListener != null && view != null) {
            if (view.getId() == R.id.pause_ad_tag_close_img) {
                mQAdPauseViewEventListener.onCloseClick();
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void setVideoData(AdInsideVideoPauseItem videoItem) {
        super.setVideoData(videoItem);
        // Both ratios go through getValidClickableAreaRatio. When the item or its visibleClickArea
        // is missing, the earlier ratios stay and only a log line is written.
        if (videoItem != null && videoItem.visibleClickArea != null) {
            mClickableHeightRatio = getValidClickableAreaRatio(videoItem.visibleClickArea.clickableHeightRatio);
            mClickableWidthRatio = getValidClickableAreaRatio(videoItem.visibleClickArea.clickableWidthRatio);
            QAdLog.i(TAG, "setVideoData: need clickable ratio, height=" + mClickableHeightRatio + ", width=" + mClickableWidthRatio);
        } else {
            QAdLog.i(TAG, "setVideoData: 后台没有下发可点区域配置，走默认值0");
        }
    }

    @Override
    public boolean shouldActionButtonVisibility() {
        if (mAdInsideVideoPauseItem != null) {
            AdPauseOrderItem pauseOrderItem = mAdInsideVideoPauseItem.pauseOrderItem;
            if (pauseOrderItem != null) {
                // The action button is visible only when clickableArea equals 1. All missing-data
                // paths return false.
                return pauseOrderItem.clickableArea == 1;
            }
        }
        return false;
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        controlElementVisibilityOfBrokenVideoView();
    }

    @Override
    public void showTrafficView() {
        super.showTrafficView();
        controlElementVisibilityOfBrokenVideoView();
    }

    @Override
    public void startPlay() {
        super.startPlay();
        controlElementVisibilityOfBrokenVideoView();
    }
}
