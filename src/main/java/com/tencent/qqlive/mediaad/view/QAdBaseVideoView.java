/*
 * Construction runs initView, where a subclass binds its views before this class wires clicks
 * through setClick, builds the advertiser controller and fills the report map. Per ad, the
 * controller sets the listener, then calls setAdItem and initAdCountDownView, then updateUI, which
 * refreshes the countdown, mute icon, report bindings and banner controller from mAdItem. Playback
 * calls startPlay and pausePlay, which repost or cancel pending banner shows; resetView and close
 * tear that state down. Orientation changes go through showFullScreen and refreshLayout into the
 * subclass's corner layout hooks. User actions reach the listener only while it is set and clicks
 * are enabled.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.ui.PlayerAdUIBase;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVideoAdDetailView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVolumeDragView;
import com.tencent.qqlive.mediaad.view.preroll.adadvertiser.QAdAdvertiserController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.BannerAdBaseController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.BannerAdSubmarineLandscapeVideoController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.DownloadGuideController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.DynamicBannerAdController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QAdBannerAdHelper;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QAdPortraitGuideBannerController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QAdRewardDynamicBannerAdController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QAdRewardGuideBannerController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QAdTimeLineGuideController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QadBannerSubmarinePortraitController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QadBannerSubmarineSplitFollowImageController;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QadBannerSubmarineSplitFollowVideoController;
import com.tencent.qqlive.mediaad.view.preroll.longvideo.FeedLongVideoController;
import com.tencent.qqlive.mediaad.view.preroll.longvideo.LongVideoEventListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.InsideVideoSkipAdInfo;
import com.tencent.qqlive.qadcommon.fiveelement.QAdDownloadFiveElementController;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videoad.QAdVideoVRReport;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the in-stream video ad views (pre-roll, mid-roll, post-roll, submarine, feed). A
 * subclass inflates its layout and binds the fields it has in initView, then calls
 * super.initView, which wires the clicks and the report map onto whatever was bound. Every user
 * action goes to the VideoAdUIListener that the controller sets.
 */
public abstract class QAdBaseVideoView extends FrameLayout implements IQAdVideoView {

    private static final String TAG = "QAdBaseVideoView";

    /** Detail button click action. */
    private static final int ACTION_DETAIL = 1021;
    /** Full-video click action. */
    private static final int ACTION_FULL_VIDEO = 1014;

    /**
     * Why an ad stopped before its end, as the controller's close and skip calls pass it.
     */
    public enum SkipCause {
        USER_RETURN,
        USER_SKIP,
        REQUEST_TIMEOUT,
        PLAY_FAILED,
        PLAY_STUCK,
        FORCE_SKIP,
        OTHER_REASON
    }

    /**
     * One call on the UI listener, run by invokeAdListenerSafety only while a listener is set.
     */
    public interface AdUIListenerAction {
        void invoke(@NonNull PlayerAdUIBase.VideoAdUIListener adUIListener);
    }

    /**
     * Only the first initView call assigns it, so a subclass that sets it before calling super
     * keeps its own value.
     */
    public Context mContext;
    /**
     * This stays null until setListener is called, and every forwarding method checks it first, so
     * clicks made before then are dropped silently.
     */
    public PlayerAdUIBase.VideoAdUIListener mListener;
    /**
     * This is the item on screen; updateUI and checkShowDownloadGuide return early while it is
     * null, and getAdTotalDuration gives 0.
     */
    public AdInsideVideoItem mAdItem;
    public InsideVideoSkipAdInfo mInsideVideoSkipAdInfo;

    /**
     * These are view slots that a subclass fills in its initView before calling super. Any slot
     * left null is skipped by setClick, putReportView, refreshLayout and the controllers.
     */
    public View mReturnLayout;
    public View mRightToplayout;
    public QAdBaseCountDownView mCountDownUI;
    public View mRightBottomLayout;
    public FrameLayout mDetailLayout;
    public QAdBaseVideoAdDetailView mDetailView;
    public View mFullScreenLayout;
    public ImageView mFullScreenView;
    public View mVolumeLayout;
    public ImageView mImgVolume;
    public ImageView mFreeFlowIV;
    public QAdBaseVolumeDragView mQAdBaseVolumeDragView;
    public ViewGroup mAdGuideLayout;
    public ViewGroup mFloatFormLayout;
    public ViewGroup mAdvertiserLayout;

    /**
     * In this class it is only ever hidden or told about orientation changes; nothing here creates
     * it.
     */
    public QAdDownloadFiveElementController mFiveElementController;
    public BannerAdBaseController mBannerAdController;
    /**
     * This is the bannerType the current banner controller was built for, and
     * checkShowDownloadGuide compares it to decide whether to rebuild.
     */
    private int mBannerAdControllerType;
    /**
     * It is created once in initView, and only when mAdvertiserLayout is bound.
     */
    public QAdAdvertiserController mAdvertiserController;
    public FeedLongVideoController mLongVideoController;

    /**
     * Maps a report key to its view. updateUI passes the whole map to
     * QAdVideoVRReport.doBindClickReport together with the item's order.
     */
    public Map<String, View> mVrReportMap = new HashMap<>();
    /**
     * Its width and height are overwritten with this view's size right before every detail or
     * full-video click is forwarded.
     */
    public QAdStandardClickReportInfo.ClickExtraInfo mExtraClickInfo = new QAdStandardClickReportInfo.ClickExtraInfo();

    public boolean mIsPortraitEpisode;
    public boolean mIsFullScreen;
    public boolean mIsEnableClick = true;
    /**
     * It is cleared by initAdCountDownView and resetView; nothing in this class sets it to true.
     */
    public boolean mIsTrueViewSkipPosReached;
    public boolean isHalfLandingPageShow;
    /**
     * Seconds played of the current ad, taken from updateCountDownTime and not from the player.
     */
    public int mSinglePosition;
    /**
     * This is the last volume passed to setVolume; updateMuteIcon only ever passes 0 or 1.
     */
    public float mVolume;

    /**
     * Hands the long-video button events of the feed style on to the UI listener.
     */
    public LongVideoEventListener mLongVideoPlayListener = new LongVideoEventListener() {
        // When the long video ends, playback moves on to the next ad instead of closing.
        @Override
        public void onPlayEnd() {
            if (mListener != null) {
                mListener.onSkipToNextAd();
            }
        }

        @Override
        public void onVideoMaskVisibleChange(boolean visible) {
            // The mask and the detail layout are shown alternately; see
            // doLongVideoMaskVisibleChange.
            doLongVideoMaskVisibleChange(visible);
        }

        @Override
        public void onFullVideoButtonClick(int singlePosition, int action, boolean needReport) {
            if (mListener != null) {
                // The size is refreshed first, so the listener receives this view's current
                // dimensions.
                measureViewToExtraInfo();
                mListener.onFullVideoClick(mExtraClickInfo, singlePosition, action, needReport);
            }
        }
    };

    /**
     * initView is called from here, so it runs before any subclass field initializer. This class's
     * own initialized fields, such as mVrReportMap and mIsEnableClick, are already set by then.
     */
    public QAdBaseVideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public QAdBaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs after the subclass has bound its views: wires the clicks of the bound views and fills
     * the report map.
     */
    public void initView(Context context) {
        if (mContext == null) {
            mContext = context;
        }
        // Each null slot is skipped, so a style without a return, full-screen or volume button
        // simply gets no handler.
        setClick(mReturnLayout, v -> onReturnClick());
        setClick(mFullScreenLayout, v -> {
            if (mListener != null) {
                mListener.onFullScreenClick();
            }
        });
        setClick(mVolumeLayout, v -> {
            if (mListener != null) {
                mListener.onVolumeClick();
            }
        });
        // Detail button clicks share ACTION_DETAIL with advertiser clicks and banner button
        // clicks.
        setClick(mDetailView, v -> onDetailClick(ACTION_DETAIL));
        if (mCountDownUI != null) {
            // The count down view exposes its own setters, so these two handlers are not routed
            // through setClick; they report the click themselves and do not check mIsEnableClick.
            mCountDownUI.setSkipTipOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                onSkipTipClick();
                EventCollector.getInstance().onViewClicked(v);
            });
            mCountDownUI.setonVipTipClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mListener != null) {
                    mListener.onVipTipClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            });
        }
        // The null check on the controller keeps a second initView call from creating a second
        // controller on the same layout.
        if (mAdvertiserLayout != null && mAdvertiserController == null) {
            mAdvertiserController = new QAdAdvertiserController(mAdvertiserLayout);
            mAdvertiserController.setListener((area, view) -> onDetailClick(ACTION_DETAIL));
        }
        // This runs last so that every view bound above is present when the map is filled.
        initVRReportMap();
    }

    /**
     * Wraps the action so that click reporting always brackets it, even when mIsEnableClick is
     * false and the action itself is skipped.
     */
    private void setClick(View view, View.OnClickListener action) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (!mIsEnableClick) {
                QAdLog.w(TAG, "click ignored because mIsEnableClick is false");
            } else {
                // The subclass hook runs before the specific action, so a style can react to any
                // wired click first.
                onClickListener(v);
                action.onClick(v);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * Report keys of the views every style shares. Subclasses add their own after this.
     */
    public void initVRReportMap() {
        // Null views are left out, so a subclass can add its own keys afterwards without clashing
        // with missing ones.
        putReportView("ad_return", mReturnLayout);
        putReportView("ad_skip", mCountDownUI);
        putReportView("ad_detail", mDetailView);
        putReportView("ad_fullscreen", mFullScreenLayout);
        putReportView("ad_volume", mVolumeLayout);
    }

    private void putReportView(String key, View view) {
        if (view != null) {
            mVrReportMap.put(key, view);
        }
    }

    public void setListener(PlayerAdUIBase.VideoAdUIListener listener) {
        mListener = listener;
    }

    public void invokeAdListenerSafety(AdUIListenerAction action) {
        // The field is read once, so the null check and the call both use the same listener even
        // if setListener runs in between.
        PlayerAdUIBase.VideoAdUIListener listener = mListener;
        if (listener != null && action != null) {
            action.invoke(listener);
        }
    }

    public void setEnableClick(boolean enableClick) {
        mIsEnableClick = enableClick;
    }

    /**
     * Only stores the item and pushes it to the detail view and long video controller; the other
     * views change on the next updateUI.
     */
    public void setAdItem(AdInsideVideoItem adItem) {
        mAdItem = adItem;
        if (mDetailView != null) {
            mDetailView.updateData(adItem);
        }
        if (mLongVideoController != null) {
            mLongVideoController.updateAdInfo(adItem);
        }
    }

    public AdInsideVideoItem getAdItem() {
        return mAdItem;
    }

    /**
     * Stores the skip info that updateCountDownUI hands to the count down view, and clears the
     * skip point for the new item.
     */
    public void initAdCountDownView(InsideVideoSkipAdInfo insideVideoSkipAdInfo, AdInsideVideoItem adItem) {
        mInsideVideoSkipAdInfo = insideVideoSkipAdInfo;
        mIsTrueViewSkipPosReached = false;
    }

    /**
     * Refreshes the ad's views from the current item: detail button, count down, report bindings,
     * advertiser, download five elements and banner.
     */
    public void updateUI() {
        if (mAdItem == null) {
            return;
        }
        if (mDetailView != null) {
            mDetailView.show();
        }
        // The count down view is made visible and given the skip info saved by
        // initAdCountDownView, so that call must come first.
        updateCountDownUI();
        updateMuteIcon(mAdItem);
        // Click reports are bound only when the item carries an order item.
        if (mAdItem.orderItem != null) {
            QAdVideoVRReport.doBindClickReport(mAdItem.orderItem, mVrReportMap);
        }
        if (mAdvertiserController != null) {
            mAdvertiserController.show(this, mAdItem, false, 0, mListener);
        }
        // These three run last and in this order: five elements, then the banner, then the reward
        // action.
        checkShowDownloadFiveElement();
        checkShowDownloadGuide();
        updateRewardActionView();
    }

    /**
     * Refreshes the reward (watch ahead) action of styles that have one; runs at the end of
     * updateUI.
     */
    public void updateRewardActionView() {
        // In the base class this only logs; styles that have a reward action override it.
        QAdLog.d(TAG, "updateRewardActionView: no reward action in this style");
    }

    public void updateCountDownUI() {
        if (mCountDownUI == null) {
            return;
        }
        mCountDownUI.setVisibility(VISIBLE);
        mCountDownUI.updateMultiTrueViewSkipAdInfo(mInsideVideoSkipAdInfo);
    }

    public void updateCountDownValue(int countDownValue) {
        if (mCountDownUI != null) {
            mCountDownUI.updateCountDownValue(countDownValue);
        }
    }

    /**
     * Only the remaining seconds reach the count down view. The played seconds go to
     * mSinglePosition and the long video controller, and totalSeconds is not used here.
     */
    public void updateCountDownTime(int totalSeconds, int hasPlaySeconds, int remainSeconds) {
        mSinglePosition = hasPlaySeconds;
        updateCountDownValue(remainSeconds);
        if (mLongVideoController != null) {
            mLongVideoController.updateCountDownTime(hasPlaySeconds);
        }
    }

    public void updateMultiTrueViewCountDownTime(long curPosition, long duration) {
        if (mCountDownUI != null) {
            // Milliseconds are cut to whole seconds by integer division, so 15500 ms of 30999 ms
            // is sent as 15 of 30.
            mCountDownUI.updateMultiTrueViewCountDownTime((int) (curPosition / 1000), (int) (duration / 1000));
        }
    }

    public boolean isTrueViewSkipPosReached() {
        return mIsTrueViewSkipPosReached;
    }

    public void updateMaskShowLayout() {
        // The long video display view is only ever shown here, never hidden.
        if (mLongVideoController != null && mLongVideoController.getDisplayView() != null) {
            mLongVideoController.getDisplayView().setVisibility(VISIBLE);
        }
    }

    public void doLongVideoMaskVisibleChange(boolean visible) {
        // When the mask is visible the detail layout is hidden, and the other way round.
        int visibility = visible ? GONE : VISIBLE;
        if (mDetailLayout != null) {
            mDetailLayout.setVisibility(visibility);
        }
    }

    /**
     * Volume icon for the given volume; a style that has no own rule shows nothing.
     */
    public int getVolumeDrawable(float volume) {
        // Returning 0 means no icon, which makes setVolume leave the current image in place.
        return 0;
    }

    public void setVolume(float volume) {
        mVolume = volume;
        if (mImgVolume != null) {
            int drawable = getVolumeDrawable(volume);
            // A 0 from getVolumeDrawable leaves the icon unchanged, while mVolume is still
            // updated.
            if (drawable != 0) {
                mImgVolume.setImageResource(drawable);
            }
        }
    }

    /**
     * Shows the icon for the item's start volume: muted items start silent.
     */
    public void updateMuteIcon(AdInsideVideoItem adItem) {
        // If either the style forces mute or the poster is marked muted, the volume is set to 0;
        // for example, a poster with muted=false in a style without mute control gives 1.
        boolean muted = isMuteControl()
                || (adItem != null && adItem.videoPoster != null && adItem.videoPoster.muted);
        setVolume(muted ? 0f : 1f);
    }

    public abstract boolean isMuteControl();

    public abstract QAdBaseVolumeDragView getQAdVolumeDragView();

    public abstract TextView getDspTxView();

    public abstract ImageView getFreeFlowIV();

    public abstract void onClickListener(View view);

    /**
     * The layout params are changed in place; refreshLayout then sets them back on the view so the
     * change takes effect.
     */
    public abstract void refreshRightTopLayoutParams(int orientation, ViewGroup.MarginLayoutParams layoutParams);

    public abstract void refreshRightBottomLayoutParams(int orientation, ViewGroup.MarginLayoutParams layoutParams);

    /**
     * False by default; styles that must account for picture-in-picture override it.
     */
    public boolean shouldConsiderPipMode() {
        return false;
    }

    public void showFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        if (mFullScreenLayout != null) {
            // The full-screen button is hidden once the view is full screen, since it has nothing
            // left to do.
            mFullScreenLayout.setVisibility(isFullScreen ? GONE : VISIBLE);
        }
        // Full screen is laid out as landscape and anything else as portrait, whatever the
        // device's actual orientation.
        refreshLayout(isFullScreen ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT, true);
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public void setIsPortraitEpisode(boolean isPortraitEpisode) {
        mIsPortraitEpisode = isPortraitEpisode;
    }

    public boolean isPortraitEpisode() {
        return mIsPortraitEpisode;
    }

    /**
     * The tallest the view gets in portrait: the longer side of the screen.
     */
    public int getMaxPortraitHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Using the longer side makes the result the same in both orientations; a 1080 by 2340
        // screen gives 2340.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Lays out the corner areas for the orientation (Configuration.ORIENTATION_*).
     */
    public void refreshLayout(int type, boolean isUpdate) {
        // Each corner area is refreshed only if its params are MarginLayoutParams, because the
        // subclass hooks edit margins.
        if (mRightToplayout != null && mRightToplayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRightToplayout.getLayoutParams();
            refreshRightTopLayoutParams(type, params);
            mRightToplayout.setLayoutParams(params);
        }
        if (mRightBottomLayout != null && mRightBottomLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRightBottomLayout.getLayoutParams();
            refreshRightBottomLayoutParams(type, params);
            mRightBottomLayout.setLayoutParams(params);
        }
        if (mFiveElementController != null) {
            mFiveElementController.onOrientationChanged(type);
        }
        // A relayout is requested only when isUpdate is set; showFullScreen always sets it.
        if (isUpdate) {
            requestLayout();
        }
    }

    public void refreshPlayerMarginIfNeed(boolean isFullScreen, int screenOrientation) {
        // The base class only records the full-screen state; screenOrientation is not used here.
        mIsFullScreen = isFullScreen;
    }

    /**
     * The player's own view inside the host's player layout: its first child that is not this ad
     * view.
     */
    @Nullable
    public View getPlayerView(ViewGroup playerLayout) {
        if (playerLayout == null) {
            return null;
        }
        // For children [player, this ad view] the result is the player. If this view is the only
        // child, the result is null.
        for (int i = 0; i < playerLayout.getChildCount(); i++) {
            View child = playerLayout.getChildAt(i);
            if (child != this) {
                return child;
            }
        }
        return null;
    }

    /**
     * Shows the download five elements (app name, developer, version, permissions, privacy) once the
     * item carries download channel info; hides an earlier one otherwise.
     */
    public void checkShowDownloadFiveElement() {
        // Here the five elements are only hidden; styles that show them override this method.
        if (mFiveElementController != null) {
            mFiveElementController.hide();
        }
    }

    /**
     * Creates the banner (download guide) controller for the item's banner type, the same
     * mapping as QAdBannerAdHelper.getLayoutId, and posts its show.
     */
    public void checkShowDownloadGuide() {
        // Without a guide layout, an item or the item's link info, no banner is created or
        // refreshed.
        if (mAdGuideLayout == null || mAdItem == null || mAdItem.linkInfo == null) {
            return;
        }
        // When the banner type changes between items, for example from 3 to 7, the old controller
        // is detached and a new one is built. With the same type, the existing controller is
        // reused and only refreshed.
        if (mBannerAdController != null && mBannerAdControllerType != mAdItem.bannerType) {
            mBannerAdController.removeCallbacks();
            mBannerAdController.detach();
            mBannerAdController = null;
        }
        if (mBannerAdController == null) {
            mBannerAdController = createBannerController(mAdItem);
            mBannerAdControllerType = mAdItem.bannerType;
            // A click on the banner button is reported as ACTION_DETAIL; any other banner area is
            // reported as ACTION_FULL_VIDEO.
            mBannerAdController.setEventListener(clickArea -> onDetailClick(
                    clickArea == BannerAdBaseController.ClickArea.BUTTON ? ACTION_DETAIL : ACTION_FULL_VIDEO));
        }
        mBannerAdController.updateAdInfo(mAdItem, 0);
        mBannerAdController.postShowBannerView();
    }

    private BannerAdBaseController createBannerController(AdInsideVideoItem adItem) {
        int bannerType = adItem.bannerType;
        // This check comes before the switch, so a type matching the submarine landscape test
        // never reaches the cases below.
        if (QAdBannerAdHelper.isSubmarineLandscapeVideoOptimizeController(bannerType)) {
            return new BannerAdSubmarineLandscapeVideoController(mAdGuideLayout, this);
        }
        switch (bannerType) {
            case 3:
                return new DynamicBannerAdController(mAdGuideLayout, this);
            case 4:
                return new QAdTimeLineGuideController(mAdGuideLayout, this);
            case 5:
                // Type 5 with an invalid reward guide breaks out of the switch and gets the plain
                // DownloadGuideController.
                if (QAdBannerAdHelper.isRewardGuideValid(adItem)) {
                    return new QAdRewardGuideBannerController(mAdGuideLayout, this);
                }
                break;
            case 6:
                return new QAdRewardDynamicBannerAdController(mAdGuideLayout, this);
            case 7:
                if (QADInsideDataHelper.isUseOptimizeStyleForPortrait()) {
                    return new QadBannerSubmarinePortraitController(mAdGuideLayout, this);
                }
                return new QAdPortraitGuideBannerController(mAdGuideLayout, this);
            case 8:
                return new QadBannerSubmarineSplitFollowVideoController(mAdGuideLayout, this);
            case 9:
                return new QadBannerSubmarineSplitFollowImageController(mAdGuideLayout, this);
            default:
                break;
        }
        // This also covers unknown types and types 0 to 2.
        return new DownloadGuideController(mAdGuideLayout, this);
    }

    public void measureViewToExtraInfo() {
        if (mExtraClickInfo != null) {
            mExtraClickInfo.width = getWidth();
            mExtraClickInfo.height = getHeight();
        }
    }

    /**
     * The click is dropped when no listener is set, and then the size is not measured either.
     */
    public void onDetailClick(int type) {
        if (mListener == null) {
            return;
        }
        measureViewToExtraInfo();
        mListener.onDetailClick(mExtraClickInfo, type);
    }

    public void onSkipTipClick() {
        if (mListener != null) {
            mListener.onSkipTipClick();
        }
    }

    public void onReturnClick() {
        if (mListener != null) {
            mListener.onReturnClick();
        }
    }

    public void onMaxViewReturnClick() {
        if (mListener != null) {
            mListener.onMaxViewReturnClick();
        }
    }

    public void onMaxViewSkipTipClick() {
        if (mListener != null) {
            mListener.onMaxViewSkipTipClick();
        }
    }

    /**
     * The ad's total play time in ms, from the item's video.
     */
    public long getAdTotalDuration() {
        // The result is 0 until an item with a video is set.
        if (mAdItem == null || mAdItem.videoItem == null) {
            return 0;
        }
        return mAdItem.videoItem.duration;
    }

    public Map<String, Object> getVRReportViewInfo() {
        return QAdVrReport.getViewParams(this);
    }

    public void startPlay() {
        // A banner the user has closed is not brought back when playback resumes.
        if (mBannerAdController != null && !mBannerAdController.isUserClosed()) {
            mBannerAdController.postShowBannerView();
        }
    }

    public void pausePlay() {
        if (mBannerAdController != null) {
            // Pending banner shows are cancelled so that none appears while the ad is paused;
            // startPlay posts them again.
            mBannerAdController.removeCallbacks();
        }
    }

    /**
     * Back to the state before any item: banner and five elements hidden, skip point cleared.
     */
    public void resetView() {
        // The banner controller is kept here and reused by the next checkShowDownloadGuide; only
        // close drops it.
        mIsTrueViewSkipPosReached = false;
        isHalfLandingPageShow = false;
        if (mBannerAdController != null) {
            mBannerAdController.removeCallbacks();
        }
        if (mFiveElementController != null) {
            mFiveElementController.hide();
        }
    }

    public void attachTo(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        // If the view is already in this parent, nothing happens, so it is not removed and added
        // again.
        if (getParent() == parent) {
            return;
        }
        // The view is taken out of any previous parent first, because a view can have only one
        // parent; it is then added to fill the new one.
        QAdUIUtils.safeRemoveChildView(this);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the view off the player: pending banner shows are dropped and the view is detached.
     */
    public void close() {
        if (mBannerAdController != null) {
            mBannerAdController.removeCallbacks();
            mBannerAdController.detach();
            // Dropping the controller means the next checkShowDownloadGuide builds a fresh one for
            // the current banner type.
            mBannerAdController = null;
        }
        QAdUIUtils.safeRemoveChildView(this);
    }
}
