/*
 * Turns a pre-roll DP3 code into its MTA event name through a private EventNameMap.
 */
package com.tencent.qqlive.report.videoad.dp3;

import com.tencent.qqlive.report.video_ad.dp3.VideoAdMtaEventConverter;

public class NormalVideoAdMTAEventConverter implements VideoAdMtaEventConverter {
    private final EventNameMap eventMap = new EventNameMap(this);

    public NormalVideoAdMTAEventConverter() {
    }

    @Override
    public String getEventName(int errorCode) {
        // Unknown codes give "" instead of null; for example 9999 returns "".
        if (eventMap.containsKey(errorCode)) {
            return eventMap.get(errorCode);
        }
        return "";
    }


}
