/*
 * Sends ad reports and keeps pending ones in AdStorage as one JSON array string under a single
 * key. report turns an AdReportBase into a ReportEvent2 and sends it, and the handler from
 * ReportFactory receives the outcome. The storage methods load, edit and rewrite the whole array
 * under a lock, and they match events by id. recoverReport reads that array and sends each event
 * again with retry on.
 */
package com.tencent.videolite.android.ad.report;

import android.text.TextUtils;

import com.tencent.videolite.android.ad.report.base.request.RequestCallback;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.error.ReportFactory;
import com.tencent.videolite.android.ad.report.error.ReportHandler;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.report.event.ReportEvent2;
import com.tencent.videolite.android.ad.report.storage.AdStorage;
import com.tencent.videolite.android.ad.util.AdDebugHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the ad reports: each report's URL is requested in the background and its outcome goes to
 * the report handler of its action type, which keeps a failed report that may be retried in the
 * storage; recoverReport sends the stored ones again.
 */
public enum ReportManager {
    INSTANCE;

    private static final String STORAGE_KEY = "ad_report_pending_events";

    /**
     * Guards each read-modify-write of the stored array, so two concurrent edits cannot overwrite
     * each other's list; recoverReport only reads it.
     */
    private final Object lock = new Object();

    public void report(AdReportBase report, boolean needRetry, int actionType, ResultListener listener) {
        if (report == null) {
            return;
        }
        send(ReportEvent2.fromReport(report, actionType), needRetry, listener);
    }

    /** Sends every stored report again (each keeps its retry count). */
    public void recoverReport() {
        // Stored events are resent with no listener, so only the handler learns the outcome.
        for (ReportEvent2 event : loadEvents()) {
            send(event, true, null);
        }
    }

    public void addEventToStorage(ReportEvent2 event) {
        synchronized (lock) {
            List<ReportEvent2> events = loadEvents();
            // Removing any entry with the same id first keeps at most one event per id; re-adding
            // one replaces it and moves it to the end.
            removeById(events, event.getId());
            events.add(event);
            saveEvents(events);
        }
    }

    public void removeEventFromStorage(ReportEvent2 event) {
        synchronized (lock) {
            List<ReportEvent2> events = loadEvents();
            // The storage is rewritten only when an event with that id was found.
            if (removeById(events, event.getId())) {
                saveEvents(events);
            }
        }
    }

    private void send(ReportEvent2 event, boolean needRetry, ResultListener listener) {
        final ReportHandler handler = ReportFactory.create(event, needRetry, listener, event.getType(), event.getType());
        // An event with no URL sends no request: its handler gets ERROR_REQUEST_FAILED at once.
        if (TextUtils.isEmpty(event.getFailedUrl())) {
            if (handler != null) {
                handler.onResult(AdDebugHelper.ERROR_REQUEST_FAILED, null);
            }
            return;
        }
        // The callback arrives on the background thread, so the handler runs there too.
        ReportTaskScheduler.requestInBackground(event.getFailedUrl(), new RequestCallback() {
            @Override
            public void onResult(int error, String result) {
                if (handler != null) {
                    handler.onResult(error, result);
                }
            }
        });
    }

    private static boolean removeById(List<ReportEvent2> events, String id) {
        for (int i = 0; i < events.size(); i++) {
            // TextUtils.equals treats two null ids as equal, so a null id removes the first event
            // that also has none.
            if (TextUtils.equals(events.get(i).getId(), id)) {
                events.remove(i);
                return true;
            }
        }
        return false;
    }

    private List<ReportEvent2> loadEvents() {
        List<ReportEvent2> events = new ArrayList<>();
        String text = AdStorage.getString(STORAGE_KEY, "");
        // An empty or missing value gives an empty list.
        if (TextUtils.isEmpty(text)) {
            return events;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                // Array entries that are not objects are skipped.
                if (json != null) {
                    events.add(ReportEvent2.fromJson(json));
                }
            }
        } catch (JSONException e) {
            // A malformed string yields an empty list, and the next add then saves over it.
            e.printStackTrace();
        }
        return events;
    }

    private void saveEvents(List<ReportEvent2> events) {
        JSONArray array = new JSONArray();
        for (ReportEvent2 event : events) {
            try {
                // An event that fails to serialise is left out, so it is dropped from storage on
                // this save.
                array.put(event.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdStorage.putString(STORAGE_KEY, array.toString());
    }
}
