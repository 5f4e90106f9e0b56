/*
 * Binds the bonus-page parameters to the jce AdEasterEggInfo and SplashAdOrderInfo types for the
 * splash bonus page. Every button setting is read straight from the info's own fields, with no
 * separate button object. Text and colours fall back to the DEFAULT_ constants when the info is
 * null or the value is empty. Without info the button is hidden and playback is muted, and volume
 * is clamped to 0..100 and scaled to a 0..1 ratio. toString writes the info's fields as text, and
 * QAdSplashBonusActivity is named as the page.
 */
package com.tencent.qqlive.qadcommon.gesture.bounsv2.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdEasterEggInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.QAdSplashBonusActivity;

/**
 * 开屏彩蛋参数类
 */
public class QAdSplashBonusPageParams extends QAdBonusPageBaseParams<AdEasterEggInfo, SplashAdOrderInfo>{

    @Override
    public String getActionButtonBackgroundColor() {
        return mEasterEggInfo != null && !TextUtils.isEmpty(mEasterEggInfo.actionButtonBackgroundColor)
                ? mEasterEggInfo.actionButtonBackgroundColor
                : DEFAULT_ACTION_BUTTON_BACKGROUND_COLOR;
    }

    @Override
    public String getActionButtonText() {
        return mEasterEggInfo != null && !TextUtils.isEmpty(mEasterEggInfo.actionButtonText)
                ? mEasterEggInfo.actionButtonText
                : DEFAULT_ACTION_BUTTON_TEXT;
    }

    @Override
    public String getActionButtonTextColor() {
        return mEasterEggInfo != null && !TextUtils.isEmpty(mEasterEggInfo.actionButtonColor)
                ? mEasterEggInfo.actionButtonColor
                : DEFAULT_ACTION_BUTTON_TEXT_COLOR;
    }

    @Override
    public boolean isShowActionButton() {
        // Unlike the interact-focus params, a missing info hides the button here.
        return mEasterEggInfo != null ? mEasterEggInfo.showActionButton : false;
    }

    @Override
    public boolean isMutePlay() {
        return mEasterEggInfo != null ? mEasterEggInfo.muted : true;
    }

    @Override
    public float getVolumeRatio() {
        if (mEasterEggInfo != null) {
            // volumn is read as a plain int with no conversion; for example 250 clamps to 100 and
            // returns 1.0f, 0 returns 0.0f.
            int volume = mEasterEggInfo.volumn;
            if (volume < 0) {
                volume = 0;
            } else if (volume > 100) {
                volume = 100;
            }
            return volume / 100.0f;
        }
        // With no info the ratio is 1.0f, so the volume is full even though isMutePlay reports
        // muted in that case.
        return  1.0f;
    }

    @Override
    public String getVid() {
        return mEasterEggInfo != null ? mEasterEggInfo.vid : null;
    }

    @Override
    public String getBonusPageClassName() {
        return QAdSplashBonusActivity.class.getName();
    }

    @NonNull
    @Override
    public String toString() {
        // Gives text such as "easterEggInfo(vid:abc, ..., muted:true)", or just "easterEggInfo()"
        // when no info is set; null string fields are appended as "null".
        StringBuilder builder = new StringBuilder();
        builder.append("easterEggInfo(");
        if (mEasterEggInfo != null) {
            builder.append("vid:");
            builder.append(mEasterEggInfo.vid);

            builder.append(", enableEasterEggPage:");
            builder.append(mEasterEggInfo.enableEasterEggPage);

            builder.append(", showActionButton:");
            builder.append(mEasterEggInfo.showActionButton);

            builder.append(", actionButtonText:");
            builder.append(mEasterEggInfo.actionButtonText);

            builder.append(", actionButtonColor:");
            builder.append(mEasterEggInfo.actionButtonColor);

            builder.append(", actionButtonBackgroundColor:");
            builder.append(mEasterEggInfo.actionButtonBackgroundColor);

            builder.append(", volumn:");
            builder.append(mEasterEggInfo.volumn);

            builder.append(", muted:");
            builder.append(mEasterEggInfo.muted);
        }
        builder.append(")");
        return builder.toString();
    }
}
