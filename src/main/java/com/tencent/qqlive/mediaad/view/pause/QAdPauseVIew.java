/*
 * Shows a pause-time ad as a full-size overlay on a video player container. A caller first calls
 * setData, which picks a poster view subclass from the full-pause flag, adType and screenMode. It
 * may then call setPlayerCapture to blur a player frame for the background, and finally attachTo,
 * which builds the background, poster and optional rich-media layers, adds this view to the player
 * and reports exposure. Poster and rich-media clicks are forwarded to one event listener, and
 * every read or write of that listener holds this object's monitor. close detaches the views and
 * releases bitmaps, rich media and the poster view.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.QAdPauseViewEventListener;
import com.tencent.qqlive.mediaad.pause.fullpause.MarginParams;
import com.tencent.qqlive.mediaad.view.QAdView;
import com.tencent.qqlive.mediaad.view.preroll.QAdRichMediaViewManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.OVBInsideDevReport;
import com.tencent.qqlive.uidetect.annotation.UIDetectClassParam;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.Map;

@UIDetectClassParam(name = "QAdPlayerLayout", isIllegalWhenPlay = true)
public class QAdPauseVIew extends FrameLayout implements QAdView {
    private static final String TAG = "QAdPauseVIew";
    /**
     * Delay in milliseconds between the original-exposure report in adExposure and the
     * valid-exposure check.
     */
    private static final long VALID_TIME_DURATION = 1000;
    /**
     * The visible share of the measured area must be strictly greater than this for a valid
     * exposure.
     */
    private static final float VALID_SIZE_PERCENTAGE = 0.5f;

    /**
     * Set only by setData; stays null or unchanged when no subclass matches, so most callers
     * null-check it first.
     */
    private QAdAbstractPauseImgView mPauseAdImgView;
    private FrameLayout mBlurPauseBackground;
    private QAdPauseUIInfo mPauseAdUIInfo;
    private ViewGroup mMediaPlayerView;
    private Context mContext;
    /**
     * Guarded by the monitor on this instance; setEventListener and every callback that reads it
     * synchronize on it.
     */
    private QAdPauseViewEventListener eventListener;
    /**
     * Snapshotted in attachTo and updated in onWindowFocusChanged; read by the deferred portrait
     * check in onSizeChanged.
     */
    private boolean mHasWindowFocus;
    /**
     * Blurred player frame made by setPlayerCapture, drawn by showBlurBg and recycled in
     * removeAdView.
     */
    private Bitmap mPlayerCapture;
    private QAdRichMediaViewManager mRichMediaViewManager;

    /**
     * Forwards each poster-view callback to eventListener while holding the outer monitor, so a
     * concurrent setEventListener cannot swap the listener mid-call; with no listener the event is
     * dropped.
     */
    private final QAdAbstractPauseImgView.QAdPausePosterClickListener mClickListener
            = new QAdAbstractPauseImgView.QAdPausePosterClickListener() {

        @Override
        public void onShakeComplete(final QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, boolean success) {
            synchronized (QAdPauseVIew.this) {
                if (eventListener != null) {
                    eventListener.onShakeComplete(clickExtraInfo, success);
                }
            }
        }

        @Override
        public void onPostRltClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
            synchronized (QAdPauseVIew.this) {
                if (eventListener != null) {
                    eventListener.onPosterRLTClick(clickExtraInfo);
                }
            }
        }

        @Override
        public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
            synchronized (QAdPauseVIew.this) {
                if (eventListener != null) {
                    eventListener.onActionButtonClick(clickExtraInfo);
                }
            }
        }

        @Override
        public void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
            synchronized (QAdPauseVIew.this) {
                if (eventListener != null) {
                    eventListener.onPosterClick(clickExtraInfo);
                }
            }
        }

        @Override
        public void onTitleClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
            synchronized (QAdPauseVIew.this) {
                if (eventListener != null) {
                    eventListener.onTitleClick(clickExtraInfo);
                }
            }
        }

        @Override
        public void onCloseClick() {
            synchronized (QAdPauseVIew.this) {
                if (eventListener != null) {
                    eventListener.onCloseClick();
                }
            }
        }

        @Override
        public void onTipsClick() {
            synchronized (QAdPauseVIew.this) {
                if (eventListener != null) {
                    eventListener.onTipsClick();
                }
            }
        }

        @Override
        public void showRetainDialog(QAdPauseRetainInfo pauseRetainInfo) {
            synchronized (QAdPauseVIew.this) {
                if (eventListener != null) {
                    eventListener.showRetainDialog(pauseRetainInfo);
                }
            }
        }

        @Override
        public void onExtraReport(String reportKey, Map<String, Object> params) {
            synchronized (QAdPauseVIew.this) {
                if (eventListener != null) {
                    eventListener.onExtraReport(reportKey, params);
                }
            }
        }
    };

    /**
     * Each constructor keeps the given context; modifyContext may later replace it with the
     * hosting Activity.
     */
    public QAdPauseVIew(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public QAdPauseVIew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public QAdPauseVIew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    //入口
    public void attachTo(ViewGroup videoAdPlayerView) {
        if (videoAdPlayerView == null) {
            return;
        }
        // A repeat attach to the same parent is a no-op; if this view has no parent or a different
        // one, attachment proceeds.
        if (mMediaPlayerView != null && (getParent() == mMediaPlayerView)) {
            QAdLog.i(TAG, "has attach, on need attach again");
            return;
        }
        mMediaPlayerView = videoAdPlayerView;

        // The context must be settled before fillDataToView, because every child view is created
        // with mContext.
        modifyContext(videoAdPlayerView);

        // Views are built only when setData already produced a poster view, so setData must
        // precede attachTo or nothing is shown.
        if(null != mPauseAdUIInfo && null != mPauseAdImgView && null != mContext) {
            fillDataToView(mPauseAdUIInfo);
        }

        // Seeds the focus flag so onSizeChanged has a value before the first onWindowFocusChanged
        // arrives.
        mHasWindowFocus = hasWindowFocus();
    }

    /**
     * The blur background is added before the poster so FrameLayout draws the poster above it;
     * rich media goes into the poster's container; exposure runs last, after this view is in the
     * player.
     */
    private void fillDataToView(QAdPauseUIInfo pauseAdUIInfo) {
        showBlurBg(pauseAdUIInfo);
        showPauseAd(pauseAdUIInfo);
        showRichMediaAd(pauseAdUIInfo);
        addView();
        setFocusable(true);
        requestFocus();
        adExposure();
    }

    //移除全屏视图
    public void close() {
        // Views are detached before doDestory recycles the poster bitmap and releases the poster
        // view.
        removeAdView();
        doDestory();
    }

    public void refreshInstallState(boolean isInstalled) {
        if (mPauseAdImgView != null) {
            mPauseAdImgView.refreshInstallState(isInstalled);
        }
    }

    public void refreshActionButtonText(String actionText) {
        // A null or empty label is ignored and the current text stays.
        if (mPauseAdImgView != null && !TextUtils.isEmpty(actionText)) {
            mPauseAdImgView.refreshActionButtonText(actionText);
        }

    }

    public void resetMargin(MarginParams marginParams) {
        // Only the full-pause model view takes margins; every other poster kind ignores the call.
        if (mPauseAdImgView != null
                && mPauseAdImgView instanceof QAdFullPauseImageModelView
                && marginParams != null) {
            ((QAdFullPauseImageModelView) mPauseAdImgView).resetMargin(marginParams);
        }
    }

    /**
     * Returns the poster view's image container, not the player view passed to attachTo.
     */
    public ViewGroup getMediaPlayerView() {
        return mPauseAdImgView.getAdImageContainer();
    }

    public void setData(QAdPauseUIInfo _pauseUIInfo) {
        // A null argument is ignored and the previous UI info and poster view are kept.
        if (_pauseUIInfo == null) {
            return;
        }
        this.mPauseAdUIInfo = _pauseUIInfo;

        // Full-pause mode wins over adType and screenMode.
        if (mPauseAdUIInfo.isFullPauseAdMode()) {
            mPauseAdImgView = new QAdFullPauseImageModelView(mContext);
        } else {
            // Construction errors are logged and swallowed; the field then keeps whatever it held
            // before.
            try {
                initNormoluPauseView();
            } catch (Throwable throwable) {
                QAdLog.e(TAG, throwable);
            }
        }
    }

    // adType: 1 = GP, 2 = SPA, 3 = submarine; screenMode: 2 = full screen, 1 = small screen
    private void initNormoluPauseView() {
        // An unmatched combination assigns nothing; for example adType 2 with screenMode 3 creates
        // no view, so attachTo later builds nothing.
        switch (mPauseAdUIInfo.adType) {
            case 3:
                mPauseAdImgView = new QAdSubmarinePauseImgView(mContext);
                break;
            case 2:
                if (mPauseAdUIInfo.screenMode == 2) {
                    mPauseAdImgView = new QAdSpaFullScreenPauseImgView(mContext);
                }else if (mPauseAdUIInfo.screenMode == 1){
                    mPauseAdImgView = new QAdSpaSmallScreenPauseImgView(mContext);
                }
                break;
            case 1:
                if (mPauseAdUIInfo.screenMode == 2) {
                    mPauseAdImgView = new QAdGpFullScreenPauseImgView(mContext);
                } else if(mPauseAdUIInfo.screenMode == 1){
                    mPauseAdImgView = new QAdGpSmallScreenPauseImgView(mContext);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Same monitor as the callbacks, so the swap is atomic with respect to event delivery.
     */
    public void setEventListener(QAdPauseViewEventListener _eventListener) {
        synchronized (this) {
            eventListener = _eventListener;
        }
    }

    public void setPlayerCapture(Bitmap capture) {
        if (capture != null) {
            // Blurring needs UI info with isBlurBg already set, so setData must come before this
            // call for a blurred background.
            if (mPauseAdUIInfo != null && mPauseAdUIInfo.isBlurBg) {
                QAdLog.d(TAG, "origin blur image: " + capture.getWidth() + "&" + capture.getHeight());
                QAdLog.d(TAG, "Start blur image: " + System.currentTimeMillis());
                try {
                    // If blurring throws, mPlayerCapture keeps its previous value.
                    mPlayerCapture = PauseAdUtils.blurImage(capture);
                } catch (Exception e) {
                    QAdLog.e(TAG, e.getMessage());
                }
                QAdLog.d(TAG, "End blur image: " + System.currentTimeMillis());
            }
        }
        // The raw frame is recycled only when no blurred bitmap exists afterwards, e.g. isBlurBg
        // false and no earlier capture.
        if (mPlayerCapture == null && capture != null) {
            capture.recycle();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        QAdLog.d(TAG, "onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
        // The check is deferred to a posted runnable, so orientation and focus are read after this
        // callback returns.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // Fires onScreenVertical only for full-screen ads (screenMode 2), either in
                // portrait with window focus or in picture-in-picture regardless of orientation.
                if (((!PauseAdUtils.isLandscape(mContext) && mHasWindowFocus) || PauseAdUtils.isPictureInPictureMode())
                        && mPauseAdUIInfo != null && mPauseAdUIInfo.screenMode == 2) {
                    QAdLog.d(TAG, "onSizeChanged, is portrait");
                    synchronized (QAdPauseVIew.this) {
                        if (eventListener != null) {
                            eventListener.onScreenVertical();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Stored before super so any work triggered by the callback sees the new value.
        mHasWindowFocus = hasWindowFocus;
        Log.i(TAG, "onWindowFocusChanged， hasWindowFocus = " + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    // 处理内部生命周期回调
    private void doDestory() {
        // The rich-media manager is released and dropped so a later showRichMediaAd starts fresh.
        if (mRichMediaViewManager != null) {
            mRichMediaViewManager.releaseRichMedia();
            mRichMediaViewManager = null;
        }

        // The UI info is cleared only when it carried a poster bitmap, which is recycled first.
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.posterImg != null) {
            mPauseAdUIInfo.posterImg.recycle();
            mPauseAdUIInfo = null;
            QAdLog.d(TAG, "PauseAd has destoryed");
        }
        // Cancels a pending valid-exposure check so no onAdValidExposure fires after close.
        if (mValidExposureRunnable != null) {
            removeCallbacks(mValidExposureRunnable);
        }
        if (mPauseAdImgView != null) {
            mPauseAdImgView.releaseAd();
        }
    }

    private void addView() {
        // Does nothing if attachTo never set a player view; otherwise covers the player with
        // MATCH_PARENT.
        if (mMediaPlayerView != null) {
            OVBInsideDevReport.reportPauseAddView(true);
            mMediaPlayerView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void showRichMediaAd(QAdPauseUIInfo adUIInfo) {

        if (mPauseAdImgView == null) {
            QAdLog.e(TAG, "error, mPauseAdImgView is null when showRichMediaAd.");
            return;
        }

        // The rich-media layer is built only when H5 is supported and the ad is flagged as rich
        // media.
        if(AdCoreUtils.isH5Supported() && adUIInfo != null && adUIInfo.isRichMedia) {
            FrameLayout middlesContainer = new FrameLayout(mContext);
            FrameLayout.LayoutParams middlesLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // Inserted at index 1, so it sits above the container's first child and below any
            // later ones.
            mPauseAdImgView.getAdImageContainer().addView(middlesContainer, 1, middlesLP);
            // Any earlier manager is released before being replaced.
            if (mRichMediaViewManager != null) {
                mRichMediaViewManager.releaseRichMedia();
            }
            mRichMediaViewManager = new QAdRichMediaViewManager();
            // Rich-media clicks come back through mOnRichMediaAdEventListener.onMraidViewClick.
            mRichMediaViewManager.createRichMediaAd(mContext, adUIInfo.richMediaItem, adUIInfo.requestId, adUIInfo.definition, 0, false, middlesContainer, null, mOnRichMediaAdEventListener);
        }

    }

    private void showPauseAd(QAdPauseUIInfo adUIInfo) {

        if (mPauseAdImgView == null) {
            QAdLog.e(TAG, "error, mPauseAdImgView is null when showPauseAd.");
            return;
        }

        mPauseAdImgView.setData(adUIInfo);
        // The click listener is set before the view is added, so no early tap is lost.
        mPauseAdImgView.setQAdPauseImgClickListener(mClickListener);
        //全屏暂停广告尺寸
        LayoutParams fullPauseImgSizeParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fullPauseImgSizeParam.gravity = Gravity.CENTER;
        // Gives the poster view the player container it is drawn over.
        mPauseAdImgView.setParentView(mMediaPlayerView);
        addView(mPauseAdImgView, fullPauseImgSizeParam);
    }

    private void showBlurBg(QAdPauseUIInfo adUIInfo) {

        //全屏暂停广告尺寸
        LayoutParams fullPauseSizeParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Built only for blur ads: with a capture, the frame is stretched FIT_XY under a
        // semi-transparent black layer; without one, an opaque dark grey layer fills the area.
        if (adUIInfo.isBlurBg) {
            mBlurPauseBackground = new FrameLayout(mContext);

            FrameLayout blackCoverBg = new FrameLayout(mContext);
            if (mPlayerCapture != null) {
                ImageView backgourndCaptureImg = new ImageView(mContext);
                backgourndCaptureImg.setImageBitmap(mPlayerCapture);
                backgourndCaptureImg.setScaleType(ImageView.ScaleType.FIT_XY);
                mBlurPauseBackground.addView(backgourndCaptureImg, fullPauseSizeParam);
                blackCoverBg.setBackgroundColor(Color.parseColor("#7F000000"));
            } else {
                blackCoverBg.setBackgroundColor(Color.parseColor("#111111"));
            }

            mBlurPauseBackground.addView(blackCoverBg, fullPauseSizeParam);
            addView(mBlurPauseBackground, fullPauseSizeParam);
        }
    }

    /**
     * Original exposure is reported at once; the valid check runs VALID_TIME_DURATION (1000 ms)
     * later under the same lock.
     */
    private void adExposure() {
        synchronized (this) {
            if (eventListener != null) {
                eventListener.onAdOriginExposure();
            }
            postDelayed(mValidExposureRunnable, VALID_TIME_DURATION);
        }
    }

    private void modifyContext(ViewGroup videoAdPlayerView) {
        // Prefers the Activity behind the player's root view; any other context type leaves
        // mContext as it was.
        if (videoAdPlayerView != null && videoAdPlayerView.getRootView() != null) {
            Context adviewContext = videoAdPlayerView.getRootView().getContext();
            if (adviewContext instanceof Activity) {
                mContext = adviewContext;
            }
        }
        // The application context is used only when no context is set at all.
        if (mContext == null) {
            mContext = QADUtilsConfig.getAppContext();
            QAdLog.e(TAG, "attachTo: get view attached activity failed");
        }
    }

    private void removeAdView() {
        // Children are removed before this view leaves its parent.
        if (this.getParent() != null) {
            QAdLog.i(TAG, "real detachView");
            this.removeAllViews();
            ((ViewGroup) this.getParent()).removeView(this);
        }
        // The blurred capture is recycled only when a blur background was built.
        if (mBlurPauseBackground != null) {
            mBlurPauseBackground.removeAllViews();
            if (mBlurPauseBackground.getParent() != null) {
                ((ViewGroup) mBlurPauseBackground.getParent()).removeView(mBlurPauseBackground);
            }
            if(null != mPlayerCapture && !mPlayerCapture.isRecycled()) {
                mPlayerCapture.recycle();
                mPlayerCapture = null;
            }
        }
    }

    /**
     * Runs once after adExposure; valid exposure is reported only when the visible share exceeds
     * VALID_SIZE_PERCENTAGE and the view is shown.
     */
    private Runnable mValidExposureRunnable = new Runnable() {
        @Override
        public void run() {
            if (checkValidSize(QAdPauseVIew.this)) {
                if (QAdPauseVIew.this.isShown()) {
                    synchronized (QAdPauseVIew.this) {
                        if (eventListener != null) {
                            eventListener.onAdValidExposure();
                        }
                    }
                }
            }
        }
    };

    /**
     * The ratio is visible width over measured width times visible height over measured height.
     * For example, measured 1000×600 with 800×400 visible gives 0.8 × 0.667 ≈ 0.533, which is
     * valid; 700×400 visible gives 0.467, which is not.
     */
    private boolean checkValidSize(View view) {
        if (view == null) {
            return false;
        }
        Rect effectiveRect = new Rect();
        view.getGlobalVisibleRect(effectiveRect);
        return (1.0f * (effectiveRect.right - effectiveRect.left)
                / getMeasuredWidth() * (effectiveRect.bottom - effectiveRect.top)
                / getMeasuredHeight()) > VALID_SIZE_PERCENTAGE;
    }

    /**
     * Only onMraidViewClick acts; every other callback is a no-op or returns 0 or null.
     */
    public QAdRichMediaViewManager.OnRichMediaAdEventListener mOnRichMediaAdEventListener = new QAdRichMediaViewManager.OnRichMediaAdEventListener() {
        @Override
        public void onCreateMraidViewSuccess() {

        }

        @Override
        public void onCreateMraidViewFailed() {

        }

        @Override
        public void setLoadingViewVisible(boolean visible) {

        }

        @Override
        public void seekVideo(int seekTimeInMs) {

        }

        @Override
        public void onMraidViewClick(String url, int actionType) {

            synchronized (QAdPauseVIew.this) {
                // Only actionType 2 is forwarded as a rich-media click; other types are dropped.
                if (actionType == 2 && eventListener != null) {
                    eventListener.onRichMediaClick(url);
                }
            }

        }

        @Override
        public float getVideoPlayedProgress() {
            return 0;
        }


        @Override
        public String getAnchorInfoJson() {
            return null;
        }

        @Override
        public int getPlayedPosition() {
            return 0;
        }

        @Override
        public void onCustomCommand(String command, Object data) {

        }

        @Override
        public void onInsideViewVisibilityChange(int visibility, int action) {

        }
    };
}
