package com.tencent.qqlive.qadreport.universal.report.vr;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * A play report built from a player event: the order's report parameters, then the event's own
 * video report parameters, which replace equal keys.
 */
abstract class BaseVRPlayReport implements IVRPlayReport {
    @NonNull
    protected final UVPlayerEvent mPlayerEvent;
    protected final Map<String, ?> mExtra;

    BaseVRPlayReport(@NonNull UVPlayerEvent playerEvent, Map<String, ?> extra) {
        mPlayerEvent = playerEvent;
        mExtra = extra;
    }

    protected Map<String, Object> createCommonParams() {
        Map<String, Object> params = new HashMap<>();
        if (mExtra != null) {
            params.putAll(mExtra);
        }
        if (mPlayerEvent.extraVRParams != null) {
            params.putAll(mPlayerEvent.extraVRParams);
        }
        return params;
    }
}
