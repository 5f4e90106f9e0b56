/*
 * Player event handler for focus ads. It creates its reporter lazily from the AdFeedInfo carried
 * in an event. After normal base handling it maps certain event ids to wisdom action ids and
 * forwards them, but only when the reporter is the GP focus reporter.
 */
package com.tencent.qqlive.qadfocus.universal;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadreport.universal.BaseUVPlayerEventHandler;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

public class QAdFocusUVPlayerEventHandler extends BaseUVPlayerEventHandler {
    /**
     * The feed info the current reporter was built from, compared by identity.
     */
    private AdFeedInfo mFeedInfo;

    @Override
    public void createReporter(UVPlayerEvent event) {
        Object extraData = event.extraData;
        // Events without feed info, or with the same instance as before, keep the existing
        // reporter; a new instance replaces it, and the factory may return null.
        if (!(extraData instanceof AdFeedInfo) || mFeedInfo == extraData) {
            return;
        }

        mFeedInfo = (AdFeedInfo) extraData;
        reporter = ReporterFactory.newFocusReporter(mFeedInfo);
    }

    @Override
    public void onEvent(UVPlayerEvent event) {
        super.onEvent(event);

        // For example event 106 maps to "81001"; unmapped ids give an empty string, and no wisdom
        // report is sent.
        String actionId = getActionId(event.eventId);
        if (reporter instanceof QAdFocusGPUVPlayerEventReporter && !TextUtils.isEmpty(actionId)) {
            ((QAdFocusGPUVPlayerEventReporter) reporter).handleMindEvent(actionId);
        }
    }

    private String getActionId(int eventId) {
        String actionId;
        switch (eventId) {
            case 103:
                actionId = "81003";
                break;
            case 104:
                actionId = "81002";
                break;
            case 105:
                actionId = "81004";
                break;
            case 106:
                actionId = "81001";
                break;
            case 107:
                actionId = "81000";
                break;
            default:
                actionId = "";
        }
        return actionId;
    }
}
