/*
 * Adapts the small-screen pause image view model to the SPA banner style. After the parent's
 * showPauseAd, it sets the normal color to white, fills the banner slogan, icon and tag, hides the
 * GP poster name and GP action button, and then raises the action button highlight flag. When the
 * parent refreshes the install state, the icon and tag are recomputed. When it refreshes the
 * action button text, that text is mirrored into the banner tag.
 */
package com.tencent.qqlive.mediaad.view.pause.spasmallimg;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.view.pause.smallimg.QAdSmallScreenPauseImgVM;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * SPA暂停小图VM
 */
public class QAdSpaSmallScreenPauseImgVM extends QAdSmallScreenPauseImgVM {
    private static final String TAG = "QAdSpaSmallScreenPauseImgVM";

    public QAdSpaSmallScreenPauseImgVM(@NonNull Application application, @NonNull QAdPauseUIInfo adPauseUIInfo) {
        super(application, adPauseUIInfo);
    }

    @Override
    public void showPauseAd() {
        // The parent runs first, so the SPA setters below work on whatever state it leaves and can
        // override its field values.
        super.showPauseAd();
        setSpaView();
        hideGpView();
        // Raised only after the banner fields and colors above have been filled in.
        mActionButtonHighlightField.setValue(true);
    }

    private void setSpaView() {
        // This must be set before setSpaBannerTag, which copies it into the tag text color.
        mNormalBgColor = Color.WHITE;
        initActionBgColor();
        setSpaBannerSlogan();
        setSpaBannerIcon();
        setSpaBannerTag();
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

    private void setSpaBannerIcon() {
        if (mData == null) {
            return;
        }
        // 下载类动作且未安装时显示下载图标
        if ((mData.adActionType == 1 || mData.adActionType == 2
                || mData.adActionType == 100 ||
                mData.adActionType == 102)
                && !mData.isInstall) {
            mSpaBannerIconStaticImageField.setValue(R.drawable.pause_ad_banner_icon_download);
        } else {
            mSpaBannerIconStaticImageField.setValue(R.drawable.pause_ad_banner_icon_enter);
        }
    }

    private void setSpaBannerSlogan() {
        // A null data object, a null title info or an empty title hides the slogan; a present
        // title makes it visible again, so the row follows each refresh.
        if (mData == null || mData.adTitleInfo == null || TextUtils.isEmpty(mData.adTitleInfo.title)) {
            QAdLog.i(TAG,"setSpaBannerSlogan: hide");
            mSpaBannerSloganVisibilityField.setValue(View.GONE);
            return;
        }
        QAdLog.i(TAG,"setSpaBannerSlogan" );
        mSpaBannerSloganTextField.setValue(mData.adTitleInfo.title);
        mSpaBannerSloganVisibilityField.setValue(View.VISIBLE);
    }

    private void setSpaBannerTag() {
        mSpaBannerTagTextColorField.setValue(mNormalBgColor);
        String actionButtonText = getActionButtonText();
        // With empty text, the earlier tag text and visibility are left as they were, but the text
        // color above is still applied.
        if (TextUtils.isEmpty(actionButtonText)) {
            return;
        }
        mSpaBannerTagTextField.setValue(actionButtonText);
        mSpaActionButtonVisibilityField.setValue(View.VISIBLE);
    }

    @Override
    public void refreshActionButtonText(@Nullable String actionButtonText) {
        super.refreshActionButtonText(actionButtonText);
        // Unlike setSpaBannerTag, this writes the text even when it is null or empty.
        mSpaBannerTagTextField.setValue(actionButtonText);
    }

    @Override
    public void refreshInstallState(boolean isInstall) {
        // The parent refresh runs first, so the icon and tag are rebuilt from the state it leaves.
        super.refreshInstallState(isInstall);
        // 这两个接口内都做了是否有效的判断
        setSpaBannerIcon();
        setSpaBannerTag();
    }

}
