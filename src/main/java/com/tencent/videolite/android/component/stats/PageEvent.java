/*
 * Builds one analytics event as a JSONObject and hands it to the app's PageListener. Callers chain
 * addField, addExtra and addStayTime, then call report. report adds the page id, referring page id
 * and step count read from PageStats, merges the extras last and passes the event on. Fields go
 * into the JSON at once while extras wait in a map until report, so an extra overrides a field of
 * the same key.
 */
package com.tencent.videolite.android.component.stats;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PageEvent {
    /**
     * StatsFacade.init replaces both names, and events built before that use these values.
     */
    public static String defaultEventName = "video_jce_page_view";
    public static String stayTimeEventName = "video_jce_page_view_stay_time";

    public static void setDefaultEventName(String defaultEventName) {
        PageEvent.defaultEventName = defaultEventName;
    }

    public static void setStayTimeEventName(String stayTimeEventName) {
        PageEvent.stayTimeEventName = stayTimeEventName;
    }

    private String eventName;
    private String pageId;
    private JSONObject json = new JSONObject();
    private Map<String, String> extras = new HashMap<>();

    /**
     * With an empty event name the constructor returns before eventName and pageId are set.
     */
    public PageEvent(String eventName, String pageId) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        this.eventName = eventName;
        this.pageId = pageId;
        json = new JSONObject();
    }

    /**
     * Empty or null keys and values are dropped, so an absent intent extra adds nothing.
     */
    public PageEvent addField(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            putJson(key, value);
        }
        return this;
    }

    public PageEvent addFields(HashMap<String, String> fields) {
        if (fields == null || fields.isEmpty()) {
            return this;
        }
        for (HashMap.Entry<String, String> entry : fields.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                putJson(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public PageEvent addExtra(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            extras.put(key, value);
        }
        return this;
    }

    /**
     * Unlike addExtra, entries are copied with no emptiness check; a null value is later skipped
     * by putJson at report time.
     */
    public PageEvent addExtras(HashMap<String, String> extras) {
        if (extras == null || extras.isEmpty()) {
            return this;
        }
        for (Map.Entry entry : extras.entrySet()) {
            this.extras.put((String) entry.getKey(), (String) entry.getValue());
        }
        return this;
    }

    /**
     * Zero or negative durations are dropped, so stay_time appears only when time has passed.
     */
    public PageEvent addStayTime(long time) {
        if (time > 0) {
            putJson("stay_time", time);
        }
        return this;
    }

    /**
     * JSON errors are printed and swallowed, so a bad pair is lost without failing the event.
     */
    private void putJson(String k, Object v) {
        if (k == null || v == null) {
            return;
        }
        try {
            json.put(k, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Returns the live object, so changes a listener makes show up in this event.
     */
    public JSONObject getJson() {
        return json;
    }

    public void report() {
        if (!TextUtils.isEmpty(pageId)) {
            putJson(StatsKeys.stripFieldPrefix(StatsKeys.PAGE_ID), pageId);
        }
        if (!TextUtils.isEmpty(PageStats.getRefPageId())) {
            putJson(StatsKeys.stripFieldPrefix(StatsKeys.REF_PAGE_ID), PageStats.getRefPageId());
        }
        // getStepCount yields 0 when nothing is stored, so page_step is normally present;
        // stripFieldPrefix turns field_page_step into page_step.
        if (PageStats.getStepCount() >= 0) {
            putJson(StatsKeys.stripFieldPrefix(StatsKeys.PAGE_STEP), PageStats.getStepCount());
        }
        if (extras != null && !extras.isEmpty()) {
            for (String key : extras.keySet()) {
                putJson(key, extras.get(key));
            }
        }
        // With no listener registered, the built event is discarded.
        StatsRegistry.PageListener pageListener = StatsRegistry.getPageListener();
        if (pageListener != null) {
            pageListener.onPageEvent(this);
        }
    }

}
