/*
 * Declares the observable fields behind the small-screen pause image ad. They cover the SPA banner
 * (tag text and colour, slogan, icon, banner visibility and action-button visibility) and the GP
 * label and button. Subclasses write values into these fields. QAdSmallScreenPauseImgView binds
 * every one of them to a widget in bindViewModel, so a value set here shows up on screen. The
 * fields are final and created with the instance, so they exist before any binding happens.
 */
package com.tencent.qqlive.mediaad.view.pause.smallimg;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.qqlive.databinding.field.TextViewDrawableBgField;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgVM;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.StaticImageField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextColorField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.VisibilityField;

public abstract class QAdSmallScreenPauseImgVM extends QAdBasePauseImgVM {

    // Banner标签文字
    public final TextField mSpaBannerTagTextField = new TextField();
    // Banner标签文字颜色
    public final TextColorField mSpaBannerTagTextColorField = new TextColorField();
    // slogan
    public final TextField mSpaBannerSloganTextField = new TextField();
    // slogan可见性
    public final VisibilityField mSpaBannerSloganVisibilityField = new VisibilityField();
    // SPA按钮容器可见性
    public final VisibilityField mSpaActionButtonVisibilityField = new VisibilityField();
    // banner容器可见性
    public final VisibilityField mSpaAdBannerVisibilityField = new VisibilityField();
    // Banner区域用到的Icon
    public final StaticImageField mSpaBannerIconStaticImageField = new StaticImageField();

    // GP按钮文案
    public final TextField mGpActionButtonTextField = new TextField();
    // GP标识文案
    public final TextField mGpPosterDspNameTextField = new TextField();
    // GP标识可见性
    public final VisibilityField mGpPosterDspNameVisibilityField = new VisibilityField();
    // GP按钮可见性
    public final VisibilityField mGpActionButtonVisibilityField = new VisibilityField();
    // GP按钮背景色
    public final TextViewDrawableBgField mGpActionButtonBgColorField = new TextViewDrawableBgField();


    /**
     * Only hands the application and pause UI info to the base class; every field above keeps its
     * default value until a subclass sets it.
     */
    public QAdSmallScreenPauseImgVM(@NonNull Application application, @NonNull QAdPauseUIInfo data) {
        super(application, data);
    }
}
