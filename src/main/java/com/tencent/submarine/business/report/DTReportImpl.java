/*
 * Sends reporting events to the Beacon SDK. First, null values, empty strings and emptied nested
 * maps are removed from each event's parameter map. The event then gets a process-wide increasing
 * biz_seq_id and is built and reported as a realtime or normal event. Device identifiers are
 * pushed into the Beacon singleton before every report, and a static callback hears only about
 * successful app_crash and app_anr reports.
 */
package com.tencent.submarine.business.report;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;
import com.tencent.qqlive.module.videoreport.Log;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTReport;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public class DTReportImpl implements IDTReport {

    public static final String CRASH_EVENT = "app_crash";
    public static final String ANR_EVENT = "app_anr";
    private static final boolean openPosterFilter = false;
    /**
     * Static, so one callback set through setCrashAndAnrCallback serves every instance; null means
     * no notification.
     */
    private static CrashAndAnrCallback sCrashAndAnrCallback;
    private static String TAG = "DTReportImpl";
    /**
     * Shared by all instances; the first event gets 1, the next 2, and so on.
     */
    private static final AtomicLong mBizSeqIdGenerator = new AtomicLong();
    private static final String KEY_BIZ_SEQ_ID = "biz_seq_id";
    /**
     * Depth limit for trimming: the top map is layer 0 and maps nested directly in it are layer 1.
     */
    private static final int MAX_TRIM_LAYER = 2;

    public interface CrashAndAnrCallback {
        void anrReportSuccess();

        void crashReportSuccess();
    }

    /**
     * Notifies only on success; a failed crash or ANR report triggers nothing.
     */
    private void crashAndAnrReportSuccess(String eventCode, boolean result) {
        if (CRASH_EVENT.equals(eventCode) && result && sCrashAndAnrCallback != null) {
            sCrashAndAnrCallback.crashReportSuccess();
        }
        if (ANR_EVENT.equals(eventCode) && result && sCrashAndAnrCallback != null) {
            sCrashAndAnrCallback.anrReportSuccess();
        }
    }

    private boolean onDTReport(String eventCode, Map<String, String> params, boolean isRealtime,
                               String appKey) {
        // Trimming runs before the sequence id is added and changes the caller's map in place.
        trimEventParams(eventCode, params);
        // reportWithBeacon使用params上报，所以上报时添加的bizSeqId需要同步记录在params里
        putBizSeqId(params);
        // BeaconReport上报
        return reportWithBeacon(eventCode, params, isRealtime, appKey);
    }

    private void putBizSeqId(Map<String, ? super String> params) {
        params.put(KEY_BIZ_SEQ_ID, String.valueOf(mBizSeqIdGenerator.incrementAndGet()));
    }

    @SuppressLint("DefaultLocale")
    private boolean reportWithBeacon(String eventCode, Map<String, String> params, boolean isRealtime,
                                     String appKey) {
        // Identifiers are set on the shared Beacon instance on every call, so each report carries
        // the values current at that moment.
        BeaconReport.getInstance().setOAID(BeaconHelper.getOaid());
        BeaconReport.getInstance().setImei(DeviceUtil.getDeviceIMEI());
        BeaconReport.getInstance().setAndroidID(DeviceUtil.getAndroidId());
        BeaconReport.getInstance().setWifiMacAddress(NetworkUtil.getNetInfo().bssid);
        BeaconReport.getInstance().setWifiSSID(NetworkUtil.getNetInfo().ssid);
        BeaconReport.getInstance().setModel(DeviceUtil.getModel());
        // A null appKey, as passed by the shorter dtEvent overload, goes straight to the builder.
        BeaconEvent event = BeaconEvent.builder()
                .withCode(eventCode)
                .withType(isRealtime ? EventType.DT_REALTIME : EventType.DT_NORMAL)
                .withAppKey(appKey)
                .withParams(params)
                .build();
        EventResult result = BeaconReport.getInstance().report(event);
        //上报信标失败
        if (!result.isSuccess()) {
            QQLiveLog.e(TAG, String.format("reportWithBeacon failed: eventId %d, errorCode %d, %s", result.eventID, result.errorCode, result.errMsg));
        }

        crashAndAnrReportSuccess(eventCode, result.isSuccess());
        filterPosterDataLog(eventCode, params);


        return result.isSuccess();
    }

    @Override
    public boolean dtEvent(Object view, String eventCode, Map<String, String> params, boolean isRealtime) {
        return onDTReport(eventCode, params, isRealtime, null);
    }

    @Override
    public boolean dtEvent(Object view, String eventCode, Map<String, String> params, boolean isRealtime,
                           String appKey) {
        return onDTReport(eventCode, params, isRealtime, appKey);
    }

    private void filterPosterDataLog(String eventCode, Map<String, String> params) {
    }

    public static void setCrashAndAnrCallback(CrashAndAnrCallback crashAndAnrCallback) {
        sCrashAndAnrCallback = crashAndAnrCallback;
    }

    private static String transformEventParams(Map<String, ?> params) {
        //按key排序后再打印
        return new TreeMap<>(params).toString();
    }

    /**
     * Any exception while trimming, such as from a map whose iterator cannot remove entries, is
     * logged and the event is still sent.
     */
    private void trimEventParams(String eventCode, Map<?, ?> eventParams) {
        if (eventParams == null) {
            return;
        }
        // 移除空值和空map，最多处理两层
        try {
            trimMap(eventParams, 0);
        } catch (Exception e) {
            Log.e(TAG, "" + e.getLocalizedMessage());
        }
    }

    /**
     * Removes through the iterator so entries can be dropped during the walk. Example: {a:"",
     * b:{c:null, d:{}}} loses a; b is trimmed at layer 1, where c goes and d, not walked at layer
     * 2 but empty, goes too; b is then empty and is removed, leaving {}.
     */
    private static <K, V> void trimMap(@NonNull Map<K, V> map, int layer) {
        // Maps at depth 2 or deeper are not trimmed, yet their parent still removes them if they
        // are already empty.
        if (layer >= MAX_TRIM_LAYER) return;
        Iterator<? extends Map.Entry<?, ?>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next().getValue();
            if (value == null) {
                iterator.remove();
            } else if (value instanceof String && TextUtils.isEmpty(((String) value))) {
                iterator.remove();
            } else if (value instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<K, V> subMap = (Map<K, V>) value;
                trimMap(subMap, layer + 1);
                if (subMap.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

}
