/*
 * Shows a split-screen anchor ad, either an image or a muted looping video, then hands the player
 * area to the host through custom commands. loadAd(AdSplitPlayerItem) checks that the app is in
 * the foreground, that the item is valid and that the parent has a size, then starts an image
 * download or prepares a MediaPlayer. When the media is ready and the order passes the expiry
 * check, it builds the full-screen view, sends START_SPLIT_SCREEN with control params, and adds
 * the view to the container obtained from the listener registered through those params. A video
 * that fails before its first frame falls back to the image. View callbacks route clicks to the
 * action handler, and closeAd sends END_SPLIT_SCREEN and completion.
 */
package com.tencent.qqlive.mediaad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Size;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.pause.fullpause.ISplitAdMgr;
import com.tencent.qqlive.mediaad.pause.fullpause.QAdSplitControlParams;
import com.tencent.qqlive.mediaad.view.anchor.split.QAdSplitFullScreenView;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdSplitPlayerItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLiveSuperCornerShowCDChecker;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.AppUtils;

import java.io.File;
import java.io.IOException;

/**
 * 分屏锚点广告的控制器，画板分屏的接入方式，画板之间的交互是通过CustomCommand来交互
 */
public class QAdSplitPlayerController extends QAdAnchorBaseController implements QAdSplitFullScreenView.AdSplitViewCallback {
    private static final String TAG = "QAdSplitPlayerController";
    /**
     * Animation duration passed into the split control params built by getSplitControlParams.
     */
    private static final int SPLIT_ANIMATOR_DURATION = 200;
    /**
     * Pixel margins used by getPlayerShowRect; landscape and portrait differ only on the right
     * edge.
     */
    private static final int RIGHT_MARGIN_LANDSCAPE = AppUtils.dpToPx(284);
    private static final int LEFT_MARGIN = AppUtils.dpToPx(12);
    private static final int TOP_MARGIN = AppUtils.dpToPx(42);
    private static final int RIGHT_MARGIN_PORTRAIT = AppUtils.dpToPx(136);
    private static final int BOTTOM_MARGIN = AppUtils.dpToPx(42);

    private AdSplitPlayerItem mAdSplitPlayerItem;
    private QAdSplitFullScreenView mSplitFullScreenView;
    private MediaPlayer mMediaPlayer;
    private AdOrderItem mAdOrderItem;
    /**
     * Player rects cached per orientation, built on first use and then reused without
     * recomputation, even if the parent later resizes.
     */
    private Rect mLandscapeRect;
    private Rect mPortraitRect;
    /**
     * Set to MEDIA_INFO_VIDEO_RENDERING_START once the first video frame renders; the error
     * listener reads it to choose between closing and falling back to the image.
     */
    private int mMediaFlag;

    /**
     * Received through the ISplitAdMgr inside the START_SPLIT_SCREEN params; attachToParent does
     * nothing while it is null.
     */
    private ISplitAdMgr.IFullPauseAdListener mFullPauseAdListener;

    private QAdReportBaseInfo mQAdReportBaseInfo;
    private QAdActionHandler mActionHandler;

    public QAdSplitPlayerController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    /**
     * The full-screen view is later built from mContext, so a non-Activity context is swapped for
     * the current top Activity when one exists.
     */
    public QAdSplitPlayerController(Context context, IEventHandler eventHandler, ViewGroup parentView) {
        super(context, eventHandler);
        mParentView = parentView;

        if (!(context instanceof Activity)) {
            Activity topActivity = QADActivityServiceAdapter.getTopActivity();
            if (topActivity != null) {
                mContext = topActivity;
            }
        }
    }


    /**
     * Each early exit calls closeAd, which also sends END_SPLIT_SCREEN and completion to the
     * listener. An adShowType other than 1 or 2 passes all checks but loads nothing and does not
     * close.
     */
    public void loadAd(AdSplitPlayerItem adSplitPlayerItem) {
        if (!QAdAppSwitchObserver.isAppOnForeground()) {
            QAdLog.i(TAG, "loadAd failed , app is in background");
            closeAd();
            return;
        }

        if (!checkSplitPlayerItemValid(adSplitPlayerItem)) {
            QAdLog.i(TAG, "loadAd failed splitItem is invalid");
            closeAd();
            return;
        }

        if (mParentView == null || mParentView.getHeight() == 0 || mParentView.getWidth() == 0) {
            QAdLog.i(TAG, "loadAd failed parent view is invalid!");
            closeAd();
            return;
        }

        // 判断是显示图片还是视频
        if (adSplitPlayerItem.adShowType == 1) {
            // 显示图片
            fetchImage();
        } else if (adSplitPlayerItem.adShowType == 2) {
            // 显示视频
            loadVideo();
        }

    }

    /**
     * Stores the item and its order into fields before the remaining checks, so getOrderId and the
     * click path see this item even when it is rejected. The image URL is required for both show
     * types, because the image is the fallback for video.
     */
    private boolean checkSplitPlayerItemValid(AdSplitPlayerItem adSplitPlayerItem) {
        if (adSplitPlayerItem == null) {
            QAdLog.i(TAG, "loadAd failed, adSplitPlayerItem is null");
            return false;
        }

        mAdSplitPlayerItem = adSplitPlayerItem;
        mAdOrderItem = adSplitPlayerItem.orderItem;

        // 展示时长为0
        if (adSplitPlayerItem.adShowDuration <= 0) {
            QAdLog.i(TAG, "loadAd failed, adShowDuration == 0");
            return false;
        }

        // 全屏图片地址为空
        if (TextUtils.isEmpty(adSplitPlayerItem.fullScreenImageUrl)) {
            QAdLog.i(TAG, "loadAd failed, fullScreenImageUrl is empty");
            return false;
        }

        //视频地址为空
        if ((adSplitPlayerItem.adShowType == 2) && TextUtils.isEmpty(adSplitPlayerItem.fullScreenVideoUrl)) {
            QAdLog.i(TAG, "loadAd failed, fullScreenVideoUrl is empty");
            return false;
        }

        return true;
    }

    /**
     * Runs the base close, then tells the host to leave split mode, then reports completion.
     */
    @Override
    public void closeAd() {
        QAdLog.i(TAG, "closeAd");
        super.closeAd();
        exitSplitMode();
        notifyAdCompleted();
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        // Uses the fixed type 11, the order id from the item (null when the item or order is
        // absent), and mAnchorId.
        return new QAdAnchorAdInfo(11, getOrderId(), mAnchorId);
    }

    private void enterSplitMode() {
        QAdLog.i(TAG, "enterSplitMode");
        QAdSplitControlParams params = getSplitControlParams();

        QAdAnchorBaseController.IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            // The params carry the ISplitAdMgr through which the host asks for the player rect and
            // registers the listener that attachToParent needs.
            anchorAdListener.onCustomCommand("", "START_SPLIT_SCREEN", params);
        }
    }

    private void exitSplitMode() {
        QAdLog.i(TAG, "exitSplitMode");

        QAdAnchorBaseController.IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            anchorAdListener.onCustomCommand("", "END_SPLIT_SCREEN", 2);
        }
    }

    /**
     * Sizes the view to the parent view's current width and height; mParentView was checked
     * non-null and non-empty in loadAd.
     */
    private void attachToParent() {
        QAdLog.i(TAG, "attachToParent");
        if (mFullPauseAdListener == null) {
            return;
        }
        ViewGroup parentContainer = mFullPauseAdListener.getParentContainer();
        if (parentContainer != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mParentView.getWidth(), mParentView.getHeight());
            parentContainer.addView(mSplitFullScreenView, params);
        }
    }

    /**
     * 加载图片
     */
    private void fetchImage() {
        QAdLog.i(TAG, "fetchImage");

        QAdFileFetcher fileFetcher = new QAdFileFetcher();
        fileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {
            @Override
            public void onFetchImgSuccessed(Bitmap bitmap, String s, String s1, boolean b) {
                // Runs on the fetcher's callback thread; only the view work below is posted to the
                // UI thread.
                String orderId = mAdOrderItem != null ? mAdOrderItem.orderId : null;
                if (!QAdLiveSuperCornerShowCDChecker.checkExpire(orderId)) {
                    closeAd();
                    QAdLog.i(TAG, "checkExpire image failed !");
                    return;
                }

                QAdLog.i(TAG, "onFetchImgSuccessed");
                QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                    initSplitFullScreenView();
                    mSplitFullScreenView.prepareShowImage(bitmap);
                    // After a failed video, the view may already be attached by the prepared path;
                    // adding a child that already has a parent throws in Android, so split mode is
                    // only started on the first attach.
                    if (mSplitFullScreenView.getParent() == null) {
                        startShowAd();
                    }
                });
            }

            @Override
            public void onFetchFileSuccessed(File file, String s, boolean b) {
            }

            @Override
            public void onFetchFailed(int i, String s, int i1, String s1, String s2) {
                QAdLog.i(TAG, "onFetchFailed");
                closeAd();
            }
        });

        // A failed fetch closes the ad, so a video error that falls back here ends with closeAd if
        // the image also fails.
        fileFetcher.fetchImg(mAdSplitPlayerItem.fullScreenImageUrl, "");
    }

    /**
     * 预加载视频
     */
    private void loadVideo() {
        QAdLog.i(TAG, "loadVideo");
        try {
            initMediaPlayer();
            // Returning false leaves the info event to MediaPlayer's default handling.
            mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mMediaFlag = what;
                }
                return false;
            });

            mMediaPlayer.setOnPreparedListener(mp -> {
                // Prepared callbacks are posted to the UI thread because they build and attach
                // views.
                QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                    String orderId = mAdOrderItem != null ? mAdOrderItem.orderId : null;
                    if (!QAdLiveSuperCornerShowCDChecker.checkExpire(orderId)) {
                        releaseMedia();
                        closeAd();
                        QAdLog.i(TAG, "checkExpire video failed!");
                        return;
                    }

                    initSplitFullScreenView();
                    mSplitFullScreenView.preparePlayVideo(mMediaPlayer);
                    startShowAd();
                });
            });

            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // If the video already rendered, the ad just closes; otherwise the player is
                // released and the image is fetched instead.
                if (mMediaFlag == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // 之前已渲染成功，直接结束
                    closeAd();
                } else {
                    // 异常情况，尝试去展示图片广告
                    releaseMedia();
                    fetchImage();
                }
                return false;
            });

            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            releaseMedia();
            fetchImage();
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Muted, looping and cropped to fill, so the video plays silently for as long as the view
     * shows it.
     */
    private void initMediaPlayer() throws IOException {
        mMediaPlayer = new ReportMediaPlayer();
        mMediaPlayer.reset();
        mMediaPlayer.setDataSource(mAdSplitPlayerItem.fullScreenVideoUrl);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setVolume(0, 0);// 静音
        mMediaPlayer.setLooping(true);// 循环播放
        mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    /**
     * Exceptions from release are logged and swallowed so the fallback or close that follows still
     * runs.
     */
    private void releaseMedia() {
        MediaPlayer mediaPlayer = mMediaPlayer;
        if (mediaPlayer == null) {
            return;
        }

        try {
            mMediaPlayer.release();
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * The split command goes out before the view is attached, because attachToParent needs the
     * container from the listener passed in that command.
     */
    private void startShowAd() {
        // 进入分屏
        enterSplitMode();
        // 挂载到父视图层
        attachToParent();
    }

    /**
     * Created only once, so a fallback image goes into the same view that a video may have used.
     */
    private void initSplitFullScreenView() {
        if (mSplitFullScreenView == null) {
            mSplitFullScreenView = new QAdSplitFullScreenView(mContext);
            mSplitFullScreenView.setViewCallBack(this);
            mSplitFullScreenView.setAdSplitPlayerItem(mAdSplitPlayerItem);
            mSplitFullScreenView.onInit();
        }
    }

    /**
     * 展示区域恰好是播放器展示的区域
     */
    public Rect getPlayerShowRect() {
        // The landscape branch reads the full-screen view's adjust margin, so
        // initSplitFullScreenView must have run first. Example in portrait with a 1000x600 px
        // parent at density 1: left 12, top 42, right 1000-136=864, bottom 600-42=558.
        if (Utils.isLandscape(mContext)) {
            // 横屏
            if (mLandscapeRect == null) {
                mLandscapeRect = new Rect();
                mLandscapeRect.left = LEFT_MARGIN;
                mLandscapeRect.top = TOP_MARGIN;
                // 横屏情况下右边距还要减去全屏视图给出的调整值
                mLandscapeRect.right = mParentView.getWidth() - RIGHT_MARGIN_LANDSCAPE - mSplitFullScreenView.getAdjustRightMargin();
                mLandscapeRect.bottom = mParentView.getHeight() - BOTTOM_MARGIN;
            }

            return mLandscapeRect;
        }

        // 竖屏
        if (mPortraitRect == null) {
            mPortraitRect = new Rect();
            mPortraitRect.left = LEFT_MARGIN;
            mPortraitRect.top = TOP_MARGIN;
            mPortraitRect.right = mParentView.getWidth() - RIGHT_MARGIN_PORTRAIT;
            mPortraitRect.bottom = mParentView.getHeight() - BOTTOM_MARGIN;
        }
        return mPortraitRect;
    }

    private String getOrderId() {
        if (mAdSplitPlayerItem != null && mAdSplitPlayerItem.orderItem != null) {
            return mAdSplitPlayerItem.orderItem.orderId;
        }

        return null;
    }

    @NonNull
    private QAdSplitControlParams getSplitControlParams() {
        // getPlayerTargetRect ignores the size and float it receives and always returns the
        // orientation rect. The manager's closeAd only detaches the view; it does not run this
        // controller's closeAd.
        return new QAdSplitControlParams(2, new AccelerateDecelerateInterpolator(), SPLIT_ANIMATOR_DURATION,
                AppUIUtils.dip2px(8), 0, 1.0f,
                new ISplitAdMgr() {

                    @Override
                    public Rect getPlayerTargetRect(@NonNull Size size, float v) {
                        Rect playerShowRect = getPlayerShowRect();
                        QAdLog.i(TAG, "getPlayerShowRect : " + playerShowRect.toShortString());
                        return playerShowRect;
                    }

                    @Override
                    public void setFullPauseAdListener(@NonNull IFullPauseAdListener iFullPauseAdListener) {
                        mFullPauseAdListener = iFullPauseAdListener;
                    }

                    @Override
                    public void closeAd() {
                        QADUtil.safeRemoveChildView(mSplitFullScreenView);
                    }
                });
    }

    @Override
    public void onVideoViewClick() {
        QAdLog.i(TAG, "onVideoViewClick");
        // With clickType 1, taps on the video or image open page 1014; any other value ignores
        // them.
        if (mAdSplitPlayerItem.clickType == 1) {
            handleClick(1014);
        }
    }

    @Override
    public void onImageViewClick() {
        QAdLog.i(TAG, "onImageViewClick");
        if (mAdSplitPlayerItem.clickType == 1) {
            handleClick(1014);
        }
    }

    @Override
    public void onActionBtnClick() {
        QAdLog.i(TAG, "onActionBtnClick");
        // The action button reacts to any non-zero clickType, using page 1021.
        if (mAdSplitPlayerItem.clickType != 0) {
            handleClick(1021);
        }
    }

    @Override
    public void onCloseBtnClick() {
        QAdLog.i(TAG, "onCloseBtnClick");
        closeAd();
    }

    @Override
    public void onAdShowStart() {
        QAdLog.i(TAG, "onAdShowStart");
        AdOrderItem adOrderItem = mAdSplitPlayerItem.orderItem;
        // The exposure uses the fixed value 1000 and the request id encrypted per request; a null
        // result is only logged, and nothing is sent.
        QAdStandardExposureReportInfo standardExposureReportInfo = QAdStandardExposureReportInfo.createExposureInfo(
                adOrderItem, 1000, QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0);

        if (standardExposureReportInfo != null) {
            standardExposureReportInfo.setNeedRetry(needRetryReport());
            standardExposureReportInfo.sendReport(null);
        }else{
            QAdLog.i(TAG, "standardExposureReportInfo is null");
        }

    }

    @Override
    public void onAdShowComplete() {
        QAdLog.i(TAG, "onAdShowComplete");
        closeAd();
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    /**
     * Click info and the action handler are rebuilt on every click; the click goes out only if
     * both were built. Landscape is reported to the handler as real full screen.
     */
    private void handleClick(int page) {
        QAdLog.i(TAG, "handleClick");
        initClickInfo(page);
        if (mQAdReportBaseInfo != null && mActionHandler != null) {
            mQAdReportBaseInfo.setNeedRetry(needRetryReport());
            mActionHandler.setIsRealFullScreen(Utils.isLandscape(mContext));
            mActionHandler.doClick(mQAdReportBaseInfo, null);
            QAdLog.i(TAG, "[CLICK] 执行点击事件");
        }
    }

    @Override
    public void loadAd(ViewGroup parentView, AdAnchorItem adAnchorItem, QAdRequestInfo requestParams) {
        super.loadAd(parentView, adAnchorItem, requestParams);
        QAdLog.i(TAG, "loadAd");
    }

    /**
     * The core action gets getRequestId(), while the click report info is built from the
     * mRequestId field directly; useNewSplitHalfPage is forced on for every click from this ad.
     */
    private void initClickInfo(int page) {
        AdOrderItem orderItem = mAdOrderItem;
        AdSplitPlayerItem splitPlayerItem = mAdSplitPlayerItem;
        // 获取点击信息
        QADCoreActionInfo actionInfo = QAdAnchorDataHelper.makeCoreAction(orderItem,
                splitPlayerItem.shareItem, splitPlayerItem.extraReportItem, getRequestId());
        actionInfo.useNewSplitHalfPage = true;
        mQAdReportBaseInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(this.mAdOrderItem, mRequestId, null, actionInfo.eAdActionType, page);
        mActionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, mContext);
    }

    // 上报是否需要重试
    private boolean needRetryReport() {
        // True only when the item, its extra report item and that item's needRetryReport flag are
        // all present and set.
        if (mAdSplitPlayerItem != null
                && mAdSplitPlayerItem.extraReportItem != null
                && mAdSplitPlayerItem.extraReportItem.needRetryReport) {
            return true;
        }

        return false;
    }

    private void notifyAdCompleted() {
        QAdLog.i(TAG, "notifyAdCompleted");
        QAdAnchorBaseController.IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            // The first argument is empty and the flag false, the same for every close path.
            anchorAdListener.onAdCompleted("", false);
        }
    }
}
