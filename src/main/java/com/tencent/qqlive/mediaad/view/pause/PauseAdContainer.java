/*
 * Hosts a pause ad on top of the player: setData chooses one of four image-view variants from
 * pauseType and index, and setPlayerCapture can turn a player frame into a blurred backdrop.
 * attachTo then adds the backdrop, the image view and any rich media, adds this container to the
 * given parent and schedules a single exposure check one second later. Clicks, rich-media actions,
 * exposure and portrait changes all reach one PauseAdListener, which is read and written only
 * while holding this container's monitor. The calls depend on their order: setData, then
 * setPlayerCapture and setEventListener, then attachTo, and finally release, which removes the
 * views, recycles the bitmaps and cancels the pending check.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.mediaad.data.pause.AdPauseUiInfo;
import com.tencent.qqlive.mediaad.view.preroll.QAdRichMediaViewManager;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.AdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.MainThreadHandler;

public class PauseAdContainer extends FrameLayout {
    private static final String TAG = "QAdPauseVIew";
    /**
     * The parent passed to attachTo; attachTo compares it with getParent() so it does not attach
     * again while this view is still its child.
     */
    private ViewGroup attachedParent;
    /**
     * Set by setData from pauseType and index; it stays null, or keeps the previous instance, for
     * any other combination, and then attachTo shows nothing.
     */
    private PauseAdBaseView pauseAdImgView;
    private QAdRichMediaViewManager richMediaView;
    private FrameLayout blurContainer = null;
    /**
     * The blurred frame made by setPlayerCapture; showBackground reads it and detachViews recycles
     * it.
     */
    private Bitmap blurBitmap = null;
    /**
     * Starts as the constructor context and is replaced by the root view's Activity in
     * resolveContext; it is used to build child views and to load rich media.
     */
    private Context context = null;
    private AdPauseUiInfo adData = null;
    /**
     * Window-focus state read by the onSizeChanged callback; it is set when attaching and on each
     * focus change.
     */
    private boolean hasFocus = false;
    /**
     * Every read and write of this field holds the container's monitor, so setEventListener and
     * the callbacks that use the listener never overlap.
     */
    private PauseAdListener eventListener = null;
    /**
     * Every callback here is a no-op or returns a zero or null default except sendAction, which
     * forwards only action code 2 to onRichMediaEvent.
     */
    QAdRichMediaViewManager.RichMediaController richMediaListener = new QAdRichMediaViewManager.RichMediaController() {
        @Override
        public void onRichMediaReady() {
        }

        @Override
        public void onLoadFailed() {
        }

        @Override
        public void seekTo(int i) {
        }

        @Override
        public int getPlayedPosition() {
            return 0;
        }

        @Override
        public float getPlayedProgress() {
            return 0.0f;
        }

        @Override
        public void setZipLoading(boolean z) {
        }

        @Override
        public void setObjectVisibility(int i, int i2) {
        }

        @Override
        public void setExtra(String str, Object obj) {
        }

        @Override
        public String getAnchorInfoJson() {
            return null;
        }

        @Override
        public void sendAction(String str, int i) {
            synchronized (PauseAdContainer.this) {
                if (i == 2) {
                    if (PauseAdContainer.this.eventListener != null) {
                        PauseAdContainer.this.eventListener.onRichMediaEvent(str);
                    }
                }
            }
        }
    };
    /**
     * Runs once, one second after showAd, and reports exposure only if the container is shown and
     * more than half visible at that moment; it does not retry.
     */
    private Runnable visibilityChecker = new Runnable() {
        @Override
        public void run() {
            if (PauseAdContainer.this.isViewVisibleEnough(PauseAdContainer.this) && PauseAdContainer.this.isShown()) {
                synchronized (PauseAdContainer.this) {
                    if (PauseAdContainer.this.eventListener != null) {
                        PauseAdContainer.this.eventListener.onAdExposed();
                    }
                }
            }
        }
    };

    /**
     * Events forwarded to the host: the image view's four click callbacks, the rich-media action,
     * onAdPrepare and onAdExposed from the visibility check, and the portrait change.
     */
    public interface PauseAdListener {
        void onAdBackgroundClicked();

        void onAdButtonClicked(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

        void onAdClicked(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

        void onAdCloseClicked();

        void onAdExposed();

        void onAdPrepare();

        void onPortraitChanged();

        void onRichMediaEvent(String str);
    }

    public PauseAdContainer(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Null input is ignored and keeps any earlier data. Example: pauseType 2 with index 1 gives
     * PauseAdCompactView and pauseType 1 with index 1 gives PauseAdNarrowView; any other pauseType
     * or index leaves pauseAdImgView as it was. Call this before attachTo, which shows the ad only
     * when both the data and the view exist.
     */
    public void setData(AdPauseUiInfo adPauseUiInfo) {
        if (adPauseUiInfo != null) {
            this.adData = adPauseUiInfo;
            try {
                switch (this.adData.pauseType) {
                    case 1:
                        if (this.adData.index == 2) {
                            this.pauseAdImgView = new PauseAdFixedWidthView(this.context, this.adData.aspectRatio);
                            return;
                        } else if (this.adData.index == 1) {
                            this.pauseAdImgView = new PauseAdNarrowView(this.context, this.adData.aspectRatio);
                            return;
                        } else {
                            return;
                        }
                    case 2:
                        if (this.adData.index == 2) {
                            this.pauseAdImgView = new PauseAdWideView(this.context, this.adData.aspectRatio);
                            return;
                        } else if (this.adData.index == 1) {
                            this.pauseAdImgView = new PauseAdCompactView(this.context, this.adData.aspectRatio);
                            return;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            } catch (Throwable th) {
                // An error while building a view is logged instead of thrown, and pauseAdImgView
                // keeps its previous value.
                QAdLog.error(TAG, th);
            }
        }
    }

    public void attachTo(ViewGroup viewGroup) {
        // Example: a second attachTo with the same parent while this view is still attached does
        // nothing, and a null parent is always ignored.
        if (viewGroup != null && (this.attachedParent == null || getParent() != this.attachedParent)) {
            this.attachedParent = viewGroup;
            resolveContext(viewGroup);
            if (this.adData != null && this.pauseAdImgView != null && this.context != null) {
                showAd(this.adData);
            }
            // Taken here because onWindowFocusChanged reports only later changes.
            this.hasFocus = hasWindowFocus();
        }
    }

    public void setAdFocus(boolean z) {
        if (this.pauseAdImgView != null) {
            this.pauseAdImgView.setShowFirstSubTitle(z);
        }
    }

    public void setAdText(String str) {
        // Empty or null text is ignored, so any earlier extra text stays in place.
        if (this.pauseAdImgView != null && !TextUtils.isEmpty(str)) {
            this.pauseAdImgView.setExtraText(str);
        }
    }

    private void resolveContext(ViewGroup viewGroup) {
        // Uses the Activity behind the parent's root view when there is one; a root context that
        // is not an Activity is ignored and the current context is kept.
        if (viewGroup != null && viewGroup.getRootView() != null) {
            Context context = viewGroup.getRootView().getContext();
            if (context instanceof Activity) {
                this.context = context;
            }
        }
        // The application context is used only when no context is known at all.
        if (this.context == null) {
            this.context = AdEnvironment.getApplication();
            QAdLog.error(TAG, "attachTo: get view attached activity failed");
        }
    }

    private void showAd(AdPauseUiInfo adPauseUiInfo) {
        // The background goes in before the image view so it is drawn beneath it in this
        // FrameLayout. Rich media needs the image view's container, so it comes after
        // showPauseImage. Focus and the exposure check follow once this container has been added
        // to the parent.
        showBackground(adPauseUiInfo);
        showPauseImage(adPauseUiInfo);
        showRichMedia(adPauseUiInfo);
        attachToParent();
        setFocusable(true);
        requestFocus();
        scheduleVisibilityCheck();
    }

    private void attachToParent() {
        if (this.attachedParent != null) {
            this.attachedParent.addView(this);
        }
    }

    public void setPlayerCapture(Bitmap bitmap) {
        // Blurs only when data is already set and its flagSet is true, so setData must come first,
        // and the capture has to arrive before attachTo for showBackground to use it.
        if (bitmap != null && this.adData != null && this.adData.flagSet) {
            QAdLog.debug(TAG, "origin blur image: " + bitmap.getWidth() + "&" + bitmap.getHeight());
            QAdLog.debug(TAG, "Start blur image: " + System.currentTimeMillis());
            try {
                this.blurBitmap = AdUtils.applyBlur(bitmap);
            } catch (Exception e) {
                QAdLog.error(TAG, e.getMessage());
            }
            QAdLog.debug(TAG, "End blur image: " + System.currentTimeMillis());
        }
        // The capture is recycled whenever there is no blurred bitmap, which means blurring was
        // skipped or failed; once blurBitmap exists, the capture is not recycled here.
        if (this.blurBitmap == null && bitmap != null) {
            bitmap.recycle();
        }
    }

    private void showPauseImage(AdPauseUiInfo adPauseUiInfo) {
        if (this.pauseAdImgView == null) {
            QAdLog.error(TAG, "error, mPauseAdImgView is null when showPauseAd.");
            return;
        }
        this.pauseAdImgView.setData(adPauseUiInfo);
        // Each image-view callback is passed to the container's listener under the container lock,
        // and a null listener drops the event.
        this.pauseAdImgView.setQAdPauseImgClickListener(new PauseAdBaseView.PauseAdListener() {
            @Override
            public void onAdClick() {
                synchronized (PauseAdContainer.this) {
                    if (PauseAdContainer.this.eventListener != null) {
                        PauseAdContainer.this.eventListener.onAdCloseClicked();
                    }
                }
            }

            @Override
            public void onDownloadClick() {
                synchronized (PauseAdContainer.this) {
                    if (PauseAdContainer.this.eventListener != null) {
                        PauseAdContainer.this.eventListener.onAdBackgroundClicked();
                    }
                }
            }

            @Override
            public void onAdClickWithInfo(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
                synchronized (PauseAdContainer.this) {
                    if (PauseAdContainer.this.eventListener != null) {
                        PauseAdContainer.this.eventListener.onAdClicked(clickExtraInfo);
                    }
                }
            }

            @Override
            public void onDownloadClickWithInfo(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
                synchronized (PauseAdContainer.this) {
                    if (PauseAdContainer.this.eventListener != null) {
                        PauseAdContainer.this.eventListener.onAdButtonClicked(clickExtraInfo);
                    }
                }
            }
        });
        // Wrap-content size with centre gravity; it is added after the background, so it is drawn
        // above it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        addView(this.pauseAdImgView, layoutParams);
    }

    private void showRichMedia(AdPauseUiInfo adPauseUiInfo) {
        if (this.pauseAdImgView == null) {
            QAdLog.error(TAG, "error, mPauseAdImgView is null when showRichMediaAd.");
        } else if (AdCoreUtils.isH5Supported() && adPauseUiInfo != null && adPauseUiInfo.hasRichMedia) {
            FrameLayout frameLayout = new FrameLayout(this.context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            this.pauseAdImgView.getAdImageContainer().addView(frameLayout, 1, layoutParams);
            if (this.richMediaView != null) {
                this.richMediaView.release();
            }
            this.richMediaView = new QAdRichMediaViewManager();
            this.richMediaView.loadRichMediaAd(this.context, adPauseUiInfo.richMediaItem, adPauseUiInfo.reportData, adPauseUiInfo.extraData, 0L, false, frameLayout, null, this.richMediaListener);
        }
    }

    private void showBackground(AdPauseUiInfo adPauseUiInfo) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // Nothing is added unless flagSet is true. With a blurred bitmap the image fills the
        // container with a coloured layer over it; without one, only a layer of another colour is
        // added.
        if (adPauseUiInfo.flagSet) {
            this.blurContainer = new FrameLayout(this.context);
            FrameLayout frameLayout = new FrameLayout(this.context);
            if (this.blurBitmap != null) {
                ImageView imageView = new ImageView(this.context);
                imageView.setImageBitmap(this.blurBitmap);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                this.blurContainer.addView(imageView, layoutParams);
                frameLayout.setBackgroundColor(2130706432);
            } else {
                frameLayout.setBackgroundColor(-15658735);
            }
            this.blurContainer.addView(frameLayout, layoutParams);
            addView(this.blurContainer, layoutParams);
        }
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        QAdLog.debug(TAG, "onSizeChanged");
        super.onSizeChanged(i, i2, i3, i4);
        // Posted to the main thread so the check runs after the size change; it reports
        // onPortraitChanged only in portrait, with window focus, and when index is 2.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AdUtils.isLandscape(PauseAdContainer.this.context) && PauseAdContainer.this.hasFocus && PauseAdContainer.this.adData != null && PauseAdContainer.this.adData.index == 2) {
                    QAdLog.debug(PauseAdContainer.TAG, "onSizeChanged, is portrait");
                    synchronized (PauseAdContainer.this) {
                        if (PauseAdContainer.this.eventListener != null) {
                            PauseAdContainer.this.eventListener.onPortraitChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        this.hasFocus = z;
        Log.i(TAG, "onWindowFocusChanged， hasWindowFocus = " + z);
        super.onWindowFocusChanged(z);
    }

    public void release() {
        // Views are detached first; releaseRichMedia then frees the rich media and the ad bitmap
        // and cancels a pending exposure check.
        detachViews();
        releaseRichMedia();
    }

    private void detachViews() {
        if (getParent() != null) {
            removeAllViews();
            ((ViewGroup) getParent()).removeView(this);
        }
        // The blurred bitmap is recycled only inside this branch, so it is freed only when
        // showBackground built a blur container.
        if (this.blurContainer != null) {
            this.blurContainer.removeAllViews();
            if (this.blurContainer.getParent() != null) {
                ((ViewGroup) this.blurContainer.getParent()).removeView(this.blurContainer);
            }
            if (this.blurBitmap != null && !this.blurBitmap.isRecycled()) {
                this.blurBitmap.recycle();
                this.blurBitmap = null;
            }
        }
    }

    private void releaseRichMedia() {
        if (this.richMediaView != null) {
            this.richMediaView.release();
            this.richMediaView = null;
        }
        if (this.adData != null && this.adData.bitmap != null) {
            this.adData.bitmap.recycle();
            this.adData = null;
            QAdLog.debug(TAG, "PauseAd has destoryed");
        }
        if (this.visibilityChecker != null) {
            removeCallbacks(this.visibilityChecker);
        }
    }

    private void scheduleVisibilityCheck() {
        synchronized (this) {
            // onAdPrepare fires at once, and exposure is judged one second later.
            if (this.eventListener != null) {
                this.eventListener.onAdPrepare();
            }
            postDelayed(this.visibilityChecker, 1000L);
        }
    }

    // True when more than half of this container's area is visible on screen
    private boolean isViewVisibleEnough(View view) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Both ratios use this container's measured size. Example: a 400x400 container with a
        // visible rect of 300x200 gives 0.75 × 0.5 = 0.375, which is not above 0.5, so the result
        // is false.
        float measuredWidth = ((rect.right - rect.left) * 1.0f) / getMeasuredWidth();
        float measuredHeight = ((rect.bottom - rect.top) * 1.0f) / getMeasuredHeight();
        if (measuredWidth * measuredHeight > 0.5f) {
            return true;
        }
        return false;
    }

    public void setEventListener(PauseAdListener pauseAdListener) {
        synchronized (this) {
            this.eventListener = pauseAdListener;
        }
    }
}
