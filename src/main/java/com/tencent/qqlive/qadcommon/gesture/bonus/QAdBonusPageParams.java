/*
 * A serializable holder that the bonus page is configured from. The setters store the easter egg
 * info, the order, the local video path and the end-action flag. The derived getters read the
 * easter egg info and fall back to fixed defaults when it is absent or a field is empty. Every
 * getter handles null info, so callers need no null check.
 */
package com.tencent.qqlive.qadcommon.gesture.bonus;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdEasterEggInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;

import java.io.Serializable;

/**
 * What the bonus page of a splash gesture ad shows: the easter egg info of the order, the cached
 * video file, and whether the click action runs when the video ends.
 */
public class QAdBonusPageParams implements Serializable {
    /**
     * The three action button getters below return these whenever the easter egg info is null or
     * its matching string is empty.
     */
    public static final String DEFAULT_ACTION_BUTTON_BACKGROUND_COLOR = "#FF6022";
    public static final String DEFAULT_ACTION_BUTTON_TEXT_COLOR = "#FFFFFF";
    public static final String DEFAULT_ACTION_BUTTON_TEXT = "点击了解详情";

    private AdEasterEggInfo mEasterEggInfo;
    private SplashAdOrderInfo mOrderItem;
    private String mLocalVideoUrl;
    private boolean mDoActionWhenVideoEnd;

    public AdEasterEggInfo getEasterEggInfo() {
        return mEasterEggInfo;
    }

    public void setEasterEggInfo(AdEasterEggInfo easterEggInfo) {
        mEasterEggInfo = easterEggInfo;
    }

    public SplashAdOrderInfo getOrderItem() {
        return mOrderItem;
    }

    public void setOrderItem(SplashAdOrderInfo orderItem) {
        mOrderItem = orderItem;
    }

    public String getLocalVideoUrl() {
        return mLocalVideoUrl;
    }

    public void setLocalVideoUrl(String localVideoUrl) {
        mLocalVideoUrl = localVideoUrl;
    }

    public boolean isDoActionWhenVideoEnd() {
        return mDoActionWhenVideoEnd;
    }

    public void setDoActionWhenVideoEnd(boolean doActionWhenVideoEnd) {
        mDoActionWhenVideoEnd = doActionWhenVideoEnd;
    }

    public String getActionButtonBackgroundColor() {
        return mEasterEggInfo != null && !TextUtils.isEmpty(mEasterEggInfo.actionButtonBackgroundColor)
                ? mEasterEggInfo.actionButtonBackgroundColor : DEFAULT_ACTION_BUTTON_BACKGROUND_COLOR;
    }

    public String getActionButtonColor() {
        return mEasterEggInfo != null && !TextUtils.isEmpty(mEasterEggInfo.actionButtonColor)
                ? mEasterEggInfo.actionButtonColor : DEFAULT_ACTION_BUTTON_TEXT_COLOR;
    }

    public String getActionButtonText() {
        return mEasterEggInfo != null && !TextUtils.isEmpty(mEasterEggInfo.actionButtonText)
                ? mEasterEggInfo.actionButtonText : DEFAULT_ACTION_BUTTON_TEXT;
    }

    /**
     * The button is hidden unless the info exists and asks for it. isMutePlay has the opposite
     * null default: it mutes when the info is null.
     */
    public boolean isShowActionButton() {
        return mEasterEggInfo != null && mEasterEggInfo.showActionButton;
    }

    public boolean isMutePlay() {
        return mEasterEggInfo == null || mEasterEggInfo.muted;
    }

    /**
     * The configured volume clamped to 0..100, as 0.0..1.0.
     */
    public float getVolumeRatio() {
        // No info means full volume, even though isMutePlay reports muted in that same case.
        if (mEasterEggInfo == null) {
            return 1.0f;
        }
        // Clamping before the division keeps the ratio in 0.0..1.0: volumn 150 gives 1.0, -5 gives
        // 0.0 and 37 gives 0.37.
        int volume = Math.max(0, Math.min(100, mEasterEggInfo.volumn));
        return volume / 100.0f;
    }

    /**
     * This is null when no easter egg info is set; otherwise it is the info's vid as stored, which
     * may itself be null or empty.
     */
    public String getVid() {
        return mEasterEggInfo != null ? mEasterEggInfo.vid : null;
    }
}
