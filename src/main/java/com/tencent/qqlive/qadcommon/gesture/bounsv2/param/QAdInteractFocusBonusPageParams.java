/*
 * Binds the bonus-page parameters to the pb AdEasterEggInfo and AdOrderItem types for the
 * interact-focus page. Button text and colours come from a separate button object cached by
 * setEasterEggInfo, each falling back to a DEFAULT_ constant when the button is null or its value
 * is empty. Mute and volume come from the info itself through QAdPBParseUtils conversions. The
 * class also carries a report map taken from QAdVrReportParams and names
 * QAdInteractFocusBonusActivity as the page to open.
 */
package com.tencent.qqlive.qadcommon.gesture.bounsv2.param;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdEasterEggActionBtn;
import com.tencent.qqlive.protocol.pb.AdEasterEggInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.QAdInteractFocusBonusActivity;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.Map;

/**
 * 关注互动参数类
 */
public class QAdInteractFocusBonusPageParams extends QAdBonusPageBaseParams<AdEasterEggInfo, AdOrderItem> {
    /**
     * 视频彩蛋独有的按钮配置
     */
    private AdEasterEggActionBtn mActionBtn;

    /**
     * 视频彩蛋上报相关的字段
     */
    private Map<String, Object> mVrParam;

    @Override
    public String getActionButtonBackgroundColor() {
        return mActionBtn != null && !TextUtils.isEmpty(mActionBtn.actionButtonBackgroundColor)
                ? mActionBtn.actionButtonBackgroundColor
                : DEFAULT_ACTION_BUTTON_BACKGROUND_COLOR;
    }

    @Override
    public String getActionButtonText() {
        return mActionBtn != null && !TextUtils.isEmpty(mActionBtn.actionButtonText)
                ? mActionBtn.actionButtonText
                : DEFAULT_ACTION_BUTTON_TEXT;
    }

    @Override
    public String getActionButtonTextColor() {
        return mActionBtn != null && !TextUtils.isEmpty(mActionBtn.actionButtonColor)
                ? mActionBtn.actionButtonColor
                : DEFAULT_ACTION_BUTTON_TEXT_COLOR;
    }

    @Override
    public boolean isShowActionButton() {
        // With no button object the button is shown; otherwise the converted showActionButton flag
        // decides.
        return mActionBtn != null ? QAdPBParseUtils.toBoolean(mActionBtn.showActionButton) : true;
    }

    @Override
    public boolean isMutePlay() {
        // Playback is muted by default when no info has been set.
        return mEasterEggInfo != null ? QAdPBParseUtils.toBoolean(mEasterEggInfo.muted) : true;
    }

    @Override
    public float getVolumeRatio() {
        // Volume is clamped to 0..100 and then scaled: 150 becomes 100 and returns 1.0f, 40
        // returns 0.4f, -5 returns 0.0f; with no info the ratio is 1.0f.
        if (mEasterEggInfo != null) {
            int volume = QAdPBParseUtils.toInt(mEasterEggInfo.volumn);
            if (volume < 0) {
                volume = 0;
            } else if (volume > 100) {
                volume = 100;
            }
            return volume / 100.0f;
        }
        return  1.0f;
    }

    @Override
    public String getVid() {
        return mEasterEggInfo != null ? mEasterEggInfo.vid : null;
    }

    @Override
    public String getBonusPageClassName() {
        return QAdInteractFocusBonusActivity.class.getName();
    }

    public String getCoverImageUrl() {
        return mEasterEggInfo != null ? mEasterEggInfo.coverImageUrl : null;
    }

    @Override
    public void setEasterEggInfo(AdEasterEggInfo easterEggInfo) {
        super.setEasterEggInfo(easterEggInfo);
        // mActionBtn is replaced only for non-null info; passing null leaves the earlier button in
        // place for the getters above.
        if (easterEggInfo != null) {
            mActionBtn = easterEggInfo.actionBtn;
        }
    }

    public void setVrParam(QAdVrReportParams vrReportParams) {
        // Only the map returned by getReportParams is kept, not the params object; a null argument
        // sets the map to null.
        mVrParam = vrReportParams == null? null : vrReportParams.getReportParams();
    }

    public Map<String, Object> getVrParamMap() {
        return mVrParam;
    }
}
