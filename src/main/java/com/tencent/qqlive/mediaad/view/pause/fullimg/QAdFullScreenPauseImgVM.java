/*
 * Holds the bindable state for a full-screen paused-video image ad and runs its optional shake
 * interaction. showPauseAd turns the tip and poster fields on, then raises
 * mCanCreateShakeController. The bound view observes that flag and calls
 * createShakeControllerInner with its poster container. That method builds, loads and starts a
 * shake controller only when the ad's light-interaction data is of the shake style. mIsShakeStyle
 * and mShakeController are shared state that gate the later visibility and release calls, so those
 * calls do nothing for a plain image ad.
 */
package com.tencent.qqlive.mediaad.view.pause.fullimg;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.databinding.field.TextViewDrawableBgField;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.shake.IQAdPauseAdShakeController;
import com.tencent.qqlive.mediaad.pause.shake.OnPauseAdBaseShakeListener;
import com.tencent.qqlive.mediaad.pause.shake.QAdPauseShakeController;
import com.tencent.qqlive.mediaad.pause.shake.QAdShakeDataConvert;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgVM;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdMoveUpPosterField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdSetTipViewField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.BooleanField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.StaticImageField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextColorField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.VisibilityField;
import com.tencent.qqlive.ona.protocol.jce.AdPauseLightInteractionInfo;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class QAdFullScreenPauseImgVM extends QAdBasePauseImgVM{

    private static final String TAG = "QAdFullScreenPauseImgVM";

    /**
     * Bound to the whole view rather than a child, and set to true on each showPauseAd together
     * with mMoveUpPosterField.
     */
    public final QAdSetTipViewField mSetTipViewField = new QAdSetTipViewField();
    public final QAdMoveUpPosterField mMoveUpPosterField = new QAdMoveUpPosterField();

    /**
     * The Spa fields below drive the banner, slogan, icon, tag and Spa action button; the Gp
     * fields drive the dsp name and the Gp action button. This class never writes them itself.
     */
    public final TextField mSpaBannerTagTextField = new TextField();
    public final TextColorField mSpaBannerTagTextColorField = new TextColorField();
    public final TextField mSpaBannerSloganTextField = new TextField();
    public final VisibilityField mSpaBannerSloganVisibilityField = new VisibilityField();
    public final VisibilityField mSpaActionButtonVisibilityField = new VisibilityField();
    public final VisibilityField mSpaAdBannerVisibilityField = new VisibilityField();
    public final StaticImageField mSpaBannerIconStaticImageField = new StaticImageField();

    public final TextField mGpActionButtonTextField = new TextField();
    public final TextField mGpPosterDspNameTextField = new TextField();
    public final VisibilityField mGpPosterDspNameVisibilityField = new VisibilityField();
    public final VisibilityField mGpActionButtonVisibilityField = new VisibilityField();
    public final TextViewDrawableBgField mGpActionButtonBgColorField = new TextViewDrawableBgField();

    // 负责是否需要创建摇一摇Controller，只有当获得container容器的时候才创建
    public final BooleanField mCanCreateShakeController = new BooleanField();
    /**
     * Stays null until createShakeControllerInner finds shake-style data; later uses check it
     * together with mIsShakeStyle.
     */
    public IQAdPauseAdShakeController mShakeController;

    /**
     * Becomes true only after the controller has loaded and started; until then releaseShake and
     * setShakeVisibility do nothing.
     */
    public boolean mIsShakeStyle;

    public QAdFullScreenPauseImgVM(@NonNull Application application, @NonNull QAdPauseUIInfo uiInfo) {
        super(application, uiInfo);
    }

    @Override
    public void showPauseAd() {
        super.showPauseAd();
        mSetTipViewField.setValue(true);
        mMoveUpPosterField.setValue(true);
        // 当前在有画面的时候才检测是否为摇一摇样式，以便获取container容器
        checkIfShakeStyle();
    }

    private void checkIfShakeStyle() {
        // Setting this flag is what triggers creation: the view's observer on this field calls
        // createShakeControllerInner, so the shake check runs only through the view that owns the
        // container.
        mCanCreateShakeController.setValue(true);
    }

    /**
     * Returns early, with a log, on null data, null light-interaction info or a non-shake style,
     * and leaves mIsShakeStyle false in each case. On the shake path the order is load with the
     * listener, let loadShakeStyle adjust the controller, then start shaking. mIsShakeStyle is set
     * last, so if any step throws, release and visibility calls stay disabled.
     */
    public void createShakeControllerInner(Context context, ViewGroup container) {
        QAdPauseUIInfo uiInfo = mData;
        if (uiInfo == null) {
            QAdLog.i(TAG, "checkIfShakeStyle: mData is null");
            return;
        }
        AdPauseLightInteractionInfo interactionInfo = uiInfo.getLightInteractionInfo();
        if (interactionInfo == null) {
            QAdLog.i(TAG, "checkIfShakeStyle: lightInteractionInfo is null");
            return;
        }
        boolean isShake = QAdShakeDataConvert.INSTANCE.isShakeStyle(interactionInfo);
        if (!isShake) {
            QAdLog.i(TAG, "[QAd]Shake is Normal pause image Style");
            return;
        }
        mShakeController = new QAdPauseShakeController(context, container);
        mShakeController.loadAd(interactionInfo, mData.getAdOrderItem(), mOnPauseAdShakeListener);
        loadShakeStyle(mShakeController);
        mShakeController.startShake();
        mIsShakeStyle = true;
    }

    public boolean isShakeStyle() {
        return mIsShakeStyle;
    }

    /**
     * Empty hook called between loadAd and startShake, so a subclass can style the controller
     * before shaking begins.
     */
    public void loadShakeStyle(IQAdPauseAdShakeController controller) {
    }

    /**
     * Passes completion on to the outer onShakeComplete together with mClickExtraInfo; the initial
     * show is only logged.
     */
    public final IQAdPauseAdShakeController.OnPauseAdShakeListener mOnPauseAdShakeListener = new OnPauseAdBaseShakeListener() {
        @Override
        public void onShakeComplete(boolean isComplete) {
            QAdLog.i(TAG, "[QAd]Shake onShakeComplete");
            QAdFullScreenPauseImgVM.this.onShakeComplete(mClickExtraInfo, isComplete);
        }

        @Override
        public void onInitialShow() {
            QAdLog.i(TAG, "[QAd]Shake onInitialShow");
        }

    };

    // 全屏半屏模式下的大尺寸模式
    public boolean useLargeMode() {
        // Reads the ad data only; the view adds a screen-size check on top of this.
        return mData != null && mData.isLargeMode();
    }

    public void releaseShake() {
        // Does nothing for plain image ads, or before a controller has been created.
        if (mIsShakeStyle && mShakeController != null) {
            QAdLog.i(TAG, "releaseShake");
            mShakeController.releaseAd();
        }
    }

    public void setShakeVisibility(boolean visibility) {
        // Called by the view with its window focus state, so the controller learns when the window
        // gains or loses focus.
        if (mIsShakeStyle && mShakeController != null) {
            QAdLog.i(TAG, "setShakeVisibility visible = " + visibility);
            mShakeController.viewVisible(visibility);
        }
    }
}
