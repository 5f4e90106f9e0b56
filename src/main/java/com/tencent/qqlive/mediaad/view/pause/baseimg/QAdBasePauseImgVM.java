/*
 * View model for a pause-ad image: it holds a QAdPauseUIInfo and asks the bound view to act by
 * writing observable fields, which the view side watches. A caller first hands over a player frame
 * with setPlayerCapture. It then calls fillDataToView, which sets up the blurred background, the
 * poster and close button, the rich-media flag, the add-to-parent request and the origin exposure,
 * in that order. Touches pass through dispatchTouchEvent, which records coordinates relative to
 * the container into one shared ClickExtraInfo. Every click callback forwards that shared
 * ClickExtraInfo to the event listener. destroyPlayerCapture and doDestroy release the bitmaps and
 * the rich-media manager.
 */
package com.tencent.qqlive.mediaad.view.pause.baseimg;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.databinding.field.ImageViewBitmapField;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.QAdPauseViewEventListener;
import com.tencent.qqlive.mediaad.view.pause.QAdAbstractPauseImgView;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseRetainInfo;
import com.tencent.qqlive.mediaad.view.preroll.QAdRichMediaViewManager;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdActionButtonHighlightField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdAddViewToParentField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdAttachToField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdClosePauseField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdCreateRichMediaAdField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdValidExposureField;
import com.tencent.qqlive.modules.mvvm_architecture.MVVMViewModel;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.BgColorField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.VisibilityField;
import com.tencent.qqlive.ona.protocol.jce.AdCustomActionButtonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideTitleInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.OVBInsideDevReport;
import com.tencent.qqlive.utils.StringUtils;

import java.util.Map;

public abstract class QAdBasePauseImgVM extends MVVMViewModel implements QAdAbstractPauseImgView.QAdPausePosterClickListener {
    private static final String TAG = "QAdBasePauseImgVM";
    /**
     * Mask over the blurred player frame; showBlurBg picks this one only when mPlayerCapture is
     * present.
     */
    private static final int COLOR_BLUR_BACKGROUND_MASK_COLOR = 0x7F000000;
    /**
     * Mask used when blur is on but no frame was kept, so the background is a plain colour instead
     * of an image.
     */
    private static final int COLOR_BLUR_BACKGROUND_MASK_COLOR_NO_CAPTURE = 0xFF111111;
    /**
     * Becomes null after doDestroy when a poster existed; public methods check for null, while the
     * private helpers rely on their callers having checked.
     */
    public QAdPauseUIInfo mData;
    @Nullable
    private Bitmap mPlayerCapture;
    private QAdPauseViewEventListener mEventListener;
    //按钮默认背景色 有默认值
    public int mNormalBgColor = 0x9F333333;
    //按钮高亮背景色 有默认值
    public int mHighLightColor = 0xFFFF6022;
    /**
     * Created on the first touch and reused afterwards; each click forward sends this object, so
     * it stays null until dispatchTouchEvent has run once.
     */
    public QAdStandardClickReportInfo.ClickExtraInfo mClickExtraInfo;
    /**
     * Each binding field is written with setValue, and that write carries a request to whatever
     * observes it; the view model never touches views directly.
     */
    public final QAdClosePauseField mCloseField = new QAdClosePauseField();
    public final QAdAttachToField mAttachToField = new QAdAttachToField();
    public final QAdAddViewToParentField mAddViewToParentField = new QAdAddViewToParentField();
    //---- 模糊背景相关的
    //模糊图片遮罩背景
    public final BgColorField mBlurPauseBackgroundMaskBgField = new BgColorField();
    //模糊图片的背景visibility
    public final VisibilityField mBlurPauseBackgroundVisibilityField = new VisibilityField();
    //模糊图片的图片visibility
    public final VisibilityField mBlurPauseBackgroundImgVisibilityField = new VisibilityField();
    //模糊背景bitmap
    public final ImageViewBitmapField mBlurPauseBackgroundImgBitmapField = new ImageViewBitmapField();
    //---end
    //暂停广告View控制（背景+海报+关闭icon）
    public final VisibilityField mPauseAdVisibility = new VisibilityField();
    public final ImageViewBitmapField mPosterImageBitmapField = new ImageViewBitmapField();
    public final VisibilityField mPosterCloseButtonVisibilityField = new VisibilityField();
    public final QAdValidExposureField mValidExposureField = new QAdValidExposureField();
    public final QAdCreateRichMediaAdField mCreateRichMediaAdField = new QAdCreateRichMediaAdField();
    public final QAdActionButtonHighlightField mActionButtonHighlightField = new QAdActionButtonHighlightField();

    /**
     * Replaced on every createRichMediaAdInner call and released in doDestroy, so at most one
     * manager is live.
     */
    private QAdRichMediaViewManager mRichMediaViewManager;

    public QAdBasePauseImgVM(@NonNull Application application, @NonNull QAdPauseUIInfo data) {
        super(application);
        this.mData = data;
    }

    /**
     * Reports the dev event before the parent is published, so the report precedes the view being
     * attached.
     */
    private void addView(@NonNull ViewGroup parent) {
        OVBInsideDevReport.reportPauseAddView(false);
        mAddViewToParentField.setValue(parent);
    }

    private boolean isFirstSubTitleValid() {
        return mData.adTitleInfo != null && !TextUtils.isEmpty(mData.adTitleInfo.firstSubTitle);
    }

    private boolean isSecondSubTitleValid() {
        // Once refreshInstallState(true) runs, the second subtitle no longer counts, and
        // getActionButtonText falls back to the first.
        return !mData.isInstall && mData.adTitleInfo != null && !TextUtils.isEmpty(mData.adTitleInfo.secondSubTitle);
    }

    //设置广告海报
    private void setAdPoster() {
        setPosterImg();
        setPosterClose();
    }

    //显示背景模糊图或纯色遮罩背景
    private void showBlurBg() {
        // With blur off, none of the blur fields are written, so they keep whatever values they
        // had before.
        if (!mData.isBlurBg) {
            return;
        }
        QAdLog.i(TAG, "showBlurBg");
        mBlurPauseBackgroundVisibilityField.setValue(View.VISIBLE);
        // With a frame, the image is shown under the translucent mask; without one, only the
        // background container and the opaque mask are set, and the image visibility is left as it
        // was.
        if (mPlayerCapture != null) {
            mBlurPauseBackgroundImgVisibilityField.setValue(View.VISIBLE);
            mBlurPauseBackgroundImgBitmapField.setValue(mPlayerCapture);
            mBlurPauseBackgroundMaskBgField.setValue(COLOR_BLUR_BACKGROUND_MASK_COLOR);
        } else {
            mBlurPauseBackgroundMaskBgField.setValue(COLOR_BLUR_BACKGROUND_MASK_COLOR_NO_CAPTURE);
        }
    }

    private void showRichMediaAd() {
        // The H5 check comes before the data check, so on devices without H5 support the flag is
        // never raised.
        if (!AdCoreUtils.isH5Supported()) {
            QAdLog.i(TAG, "showRichMediaAd: is not support h5");
            return;
        }
        if (mData == null || !mData.isRichMedia) {
            QAdLog.i(TAG, "showRichMediaAd: data is null or is not rich media");
            return;
        }
        QAdLog.i(TAG, "showRichMediaAd");
        // Only raises the request; the rich-media view itself is built later in
        // createRichMediaAdInner, when the observer supplies a context and container.
        mCreateRichMediaAdField.setValue(true);
    }

    public void attachTo(@Nullable ViewGroup parent) {
        QAdLog.d(TAG, "attachTo");
        // A null parent is ignored, and the field keeps its previous value.
        if (parent == null) {
            return;
        }
        mAttachToField.setValue(parent);
    }

    public void closeAd() {
        QAdLog.i(TAG, "closeAd");
        mCloseField.setValue(true);
    }

    public void createRichMediaAdInner(@NonNull Context context, @NonNull FrameLayout parent) {
        QAdLog.i(TAG, "createRichMediaAdInner");
        if (mData == null) {
            return;
        }
        // The old manager is released before it is replaced, so a second call never leaves two
        // live rich-media views.
        if (mRichMediaViewManager != null) {
            mRichMediaViewManager.releaseRichMedia();
        }
        mRichMediaViewManager = new QAdRichMediaViewManager();
        // Passes the shared mOnRichMediaAdEventListener, so clicks from the rich-media view come
        // back to this class.
        mRichMediaViewManager.createRichMediaAd(context, mData.richMediaItem, mData.requestId,
                mData.definition, 0, false, parent, null, mOnRichMediaAdEventListener);
    }

    public void destroyPlayerCapture() {
        // The isRecycled check prevents recycling twice. Clearing the reference afterwards makes a
        // later showBlurBg fall back to the mask with no frame.
        if (mPlayerCapture != null && !mPlayerCapture.isRecycled()) {
            mPlayerCapture.recycle();
            mPlayerCapture = null;
            QAdLog.i(TAG, "destroyPlayerCapture");
        }
    }

    @MainThread
    public void dispatchTouchEvent(@NonNull MotionEvent event, @NonNull ViewGroup parent) {
        // Coordinates are stored relative to the parent. For example, raw x 500 with the parent at
        // screen x 120 gives 380.
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int leftMargin = location[0];
        int topMargin = location[1];
        // Width and height are refreshed on every event, so they match the container's size at the
        // latest touch.
        if (mClickExtraInfo == null) {
            mClickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        }
        mClickExtraInfo.width = parent.getMeasuredWidth();
        mClickExtraInfo.height = parent.getMeasuredHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mClickExtraInfo.downX = (int) event.getRawX() - leftMargin;
                mClickExtraInfo.downY = (int) event.getRawY() - topMargin;
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is recorded as the up position too, so a gesture that the parent intercepts
            // still leaves end coordinates.
            case MotionEvent.ACTION_CANCEL:
                mClickExtraInfo.upX = (int) event.getRawX() - leftMargin;
                mClickExtraInfo.upY = (int) event.getRawY() - topMargin;
                break;
            default:
                break;
        }
    }

    public void doDestroy() {
        QAdLog.i(TAG, "doDestroy");
        // The rich-media view is released before the data is cleared.
        if (mRichMediaViewManager != null) {
            mRichMediaViewManager.releaseRichMedia();
            mRichMediaViewManager = null;
        }
        // mData is cleared only when a poster bitmap exists; with no poster, the data object stays
        // referenced after doDestroy.
        if (mData != null && mData.posterImg != null) {
            mData.posterImg.recycle();
            mData = null;
            QAdLog.i(TAG, "PauseAd has destroyed");
        }
    }

    /**
     * 填充数据，显示暂停广告
     */
    public void fillDataToView(@NonNull ViewGroup parent) {
        QAdLog.i(TAG, "fillDataToView");
        // Order matters here: showPauseAd first makes the ad visible, and only then can
        // setPosterImg hide it again for a missing or recycled poster. Exposure is reported last,
        // after the view has been handed to its parent.
        if (mData != null) {
            showBlurBg();
            showPauseAd();
            showRichMediaAd();
            addView(parent);
            onAdOriginExposure();
        }
    }

    @NonNull
    public String getActionButtonText() {
        if (mData == null) {
            return "";
        }
        int adActionType = mData.adActionType;
        // For example, adActionType 2 with isInstall false and a non-empty second subtitle returns
        // the second subtitle. With isInstall true, or with adActionType 5, it returns the first
        // subtitle if one is present. Otherwise it returns "".
        if ((adActionType == 1
                || adActionType == 2
                || adActionType == 3
                || adActionType == 4
                || adActionType == 100
        ) && isSecondSubTitleValid()) {
            return StringUtils.toStr(mData.adTitleInfo.secondSubTitle, "");
        }
        if (isFirstSubTitleValid()) {
            return StringUtils.toStr(mData.adTitleInfo.firstSubTitle, "");
        }
        return "";
    }

    public QAdPauseUIInfo getData() {
        return mData;
    }


    public int getHighLightColor() {
        return mHighLightColor;
    }

    public int getNormalBgColor() {
        return mNormalBgColor;
    }

    /**
     * 更新按钮背景色
     */
    public void initActionBgColor() {
        // Each colour string is mapped on its own; an empty string or an unmapped value leaves
        // that colour at its default.
        if (mData != null && mData.getAdCustomActionButtonInfo() != null) {
            AdCustomActionButtonInfo adCustomActionButtonInfo = mData.getAdCustomActionButtonInfo();
            if (!TextUtils.isEmpty(adCustomActionButtonInfo.bgColor)) {
                Integer mappingColorValueInt = QADExtraServiceAdapter.getMappingColorValueInt(adCustomActionButtonInfo.bgColor);
                if (mappingColorValueInt != null) {
                    this.mNormalBgColor = mappingColorValueInt;
                }
            }
            if (!TextUtils.isEmpty(adCustomActionButtonInfo.hightlightBgColor)) {
                Integer mappingColorValueInt = QADExtraServiceAdapter.getMappingColorValueInt(adCustomActionButtonInfo.hightlightBgColor);
                if (mappingColorValueInt != null) {
                    this.mHighLightColor = mappingColorValueInt;
                }
            }
        }
    }

    public void onActionButtonClick() {
        // The no-argument overloads pass null. The overloads they call ignore that argument anyway
        // and send mClickExtraInfo.
        onActionButtonClick(null);
    }

    //广告原始暴光
    public void onAdOriginExposure() {
        QAdLog.i(TAG, "onAdOriginExposure");
        if (mEventListener != null) {
            mEventListener.onAdOriginExposure();
        }
        // After the listener is notified, the valid-exposure field is raised. onAdValidExposure is
        // a separate entry point that only notifies the listener.
        OVBInsideDevReport.reportPauseValidExpose(false);
        mValidExposureField.setValue(true);
    }

    //广告有效暴光
    public void onAdValidExposure() {
        QAdLog.i(TAG, "onAdValidExposure");
        if (mEventListener != null) {
            mEventListener.onAdValidExposure();
        }
    }

    @Override
    public void onCloseClick() {
        QAdLog.i(TAG, "onCloseClick");
        if (mEventListener != null) {
            mEventListener.onCloseClick();
        }
    }

    @Override
    public void onExtraReport(String reportKey, Map<String, Object> map) {
        if (mEventListener != null) {
            mEventListener.onExtraReport(reportKey, map);
        }
    }

    public void onPostRltClick() {
        onPostRltClick(null);
    }

    public void onPosterClick() {
        onPosterClick(null);
    }

    @MainThread
    public void onScreenVertical() {
        // The listener hears about it only when screenMode is 2; any other mode does nothing.
        if (mData != null && mData.screenMode == 2) {
            QAdLog.d(TAG, "onSizeChanged, is portrait");
            if (mEventListener != null) {
                mEventListener.onScreenVertical();
            }
        }
    }

    @Override
    public void onShakeComplete(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, boolean isSuccess) {
        QAdLog.i(TAG, "onShakeComplete");
        if (mEventListener != null) {
            mEventListener.onShakeComplete(clickExtraInfo, isSuccess);
        }
    }

    @Override
    public void onTipsClick() {
        QAdLog.i(TAG, "onTipsClick");
        if (mEventListener != null) {
            mEventListener.onTipsClick();
        }
    }

    public void onTitleClick() {
        onTitleClick(null);
    }

    @CallSuper
    public void refreshActionButtonText(@Nullable String buttonText) {
        // The base version only logs empty text and changes no state; subclasses that override it
        // must call super because of @CallSuper.
        if (TextUtils.isEmpty(buttonText)) {
            QAdLog.i(TAG, "refreshActionButtonText: text is empty");
        }
    }

    public void refreshInstallState(boolean isInstall) {
        if (mData != null) {
            // This changes only the flag that isSecondSubTitleValid reads; callers must ask for
            // the button text again to see its effect.
            mData.isInstall = isInstall;
        }
    }

    public void setData(@NonNull QAdPauseUIInfo data) {
        this.mData = data;
    }

    public void setEventListener(QAdPauseViewEventListener adPauseListener) {
        this.mEventListener = adPauseListener;
    }

    public void setPlayerCapture(@Nullable Bitmap playerCapture) {
        // Blurring happens only when data exists and isBlurBg is set; the blurred result, not the
        // input, is kept in mPlayerCapture.
        if (playerCapture != null && mData != null) {
            if (mData.isBlurBg) {
                QAdLog.d(TAG, "origin blur image: " + playerCapture.getWidth() + "&" + playerCapture.getHeight());
                QAdLog.d(TAG, "Start blur image: " + System.currentTimeMillis());
                mPlayerCapture = PauseAdUtils.blurImage(playerCapture);
                QAdLog.d(TAG, "End blur image: " + System.currentTimeMillis());
            }
            QAdLog.d(TAG, "setPlayerCapture: no need to blur");
        }
        // The caller gives up the frame: whenever no blurred copy is held, for instance with blur
        // off or no data, the passed bitmap is recycled here and must not be used again.
        if (mPlayerCapture == null && playerCapture != null) {
            QAdLog.d(TAG, "setPlayerCapture: recycle playerCapture");
            playerCapture.recycle();
        }
    }

    @CallSuper
    public void setPosterClose() {
        QAdLog.i(TAG, "setPosterClose");
        // The close button is always made visible here; subclasses can add to this but must call
        // super.
        mPosterCloseButtonVisibilityField.setValue(View.VISIBLE);
    }

    public void setPosterImg() {
        QAdLog.i(TAG, "setPosterImg");
        // A missing poster hides the whole pause ad and not just the image, even though
        // showPauseAd made it visible just before.
        if (mData == null || mData.posterImg == null) {
            QAdLog.i(TAG, "setPosterImg data is null");
            mPauseAdVisibility.setValue(View.GONE);
            return;
        }
        // A recycled poster cannot be drawn, so it hides the pause ad the same way a missing one
        // does.
        if (!mData.posterImg.isRecycled()) {
            mPosterImageBitmapField.setValue(mData.posterImg);
        } else {
            QAdLog.i(TAG, "setPosterImg: posterImg.isRecycler");
            mPauseAdVisibility.setValue(View.GONE);
            mData.posterImg.recycle();
        }
    }

    /**
     * 显示暂停广告View
     */
    public void showPauseAd() {
        QAdLog.i(TAG, "showPauseAd");
        // Visibility is set before the poster so that setPosterImg can still switch it to GONE.
        mPauseAdVisibility.setValue(View.VISIBLE);
        setAdPoster();
    }

    @Override
    public void showRetainDialog(QAdPauseRetainInfo adPauseRetainInfo) {
        QAdLog.i(TAG, "showRetainDialog");
        if (mEventListener != null) {
            mEventListener.showRetainDialog(adPauseRetainInfo);
        }
    }

    /**
     * Reports zero progress and position and has no anchor info; of its callbacks, only
     * onMraidViewClick does anything.
     */
    private final QAdRichMediaViewManager.OnRichMediaAdEventListener mOnRichMediaAdEventListener = new QAdRichMediaViewManager.OnRichMediaAdEventListener() {
        @Override
        public float getVideoPlayedProgress() {
            return 0;
        }

        @Override
        public int getPlayedPosition() {
            return 0;
        }

        @Override
        public void onInsideViewVisibilityChange(int type, int visibility) {

        }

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
        public void seekVideo(int position) {

        }

        @Override
        public void onMraidViewClick(String message, int clickType) {
            // Only clickType 2 reaches the listener; every other click type from the rich-media
            // view is dropped.
            if (clickType == 2 && mEventListener != null) {
                mEventListener.onRichMediaClick(message);
            }
        }

        @Override
        public String getAnchorInfoJson() {
            return null;
        }

        @Override
        public void onCustomCommand(String command, Object params) {

        }
    };

    @Override
    public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        QAdLog.i(TAG, "onActionButtonClick");
        if (mEventListener != null) {
            // Sends the coordinates gathered in dispatchTouchEvent instead of the clickExtraInfo
            // argument.
            mEventListener.onActionButtonClick(mClickExtraInfo);
        }
    }

    @Override
    public void onPostRltClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        QAdLog.i(TAG, "onPostRltClick");
        if (mEventListener != null) {
            // Forwarded to the listener's onPosterRLTClick, whose name differs from this method's.
            mEventListener.onPosterRLTClick(mClickExtraInfo);
        }
    }

    @Override
    public void onPosterClick(@Nullable QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        QAdLog.i(TAG, "onPosterClick");
        if (mEventListener != null) {
            mEventListener.onPosterClick(mClickExtraInfo);
        }
    }


    @Override
    public void onTitleClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        QAdLog.i(TAG, "onTitleClick");
        if (mEventListener != null) {
            mEventListener.onTitleClick(mClickExtraInfo);
        }
    }
}
