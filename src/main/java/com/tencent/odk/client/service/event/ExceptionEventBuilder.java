/*
 * Writes an error event's kind code, message, stack trace and thread name on top of EventPayload's
 * common fields. Every error shares the key "error", so one sampling rule and one store key cover
 * all of them.
 */
package com.tencent.odk.client.service.event;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event of an error: its kind, message, stack trace and thread. {@link #build} gives the
 * report text.
 */
public class ExceptionEventBuilder extends EventPayload {
    private final ErrorType errorType;
    private final String message;
    private final Throwable throwable;
    private final Thread thread;

    public ExceptionEventBuilder(Context context, ErrorType errorType, String message, Throwable throwable,
            Thread thread) {
        super(context);
        this.errorType = errorType;
        this.message = message;
        this.throwable = throwable;
        this.thread = thread;
    }

    /**
     * Same as getContent: the JSON text, or "{}" if writing the fields failed.
     */
    public String build() {
        return getContent();
    }

    @Override
    public String getKey() {
        return "error";
    }

    @Override
    protected int getType() {
        return TYPE_ERROR;
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        // ERROR gives 1, EXCEPTION 2 and AUTO_EXCEPTION 3.
        json.put("ea", errorType.getCode());
        // A null message, throwable or thread each becomes an empty string, so all four fields are
        // always written.
        json.put("msg", message == null ? "" : message);
        json.put("er", throwable == null ? "" : Log.getStackTraceString(throwable));
        json.put("tn", thread == null ? "" : thread.getName());
    }
}
