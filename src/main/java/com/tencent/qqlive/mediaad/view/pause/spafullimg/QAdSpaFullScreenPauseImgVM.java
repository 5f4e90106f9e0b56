/*
 * Fills the SPA variant of the full-screen pause image ad. When the ad is shown it sets a white
 * normal colour, fills the banner slogan, icon and tag, hides the GP label and button, and turns
 * on action-button highlighting. The icon and tag are recomputed when install state changes, so
 * the banner switches between the download and enter icons. In shake style the action text is also
 * handed to the shake controller.
 */
package com.tencent.qqlive.mediaad.view.pause.spafullimg;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.shake.IQAdPauseAdShakeController;
import com.tencent.qqlive.mediaad.view.pause.fullimg.QAdFullScreenPauseImgVM;
import com.tencent.qqlive.ona.protocol.jce.AdInsideTitleInfo;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSpaFullScreenPauseImgVM extends QAdFullScreenPauseImgVM {

    private static final String TAG = "QAdSpaFullScreenPauseImgVM";
    public QAdSpaFullScreenPauseImgVM(@NonNull Application application, @NonNull QAdPauseUIInfo data) {
        super(application, data);
    }

    @Override
    public void showPauseAd() {
        super.showPauseAd();
        setSpaView();
        hideGpView();
        // Set last, after the tag colour has been filled from the normal colour.
        mActionButtonHighlightField.setValue(true);
    }

    @CallSuper
    @Override
    public void refreshInstallState(boolean isInstall) {
        // The icon choice reads mData.isInstall rather than the isInstall argument, and the tag
        // re-reads getActionButtonText.
        super.refreshInstallState(isInstall);
        setSpaBannerIcon();
        setSpaBannerTag();
    }

    private void setSpaView() {
        // Must be set before setSpaBannerTag, which copies mNormalBgColor into the tag text
        // colour.
        mNormalBgColor = Color.WHITE;
        initActionBgColor();
        setSpaBannerSlogan();
        setSpaBannerIcon();
        setSpaBannerTag();
    }

    private void setSpaBannerSlogan() {
        AdInsideTitleInfo adTitleInfo = mData == null ? null : mData.adTitleInfo;
        // Hidden when there is no data, no title info or an empty title; otherwise the title is
        // shown.
        if (adTitleInfo == null || TextUtils.isEmpty(adTitleInfo.title)) {
            QAdLog.i(TAG, "setSpaBannerSlogan: hide");
            mSpaBannerSloganVisibilityField.setValue(View.GONE);
            return;
        }
        QAdLog.i(TAG, "setSpaBannerSlogan");
        mSpaBannerSloganTextField.setValue(mData.adTitleInfo.title);
        mSpaBannerSloganVisibilityField.setValue(View.VISIBLE);
    }

    private void setSpaBannerIcon() {
        if (mData == null) {
            return;
        }

        // 这几类动作类型且未安装时显示下载图标
        if ((mData.adActionType == 1
                || mData.adActionType == 2
                || mData.adActionType == 100
                || mData.adActionType == 102)
                && !mData.isInstall) {
            mSpaBannerIconStaticImageField.setValue(R.drawable.pause_ad_banner_icon_download);
        } else {
            mSpaBannerIconStaticImageField.setValue(R.drawable.pause_ad_banner_icon_enter);
        }
    }

    private void setSpaBannerTag() {
        mSpaBannerTagTextColorField.setValue(mNormalBgColor);
        String actionText = getActionButtonText();
        // An empty action text leaves the previous tag text and button visibility untouched rather
        // than hiding them.
        if (!TextUtils.isEmpty(actionText)) {
            mSpaBannerTagTextField.setValue(actionText);
            mSpaActionButtonVisibilityField.setValue(View.VISIBLE);
        }
    }
    
    private void hideGpView() {
        hideGpPosterDspName();
        hideGpActionButton();
    }

    private void hideGpPosterDspName() {
        mGpPosterDspNameVisibilityField.setValue(View.GONE);
    }

    private void hideGpActionButton() {
        mGpActionButtonVisibilityField.setValue(View.GONE);
    }

    @CallSuper
    @Override
    public void refreshActionButtonText(@Nullable String actionButtonText) {
        super.refreshActionButtonText(actionButtonText);
        // Copied even when null or empty, and button visibility is not changed here.
        mSpaBannerTagTextField.setValue(actionButtonText);
    }

    @Override
    public void loadShakeStyle(IQAdPauseAdShakeController qAdPauseAdShakeController) {
        super.loadShakeStyle(qAdPauseAdShakeController);
        QAdLog.i(TAG, "[QAd]Shake is spa shake pause image Style");
        // 两个位置绑定同一个文案
        qAdPauseAdShakeController.bindShakeView(1, getActionButtonText());
        qAdPauseAdShakeController.bindShakeView(3, getActionButtonText());
    }
}
