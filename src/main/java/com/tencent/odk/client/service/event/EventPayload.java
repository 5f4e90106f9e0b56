package com.tencent.odk.client.service.event;

import android.content.Context;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.service.dispatch.StatService;
import com.tencent.odk.client.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event's report: the common fields (type "et", app key, device id, user, app version,
 * channel, session and time in seconds) and the fields of its kind. The key names the event for
 * sampling and storage.
 */
public abstract class EventPayload {
    public static final int TYPE_PAGE = 1;
    public static final int TYPE_SESSION = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_CUSTOM = 1000;
    public static final int TYPE_MONITOR = 1001;
    public static final int TYPE_GAME_USER = 1002;
    public static final int TYPE_CONTEXT = 1003;

    protected final Context context;
    protected final long timestamp = System.currentTimeMillis();

    protected EventPayload(Context context) {
        this.context = context;
    }

    /** The event's name: what sampling rules and the store know it by. */
    public abstract String getKey();

    protected abstract int getType();

    protected abstract void putFields(JSONObject json) throws JSONException;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        StatService service = StatService.getInstance(context);
        json.put("et", getType());
        json.put("ky", StatConfig.getAppKey(context));
        json.put("mid", service.getDeviceId());
        json.put("ui", StatConfig.getCustomUserId(context));
        json.put("av", StatConfig.getAppVersion());
        json.put("ch", StatConfig.getInstallchannel(context));
        json.put("ts", timestamp / 1000L);
        putFields(json);
        return json;
    }

    /** The report text; "{}" if the fields could not be written. */
    public String getContent() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            Logger.error("event content", e);
            return "{}";
        }
    }
}
