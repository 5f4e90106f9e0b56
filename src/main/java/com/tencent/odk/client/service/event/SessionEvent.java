/*
 * Writes a session's id and the values of its SessionInfo on top of the common fields: random id,
 * type, report state, the three durations, interval and start time.
 */
package com.tencent.odk.client.service.event;

import android.content.Context;

import com.tencent.odk.client.service.session.SessionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start, continuation or end of a session, with its durations in seconds.
 */
public class SessionEvent extends EventPayload {
    private final long sessionId;
    private final SessionInfo session;

    public SessionEvent(Context context, long sessionId, SessionInfo session) {
        super(context);
        this.sessionId = sessionId;
        this.session = session;
    }

    @Override
    public String getKey() {
        // All session events share the key "session", so one sampling rule governs them.
        return "session";
    }

    @Override
    protected int getType() {
        return TYPE_SESSION;
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.put("si", sessionId);
        json.put("rid", session.getRandomId());
        json.put("st", session.getSessionType());
        json.put("rs", session.getReportState());
        json.put("du", session.getDuration());
        json.put("tdu", session.getTotalDuration());
        json.put("ldu", session.getLastDuration());
        json.put("itv", session.getInterval());
        // Only the start time is converted here, by integer division from milliseconds to seconds
        // (5999 gives 5); the durations are written as SessionInfo returns them.
        json.put("sts", session.getStartTime() / 1000L);
    }
}
