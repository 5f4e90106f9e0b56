/*
 * Report handler for interaction easter eggs keyed by AdOrderItem: it names its page, marks play
 * data as full screen with content type 6 and an empty flow id, and adds the ad's in and out
 * positions to every play report.
 */
package com.tencent.qqlive.qadcommon.interactive.report;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcore.data.AdPlayerData;

import java.util.Map;

/**
 * 互动彩蛋的打点上报
 */
public class QAdInteractionEasterEggReportHandler extends EasterEggReportHandler<AdOrderItem> {

    /**
     * Both positions default to 0 and are sent as decimal strings, so they must be set before a
     * play report to carry real values.
     */
    private long adInPosition;
    private long adOutPosition;

    public QAdInteractionEasterEggReportHandler(AdOrderItem adOrderInfo) {
        super(adOrderInfo);
    }

    @Override
    public void adExtraPlayInfo(Map<String, Object> param) {
        // A null map is ignored and nothing is added.
        if (param == null){
            return;
        }
        param.put("ad_in_position", String.valueOf(adInPosition));
        param.put("ad_out_position", String.valueOf(adOutPosition));
    }

    @Override
    public String getVrPageId() {
        return "page_ad_playbox_bonus";
    }

    public void setAdInPosition(long adInPosition) {
        this.adInPosition = adInPosition;
    }

    public void setAdOutPosition(long adOutPosition) {
        this.adOutPosition = adOutPosition;
    }

    @Override
    public void parsePlayerData(AdOrderItem adOrderInfo, @Nullable AdPlayerData adPlayerData) {
        adPlayerData.mIsFullScreen = true;
        adPlayerData.mContentTypeAd = 6;
        adPlayerData.mFlowId = "";
    }
}
