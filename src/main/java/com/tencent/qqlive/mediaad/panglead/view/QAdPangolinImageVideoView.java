/*
 * Lays out a Pangle video ad with a player container, corner overlays, a detail button and a
 * reward banner slot, and hands countdown, banner and detail data to a QAdPangolinViewPresenter.
 * When an indexed ad starts, updateIndexAdShow restores the full-size player and schedules
 * mZoomOutRunnable. That runnable asks the presenter to check the banner, then shrinks the player
 * to a fixed 16:9 height anchored bottom-left, with growing margins and corner radius, leaving
 * room for the banner on the right. resetPlayerView undoes the zoom and cancels pending work.
 * updateAdDetail registers this view, the detail layout and the banner root with the Pangle ad, so
 * its show and click callbacks reach the UI listener.
 */
package com.tencent.qqlive.mediaad.panglead.view;

import ads.pangle.PangleVideoAd2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.callback.PangleInteractionListener;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinDataHelper;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;
import com.tencent.qqlive.mediaad.panglead.player.QAdPangolinPlayManager;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.BannerAdBaseController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.BannerAdUIParam;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.OnBannerAdEventListener;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QAdRewardDynamicBannerAdController;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundFrameLayout;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

public class QAdPangolinImageVideoView extends QAdPangolinBaseVideoView implements OnBannerAdEventListener {
    private static final float PLAYER_VIEW_RADIUS = AdCoreUtils.dip2px(12);
    // 播放器面板高度Default= 260dp, 全面屏设备=287dp
    private static final int VIDEO_AD_VIEW_HEIGHT = AdCoreUtils.dip2px(QADUtil.isAllScreenDevice() ? 287 : 260);
    // Banner广告页的边距，普通设备4dp，全面屏设备8dp
    private static final int VIDEO_VIEW_BANNER_PADDING = AdCoreUtils.dip2px(QADUtil.isAllScreenDevice() ? 8 : 4);

    /**
     * Fallback delay in ms before the zoom starts, used when the presenter reports no banner show
     * time.
     */
    private static final int PLAYER_VIEW_ZOOM_OUT_TO_LEFT_TIMING = 300;
    private static final int PLAYER_VIEW_ZOOM_OUT_TO_LEFT_DURATION = 400;
    /**
     * Special show time in ms handed to the banner controller when the zoom begins.
     */
    private static final int REWARD_DYNAMIC_BANNER_IN_TIMING = 500;
    private final QAdPangolinViewPresenter mPangolinPresenter;

    public BannerAdBaseController mBannerAdController;
    private ViewGroup mLeftTopLayout;
    private ViewGroup mLeftBottomLayout;
    private ViewGroup mRightBottomLayout;
    private FrameLayout mBannerLayout;
    /**
     * Created once as a method reference, so the same instance is both scheduled and removed; a
     * new Runnable would not match the posted one.
     */
    private final Runnable mZoomOutRunnable;
    private ValueAnimator mZoomOutAnimator;

    public QAdPangolinImageVideoView(@NonNull Context context) {
        this(context, null);
    }

    public QAdPangolinImageVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdPangolinImageVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mZoomOutRunnable = this::playerViewZoomOutAnimator;
        mPangolinPresenter = new QAdPangolinViewPresenter(this);
        // mBannerLayout is assigned during initView, which the super constructor calls, so this
        // call must come after super to find the slot.
        initBannerAdController();
    }


    /**
     * The views must be assigned before super.initView, because the base class sets the player's
     * layout params and the countdown click listener on them.
     */
    @Override
    public void initView(Context context) {
        setId(R.id.qad_video_view);

        LayoutInflater.from(context).inflate(R.layout.pangolin_banner_tile_layout, this);
        mPlayerLayout = findViewById(R.id.ad_pangolin_layout);
        mRightBottomLayout = findViewById(R.id.right_bottom_layout);
        mLeftTopLayout = findViewById(R.id.left_top_layout);
        mLeftBottomLayout = findViewById(R.id.left_bottom_layout);
        mDetailTextView = findViewById(R.id.ad_detail_text);
        mDetailIconView = findViewById(R.id.ad_detail_img);
        mDetailLayout = findViewById(R.id.ad_detail_layout);
        mBannerLayout = findViewById(R.id.ad_download_guide_layout);
        mCountDownView = findViewById(R.id.ad_countdown);
        mAdTagImgView = findViewById(R.id.ad_tag_img);

        super.initView(context);
    }

    /**
     * Returns without a controller when the layout has no banner slot. Any existing controller is
     * detached before it is replaced. The banner content is inflated without a parent and passed
     * to the controller together with the slot.
     */
    @MainThread
    private void initBannerAdController() {
        if (mBannerLayout == null) {
            return;
        }
        if (mBannerAdController != null) {
            QAdLog.i(TAG, "[QAd]BannerAd initBannerAdController detach");
            mBannerAdController.detach();
        }
        View bannerLayout = LayoutInflater.from(getContext()).inflate(R.layout.submarine_mid_reward_dynamic_banner_layout, null);
        mBannerAdController = new QAdRewardDynamicBannerAdController(mBannerLayout, bannerLayout, false);
        mBannerAdController.setEventListener(this);
    }

    @Override
    public void showComponent() {
        mLeftTopLayout.setVisibility(View.VISIBLE);
        mLeftBottomLayout.setVisibility(View.VISIBLE);
        mRightBottomLayout.setVisibility(View.VISIBLE);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initAdCountDownData(@NonNull QAdPangolinInfo curPangolinInfo) {
        mPangolinPresenter.initAdCountDownData(curPangolinInfo);
    }

    @Override
    public void updateAdCountDownTime(@NonNull QAdPangolinPlayManager manager) {
        mPangolinPresenter.updateAdCountDownTime(manager);
    }

    /**
     * Does nothing once the user has closed the banner. Otherwise it loads the item at index 0 and
     * posts the banner display.
     */
    @Override
    public void onShowBanner(@NonNull AdInsideVideoItem adInsideVideoItem) {
        if (mBannerAdController.isUserClosed()) {
            QAdLog.i(TAG, "onShowBanner user closed");
            return;
        }
        QAdLog.i(TAG, "onShowBanner");
        mBannerAdController.updateAdInfo(adInsideVideoItem, 0);
        mBannerAdController.postShowBannerView();
    }

    @Override
    public void onClick(int index) {
        // Returns the player to its full-size, centered state.
        resetPlayerView();
    }

    @Override
    public void updateBannerInfo(@NonNull QAdPangolinInfo pangolinInfo, int index) {
        mPangolinPresenter.updateBannerInfo(pangolinInfo, index);
    }

    @Override
    public void updateIndexAdShow(int index) {
        // The reset cancels any zoom still pending from the previous index before a new one is
        // scheduled.
        resetPlayerView();

        mCountDownView.updateAdIndex(index);
        mCountDownView.resetLastSkipDuration();

        int startZoomOutTimeMs = mPangolinPresenter.getBannerShowTime();
        QAdLog.d(TAG, "startZoomOutTimeMs=" + startZoomOutTimeMs);
        // A banner show time of 0 or below schedules the zoom at 300 ms; a time of 2000 schedules
        // it at 2000 ms.
        long delayTimeMs = startZoomOutTimeMs <= 0 ? PLAYER_VIEW_ZOOM_OUT_TO_LEFT_TIMING : startZoomOutTimeMs;
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mZoomOutRunnable, delayTimeMs);
    }

    @Override
    public void onAdCountDownDataUpdate(AdInsideVideoPoster adInsideVideInfo,
                                        int pangolinDuration,
                                        boolean shouldShowSkipTip,
                                        boolean needRenderDuration,
                                        int count) {
        QAdLog.d(TAG, "onAdCountDownDataUpdate: " + QADUtil.toJson(adInsideVideInfo));
        QAdLog.d(TAG, "onAdCountDownDataUpdate: " +
                pangolinDuration + " " +
                shouldShowSkipTip + " " +
                needRenderDuration + " " +
                count);
        mCountDownView.updateData(adInsideVideInfo, pangolinDuration, shouldShowSkipTip, needRenderDuration);
        mCountDownView.updateAdNumber(count);
    }

    @Override
    public void onAdCountDownTimeUpdate(boolean shouldShowSkipTip, int remainSkipDuration, int remainCurrentVideoDuration) {
        mCountDownView.updateSkipCountDownValue(shouldShowSkipTip, remainSkipDuration);
        mCountDownView.updateSingleCountdownValue(remainCurrentVideoDuration);
    }

    /**
     * Pending zoom callbacks are removed immediately, while the animator cancel and layout restore
     * are posted to the UI thread. Listeners are removed before cancel because cancel delivers
     * onAnimationEnd, whose handler would reapply the final zoomed layout.
     */
    private void resetPlayerView() {
        QAdLog.d(TAG, "resetPlayerView");
        if (mPlayerLayout == null) {
            QAdLog.w(TAG, "resetPlayerView: mRoundImageLayout is null");
            return;
        }
        mPlayerLayout.clearAnimation();
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mZoomOutRunnable);
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (mZoomOutAnimator != null) {
                mZoomOutAnimator.removeAllListeners();
                mZoomOutAnimator.removeAllUpdateListeners();
                mZoomOutAnimator.cancel();
                mZoomOutAnimator = null;
            }
            FrameLayout.LayoutParams layoutParams = (LayoutParams) mPlayerLayout.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, 0, 0, 0);
            mPlayerLayout.setLayoutParams(layoutParams);
            if (mPlayerLayout instanceof RoundFrameLayout) {
                ((RoundFrameLayout) mPlayerLayout).setRadius(0);
            }
        });
    }

    /**
     * The banner check starts before the null check, so it proceeds even without a player
     * container. The zoom runs from the current height to VIDEO_AD_VIEW_HEIGHT, and the width
     * follows at 16:9.
     */
    @MainThread
    private void playerViewZoomOutAnimator() {
        startShowRewardDynamicBannerDelay();
        //播放器view 形变
        if (mPlayerLayout == null) {
            QAdLog.w(TAG, "playerViewZoomOutAnimator: mRoundImageLayout is null");
            return;
        }
        int start = mPlayerLayout.getHeight();
        int end = VIDEO_AD_VIEW_HEIGHT; //宽高比16:9

        // Splits the horizontal space left after the padding, the final player width and the
        // banner background width into two equal gaps, and the same value becomes the banner's
        // right margin. For example, with a width of 2000, padding of 8, a final height of 780
        // (width 1386) and a banner width of 300, the gap is (2000 - 8 - 1386 - 300) / 2 = 153.
        int marginLeft = (getWidth() - VIDEO_VIEW_BANNER_PADDING - (int) (end * PLAYER_VIEW_ASPECT_RATIO) - BannerAdUIParam.REWARD_DYNAMIC_BG_WIDTH) / 2;

        if (mBannerAdController instanceof QAdRewardDynamicBannerAdController) {
            ((QAdRewardDynamicBannerAdController) mBannerAdController).setMarginRight(marginLeft);
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        mZoomOutAnimator = animator;
        animator.setDuration(PLAYER_VIEW_ZOOM_OUT_TO_LEFT_DURATION);
        animator.addUpdateListener(animation -> {
            float progress = animator.getAnimatedFraction();
            zoomOut((Integer) animation.getAnimatedValue(), progress, marginLeft);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Leaves the layout in the exact final state with progress 1.
                zoomOut(end, 1, marginLeft);
            }
        });
        animator.start();
    }

    /**
     * The width is always height times 16/9. The left and bottom margins and the corner radius
     * scale linearly with progress, so at 0.5 a 153 px left margin becomes 76 px. Gravity switches
     * to start-bottom on the first frame, so the player shrinks toward the bottom-left corner.
     */
    @MainThread
    private void zoomOut(int currentHeight, @FloatRange(from = 0, to = 1) float progress, int marginLeft) {
        if (mPlayerLayout == null) {
            QAdLog.w(TAG, "currentHeight: mRoundImageLayout is null");
            return;
        }
        LayoutParams layoutParams = (LayoutParams) mPlayerLayout.getLayoutParams();
        layoutParams.height = currentHeight;
        layoutParams.width = (int) (currentHeight * PLAYER_VIEW_ASPECT_RATIO);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.setMargins((int) (marginLeft * progress), 0, 0, (int) (BannerAdUIParam.REWARD_DYNAMIC_MARGIN_BOTTOM * progress));
        mPlayerLayout.setLayoutParams(layoutParams);
        if (mPlayerLayout instanceof RoundFrameLayout) {
            ((RoundFrameLayout) mPlayerLayout).setRadius((int) (PLAYER_VIEW_RADIUS * progress));
        }
    }

    /**
     * Gives the controller a 500 ms special show time, then asks the presenter whether to show the
     * download guide.
     */
    private void startShowRewardDynamicBannerDelay() {
        mBannerAdController.setSpecialShowTime(REWARD_DYNAMIC_BANNER_IN_TIMING);
        checkShowDownloadGuide();
    }

    private synchronized void checkShowDownloadGuide() {
        mPangolinPresenter.checkShowDownloadGuide();
    }

    /**
     * Hides and detaches the banner, then shows the detail layout directly in its second-stage
     * state, with the stored colors and text and no slide animation.
     */
    @Override
    public void onExitAnimationEnd() {
        QAdLog.i(TAG, "onExitAnimationEnd");
        if (mBannerAdController != null) {
            mBannerAdController.hideBannerAdView();
            mBannerAdController.detach();
        }
        if (mDetailLayout != null) {
            mDetailLayout.clearAnimation();
            mDetailLayout.setVisibility(VISIBLE);
            onSlideOutEnd(mActionBgColor, mActionTextColor, mAdActionSecondText);
        }
    }

    @Override
    public void updateAdTagImage(@Nullable PangleVideoAd2 ad) {
        mPangolinPresenter.updateAdTagImage(ad);
    }

    /**
     * Does nothing without an ad or video info. Otherwise the static slide delay becomes half the
     * skip duration, so 6000 ms gives 3000 ms, and the new value applies to every instance.
     */
    @Override
    public void updateAdDetail(@Nullable PangleVideoAd2 ad, @NonNull QAdPangolinInfo pangolinInfo) {
        if (ad == null || pangolinInfo.getPangolinVideoInfo() == null) {
            return;
        }
        mHighLightDelay = QAdPangolinDataHelper.getSkipDurationMs(pangolinInfo) / 2;
        mPangolinPresenter.updateAdDetail(ad.getInteractionType(), pangolinInfo.getPangolinVideoInfo());

        registerViewForInteraction(ad);
    }

    /**
     * The detail layout becomes visible on onHide and is set to GONE on onShow.
     */
    @Override
    public void onHide() {
        if (mDetailLayout != null) {
            QAdLog.i(TAG, "onHide, mDetailView show");
            mDetailLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onShow() {
        if (mDetailLayout != null) {
            QAdLog.i(TAG, "onShow, mDetailView hide");
            mDetailLayout.setVisibility(GONE);
        }
    }

    /**
     * The whole view is the click target, while the detail layout and the banner root are creative
     * targets. Both kinds of click reach the UI listener as onClicked, and onAdShow is passed on
     * unchanged.
     */
    private void registerViewForInteraction(@NonNull PangleVideoAd2 ad) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(this);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mDetailLayout);
        creativeViews.add(mBannerAdController.getBannerRootView());
        ad.registerViewForInteraction(this, clickViews, creativeViews, new PangleInteractionListener() {
            @Override
            public void onAdShow(PangleVideoAd2 ad) {
                QAdLog.i(TAG, "onAdShow");
                mVideoUIListener.onAdShow();
            }

            @Override
            public void onAdClicked(View view, PangleVideoAd2 ad) {
                QAdLog.i(TAG, "onAdClicked");
                mVideoUIListener.onClicked();
            }

            @Override
            public void onAdCreativeClick(View view, PangleVideoAd2 ad) {
                QAdLog.i(TAG, "onAdCreativeClick");
                mVideoUIListener.onClicked();
            }
        });
    }
}
