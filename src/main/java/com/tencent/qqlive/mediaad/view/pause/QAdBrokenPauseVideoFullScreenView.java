/*
 * A pause-ad video view for full screen in the "broken" style, in which only the video's visible
 * area takes clicks. It reuses the parent's layout and playback, then after init, data fill, play,
 * error and traffic screens it re-applies one visibility rule: the close and tips images are
 * shown, and the ad tips, progress bar, mute and close views are hidden. The clickable size is the
 * non-transparent part plus a share of the transparent margin. That share is set by ratios taken
 * from the ad item in setVideoData.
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

public class QAdBrokenPauseVideoFullScreenView extends QAdPauseVideoFullScreenView {

    private static final String TAG = "QAdBrokenPauseVideoFullScreenView";

    /**
     * Width proportion used only when QAdUISizeHelper reports a regular phone screen for the
     * orientation.
     */
    private static final double VIEW_WIDTH_REGULAR_PROPORTION = 0.51;

    private ImageView mPauseAdCloseImage;
    private ImageView mPauseAdCloseTipsImage;

    public QAdBrokenPauseVideoFullScreenView(Context context) {
        super(context);
        mOnlyVisibleAreaClickable = true;
    }

    /**
     * Runs after each superclass step that can change these views, so the final state always has
     * both tag images visible and the other four views gone. Each view is null-checked because the
     * lookups in initView may find nothing.
     */
    private void controlElementVisibilityOfBrokenVideoView() {
        if (mPauseAdCloseImage != null) {
            mPauseAdCloseImage.setVisibility(VISIBLE);
        }
        if (mPauseAdCloseTipsImage != null) {
            mPauseAdCloseTipsImage.setVisibility(VISIBLE);
        }
        if (mAdTips != null) {
            mAdTips.setVisibility(GONE);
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
    public boolean isShakeStyle() {
        return false;
    }

    @Override
    public void fillDataToView() {
        super.fillDataToView();
        controlElementVisibilityOfBrokenVideoView();
    }

    @Override
    public int getClickAreaHeight() {
        // Adds the given ratio of the transparent margin to the opaque height and truncates the
        // result. For example, opaque 100, root 300 and ratio 0.5 give 100 + 200 × 0.5 = 200.
        double brokenNonTransparentHeight = getBrokenNonTransparentHeight();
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
        if (QAdUISizeHelper.isPhoneRegularScreen(mContext, orientation)) {
            return VIEW_WIDTH_REGULAR_PROPORTION;
        }
        else {
            return super.getProportion(orientation);
        }
    }

    @Override
    public void initListener() {
        // The close image is only found in initView, so the listener is attached only if initView
        // ran first.
        super.initListener();
        if (mPauseAdCloseImage != null) {
            mPauseAdCloseImage.setOnClickListener(this);
        }
    }

    @Override
    public void initView() {
        // Without a context the parent init is also skipped, and the tag images stay null.
        if (mContext == null) {
            return;
        }
        super.initView();
        if (getVideoRootLayout() != null) {
            // Clears the root background, so the area outside the non-transparent video shows
            // through.
            getVideoRootLayout().setBackground(null);
        }
        mPauseAdCloseImage = findViewById(R.id.pause_ad_tag_close_img);
        mPauseAdCloseTipsImage = findViewById(R.id.pause_ad_tag_tips_img);
        controlElementVisibilityOfBrokenVideoView();
        // The click area depends on the laid-out root size, so it is measured after layout rather
        // than now.
        updateClickAreaViewAfterLayout();
    }

    @Override
    public void onClick(View view) {
        // The click handling runs between the EventCollector before and after hooks, so the report
        // wraps both the parent's handling and the close callback.
        EventCollector.getInstance().onViewClickedBefore(view);
        super.onClick(view);
        if (mQAdPauseViewEventListener != null && view != null) {
            // The close image tells the listener directly; other ids are left to the parent's
            // onClick.
            if (view.getId() == R.id.pause_ad_tag_close_img) {
                mQAdPauseViewEventListener.onCloseClick();
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void setLayoutParams() {
        // do nothing
    }

    @Override
    public void setVideoData(AdInsideVideoPauseItem videoItem) {
        super.setVideoData(videoItem);
        // The ratios change only when the item has a visibleClickArea. Otherwise they keep their
        // current values.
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
                // The action button shows only when the order item's clickableArea is exactly 1. A
                // missing item or order gives false.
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
