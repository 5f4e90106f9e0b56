/*
 * View model for the submarine pause image ad, which can switch its action button to a reward
 * offer. showPauseAd loads reward info into QAdPauseRewardHelper, sets the normal button text and
 * publishes the poster bitmap. After the view attaches, a delayed runnable replaces the text with
 * the reward text and sets the helper's state to 1. A successful gold gain switches back to the
 * normal text. The close, action and poster clicks go through the helper, which may show a retain
 * dialog or grant a reward; dialog callbacks lead back into this class's base click handlers.
 */
package com.tencent.qqlive.mediaad.view.pause.pddimg;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.databinding.field.ImageViewBitmapField;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseRetainInfo;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseRewardHelper;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgVM;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextField;
import com.tencent.qqlive.ona.protocol.jce.AdInsideTitleInfo;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.Map;

public class QAdSubmarinePauseImgVM extends QAdBasePauseImgVM implements QAdPauseRewardHelper.GainGoldListener {

    /**
     * Text bound to the action button; it switches between normal and reward text.
     */
    public final TextField mActionBtnTextField = new TextField();
    public final ImageViewBitmapField mPosterBitmapField = new ImageViewBitmapField();

    // 延迟后切换为激励文案
    private final Runnable mChangeRunnable = () -> {
        // Runs on the handler after getDelayMills and is cancelled by removeUpdateRewardAdState.
        setRewardText();
        this.mRewardHelper.updateRewardAdState(1);
    };

    @NonNull
    private QAdPauseRewardHelper mRewardHelper;

    public QAdSubmarinePauseImgVM(@NonNull Application application, @NonNull QAdPauseUIInfo data, @NonNull Context context) {
        super(application, data);
        // The helper is created with type 1 and wired to this instance before any click or show
        // call.
        mRewardHelper = new QAdPauseRewardHelper(context, 1);
        mRewardHelper.setRetainDialogListener(new QAdPauseRewardHelper.RetainDialogListener() {
            @Override
            public void showRetainDialog(QAdPauseRetainInfo retainInfo) {
                QAdSubmarinePauseImgVM.this.showRetainDialog(retainInfo);
            }

            @Override
            public void onAction() {
                QAdSubmarinePauseImgVM.this.onActionButtonClick(mClickExtraInfo);
            }

            @Override
            public void onDialogClose(boolean realClose) {
                // Only a real close from the dialog dismisses the ad; other dialog closes leave it
                // shown.
                if (realClose) {
                    QAdSubmarinePauseImgVM.this.onCloseClick();
                }
            }

            @Override
            public void onExtraReport(String clickId, Map<String, Object> params) {
                QAdSubmarinePauseImgVM.this.onExtraReport(clickId, params);
            }
        });
        mRewardHelper.setGainGoldListener(this);
    }

    @Override
    public void onGainGoldRes(boolean success) {
        if (success) {
            setNormalText();
        }
    }

    private void setRewardText() {
        if (mData == null) {
            return;
        }
        // Appends the reward text directly to the action text, with no separator.
        String rewardTxt = getActionButtonText() + mData.getRewardText();
        mActionBtnTextField.setValue(rewardTxt);
    }

    private void setNormalText() {
        if (mData == null) {
            return;
        }
        String normalTxt = getActionButtonText();
        // With action text "A" and reward text "B", the helper title becomes "A可B" while the
        // button shows just "A".
        mRewardHelper.setTitle(normalTxt + "可" + mData.getRewardText());
        mActionBtnTextField.setValue(normalTxt);
    }

    // 点击海报
    public void onSubmarinePosterClick() {
        onPosterClick(mClickExtraInfo);
        // When clickableArea is 0, a poster click also tries to grant the reward, just like the
        // action button.
        if (mData != null && mData.clickableArea == 0) {
            mRewardHelper.gainReward();
        }
    }

    // 点击关闭
    public void onSubmarineCloseClick() {
        // If the helper shows a retain dialog, the close waits for onDialogClose(true); otherwise
        // the ad closes at once.
        if (!mRewardHelper.showRetainDialog()) {
            // 直接关闭
            onCloseClick();
        }
    }

    // 点击按钮
    public void onSubmarineActionBtnClick() {
        onActionButtonClick(mClickExtraInfo);
        mRewardHelper.gainReward();
    }

    public void updateRewardAdStateDelay() {
        // Nothing is scheduled without data or when the helper reports the reward ad as off.
        if (mData == null || !mRewardHelper.enableRewardAd()) {
            // 非激励暂停广告
            return;
        }

        HandlerUtils.postDelayed(mChangeRunnable, mData.getDelayMills());
    }

    public void removeUpdateRewardAdState() {
        HandlerUtils.removeCallbacks(mChangeRunnable);
    }

    @Override
    @NonNull
    public String getActionButtonText() {
        if (mData == null || mData.adTitleInfo == null) {
            return "";
        }

        int actionType = mData.adActionType;
        switch (actionType) {
            case 1:
            case 2:
            case 4: {
                return StringUtils.toStr(getNeedInstallText(), "");
            }
            case 100:
            case 102:
            case 104: {
                return StringUtils.toStr(mData.adTitleInfo.secondSubTitle, "");
            }
            default: {
                return StringUtils.toStr(getNotNeedInstallText(), "");
            }
        }
    }

    @Nullable
    private String getNeedInstallText() {
        if (mData != null && mData.adTitleInfo != null) {
            if (!mData.isInstall && !TextUtils.isEmpty(mData.adTitleInfo.secondSubTitle)) {
                return mData.adTitleInfo.secondSubTitle;
            }
            return mData.adTitleInfo.firstSubTitle;
        }
        return "";
    }

    @Nullable
    private String getNotNeedInstallText() {
        if (mData != null && mData.adTitleInfo != null && !TextUtils.isEmpty(mData.adTitleInfo.firstSubTitle)) {
            return mData.adTitleInfo.firstSubTitle;
        }
        return "";
    }

    @Override
    public void showPauseAd() {
        // The order matters: reward info must be set before setNormalText writes the helper title.
        super.showPauseAd();
        if (mData == null) {
            return;
        }
        mRewardHelper.setAdPauseRewardInfo(mData.getRewardInfo());
        setNormalText();
        setPosterImg();
    }

    @Override
    public void setPosterImg() {
        if (mData != null && mData.posterImg != null) {
            mPosterBitmapField.setValue(mData.posterImg);
        } else {
            mPauseAdVisibility.setValue(View.GONE);
        }
    }

    @Override
    public void refreshActionButtonText(@Nullable String text) {
        // Overwrites any reward text currently on the button.
        super.refreshActionButtonText(text);
        mActionBtnTextField.setValue(text);
    }
}
