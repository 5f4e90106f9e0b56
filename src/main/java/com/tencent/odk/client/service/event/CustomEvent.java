/*
 * Adds the custom-event fields to EventPayload's common ones: "ei" for the id, "ar" for the
 * labels, "kv" for the properties and "du" for the duration. The caller picks the type, so the
 * same class serves custom events (TYPE_CUSTOM) and context events (TYPE_CONTEXT).
 */
package com.tencent.odk.client.service.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;

/**
 * An event the app names itself, with its labels, key-value properties (under "kv") and, for a
 * timed event, its duration in seconds.
 */
public class CustomEvent extends EventPayload {
    private final int type;
    private final String eventId;
    private final String[] labels;
    private final Map<?, ?> kv;
    private final long duration;

    public CustomEvent(Context context, int type, String eventId, String[] labels, Map<?, ?> kv, long duration) {
        super(context);
        this.type = type;
        this.eventId = eventId;
        this.labels = labels;
        this.kv = kv;
        this.duration = duration;
    }

    @Override
    public String getKey() {
        return eventId;
    }

    @Override
    protected int getType() {
        return type;
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.put("ei", eventId);
        // Without labels, "ar" is left out entirely rather than written as an empty array.
        if (labels != null) {
            json.put("ar", new org.json.JSONArray(Arrays.asList(labels)));
        }
        // A null map still yields an empty "kv" object, so this field is present in every custom
        // event.
        json.put("kv", kv == null ? new JSONObject() : new JSONObject(kv));
        // A zero or negative duration leaves "du" out; untimed callers pass 0.
        if (duration > 0) {
            json.put("du", duration);
        }
    }
}
