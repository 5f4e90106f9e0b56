/*
 * Shows a submarine video ad whose player tile, for items with bannerType 6, shrinks from full
 * size to a fixed-height 16:9 tile at the bottom-left so a reward dynamic banner can appear beside
 * it. setAdItem resets the tile and posts mZoomOutRunnable on the UI thread after the item's
 * banner show time, or after 300 ms if that time is not positive. The runnable asks the banner
 * controller to show after 500 ms, then runs a ValueAnimator on the tile height, and each frame
 * calls zoomOut to scale the margins and corner radius by the animated fraction. resetView and
 * setAdItem both go through resetPlayerView, which drops the pending runnable and animator and
 * puts the tile back to full size and centred. attachTo must run first to find the tile; until
 * then zooming and resetting are skipped.
 */
package com.tencent.qqlive.mediaad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.BannerAdUIParam;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.IBannerAdInterface;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QAdRewardDynamicBannerAdController;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundFrameLayout;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

public class QAdBannerTileVideoView extends QAdSubmarineVideoView {

    private static final String TAG = "QAdBannerTileVideoView";
    /**
     * 播放器宽高比固定为16:9
     */
    private static final float PLAYER_VIEW_ASPECT_RATIO = 16 / 9f;
    private static final float PLAYER_VIEW_RADIUS = AdCoreUtils.dip2px(12);
    /**
     * Target tile height in px: 287dp on all-screen devices, otherwise 260dp, fixed once when the
     * class loads.
     */
    private static final int VIDEO_AD_VIEW_HEIGHT = AdCoreUtils.dip2px(QADUtil.isAllScreenDevice() ? 287 : 260);
    /**
     * Gap in px between the shrunken tile and the banner: 8dp on all-screen devices, otherwise
     * 4dp.
     */
    private static final int VIDEO_VIEW_BANNER_PADDING = AdCoreUtils.dip2px(QADUtil.isAllScreenDevice() ? 8 : 4);
    private static final int PLAYER_VIEW_ZOOM_OUT_TO_LEFT_DURATION = 400;
    /**
     * Fallback zoom delay in ms, used when the item's banner show time is zero or negative.
     */
    private static final int PLAYER_VIEW_ZOOM_OUT_TO_LEFT_TIMING = 300;
    /**
     * Delay in ms handed to the banner controller through setSpecialShowTime.
     */
    private static final int REWARD_DYNAMIC_BANNER_IN_TIMING = 500;
    /**
     * Rounded container of the player image; looked up in attachTo and null before that, in which
     * case zoom and reset only log a warning.
     */
    private RoundFrameLayout mRoundImageLayout;
    /**
     * Animator that is currently running, kept so resetPlayerView can strip its listeners and
     * cancel it.
     */
    private ValueAnimator mZoomOutAnimator;

    public QAdBannerTileVideoView(@NonNull Context context) {
        super(context);
    }

    public QAdBannerTileVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachTo(ViewGroup rootView) {
        super.attachTo(rootView);
        if (rootView != null) {
            mRoundImageLayout = rootView.findViewById(R.id.image_player_img_corner_layout);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.submarine_ad_banner_tile_layout;
    }

    @Override
    public void resetPlayerMarginRight(ViewGroup playerView) {
        if (playerView == null) {
            return;
        }
        resetImageWidth(playerView, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.resetPlayerMarginRight(playerView);
    }

    @Override
    public void resetToOriginLayout(ViewGroup playerView) {
        if (playerView == null) {
            return;
        }
        resetImageWidth(playerView, ViewGroup.LayoutParams.MATCH_PARENT);
        super.resetToOriginLayout(playerView);
    }

    /**
     * getPlayerView supplies the shadow layout; both views' layout params are cast to
     * MarginLayoutParams, so their parents must supply margin params. A missing player image
     * leaves only the shadow layout changed.
     */
    private void resetImageWidth(@NonNull ViewGroup playerView, int widthType) {
        QAdLog.i(TAG, "resetImageWidth, widthType = " + widthType);
        View shadowLayout = getPlayerView(playerView);
        if (shadowLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) shadowLayout.getLayoutParams();
        layoutParams.width = widthType;
        shadowLayout.setLayoutParams(layoutParams);

        View playerImageView = playerView.findViewById(R.id.image_player_img);
        if (playerImageView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams playerImgLayoutParams = (ViewGroup.MarginLayoutParams) playerImageView.getLayoutParams();
        playerImgLayoutParams.width = widthType;
        playerImageView.setLayoutParams(playerImgLayoutParams);
    }

    @Override
    public void resetView() {
        super.resetView();
        // Clears any zoom state before the banner is hidden, so a reused view starts full size.
        resetPlayerView();
        if (mBannerAdController != null) {
            mBannerAdController.hideBannerAdView();
        }
    }

    /**
     * 广告播放前重置一下播放器标签
     */
    private void resetPlayerView() {
        QAdLog.d(TAG, "resetPlayerView");
        if (mRoundImageLayout == null) {
            QAdLog.w(TAG, "resetPlayerView: mRoundImageLayout is null");
            return;
        }

        // Cancelled in a fixed order: first the pending runnable is removed so a scheduled zoom
        // cannot start after the reset.
        mRoundImageLayout.clearAnimation();
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mZoomOutRunnable);
        // Posted to the UI thread. Listeners are removed before cancel, because onAnimationEnd
        // would otherwise snap the tile back to its zoomed size.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (mZoomOutAnimator != null) {
                mZoomOutAnimator.removeAllListeners();
                mZoomOutAnimator.removeAllUpdateListeners();
                mZoomOutAnimator.cancel();
                mZoomOutAnimator = null;
            }
            // Full size, centred, no margins and square corners: the state zoomOut animates away
            // from.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRoundImageLayout.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, 0, 0, 0);
            mRoundImageLayout.setLayoutParams(layoutParams);

            mRoundImageLayout.setRadius(0);
        });
    }

    @Override
    public void setAdItem(AdInsideVideoItem adItem) {
        // Called before super.setAdItem so that a zoom scheduled for the previous item is dropped
        // before a new one is queued.
        resetPlayerView();
        super.setAdItem(adItem);
        // Read from mAdItem after super.setAdItem. The delay is then this value if positive, e.g.
        // 1500 gives 1500 ms and 0 gives the 300 ms default.
        int startZoomOutTimeMs = QADInsideDataHelper.getBannerShowTime(mAdItem.linkInfo);
        QAdLog.d(TAG, "startZoomOutTimeMs=" + startZoomOutTimeMs);
        // Only bannerType 6 zooms; other types keep the full-size tile.
        if (adItem != null && adItem.bannerType == 6) {
            // 延迟执行播放器缩小动画
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(mZoomOutRunnable, startZoomOutTimeMs > 0
                    ? startZoomOutTimeMs : PLAYER_VIEW_ZOOM_OUT_TO_LEFT_TIMING);
        }

        updateMuteIcon(adItem);
    }

    /**
     * Held as one field so the same instance is posted and later matched by
     * removeCallBackOnUiThread.
     */
    private final Runnable mZoomOutRunnable = this::playerViewZoomOutAnimator;

    @MainThread
    private void playerViewZoomOutAnimator() {
        // Runs before the null check, so the banner is still scheduled when the tile is missing.
        startShowRewardDynamicBannerDelay();
        if (mRoundImageLayout == null) {
            QAdLog.w(TAG, "playerViewZoomOutAnimator: mRoundImageLayout is null");
            return;
        }

        // The animation starts from the tile's current laid-out height in px.
        int startHeight = mRoundImageLayout.getHeight();
        int endHeight = VIDEO_AD_VIEW_HEIGHT;
        // Width follows the fixed ratio: for example 520 px height gives (int) (520 × 16/9) = 924
        // px.
        final int endWidth = (int) (endHeight * PLAYER_VIEW_ASPECT_RATIO);
        // Centres the group of tile, gap and banner in this view. For example, a width of 2000,
        // padding 16, endWidth 924 and banner width 400 give (2000 - 16 - 924 - 400) / 2 = 330.
        final int marginLeft = (getWidth() - VIDEO_VIEW_BANNER_PADDING - endWidth
                - BannerAdUIParam.REWARD_DYNAMIC_BG_WIDTH) / 2;
        QAdLog.d(TAG, "startHeight=" + startHeight + ", endHeight=" + endHeight
                + ", endWidth=" + endWidth + "getWidth=" + getWidth()
                + ", VIDEO_VIEW_BANNER_PADDING=" + VIDEO_VIEW_BANNER_PADDING
                + ", REWARD_DYNAMIC_BG_WIDTH=" + BannerAdUIParam.REWARD_DYNAMIC_BG_WIDTH
                + ", marginLeft=" + marginLeft);

        // The banner gets the same value as its right margin, so the group has equal space on both
        // sides.
        if (mBannerAdController instanceof QAdRewardDynamicBannerAdController) {
            ((QAdRewardDynamicBannerAdController) mBannerAdController).setMarginRight(marginLeft);
        }

        final ValueAnimator zoomOutAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        zoomOutAnimator.setDuration(PLAYER_VIEW_ZOOM_OUT_TO_LEFT_DURATION);
        // The height comes from the animated value, and the margins and radius come from the
        // fraction, so they grow from 0 to full in step with the shrink.
        zoomOutAnimator.addUpdateListener(animation ->
                zoomOut((int) animation.getAnimatedValue(), zoomOutAnimator.getAnimatedFraction(), marginLeft));
        // onAnimationEnd also fires on cancel, so the tile settles at its final size, margins and
        // radius unless resetPlayerView removes this listener before cancelling.
        zoomOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zoomOut(endHeight, 1f, marginLeft);
            }
        });
        // Stored before start so resetPlayerView can cancel it at any point.
        mZoomOutAnimator = zoomOutAnimator;
        zoomOutAnimator.start();
    }

    private void startShowRewardDynamicBannerDelay() {
        // 延迟展示激励动态banner
        mBannerAdController.setSpecialShowTime(REWARD_DYNAMIC_BANNER_IN_TIMING);
        checkShowDownloadGuide();
    }

    @MainThread
    private void zoomOut(int currentHeight, @FloatRange(from = 0, to = 1) float fraction, int marginLeft) {
        if (mRoundImageLayout == null) {
            QAdLog.w(TAG, "currentHeight: mRoundImageLayout is null");
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRoundImageLayout.getLayoutParams();
        layoutParams.height = currentHeight;
        layoutParams.width = (int) (currentHeight * PLAYER_VIEW_ASPECT_RATIO);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        layoutParams.setMargins((int) (marginLeft * fraction), 0, 0,
                (int) (BannerAdUIParam.REWARD_DYNAMIC_MARGIN_BOTTOM * fraction));
        mRoundImageLayout.setLayoutParams(layoutParams);

        mRoundImageLayout.setRadius((int) (PLAYER_VIEW_RADIUS * fraction));
    }
}
