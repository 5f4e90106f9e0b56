/*
 * Persists whether the last crash and ANR events were reported, along with the page the user was
 * on, and sends those events through VideoReportUtils. The crash listener clears the flags and
 * saves page params when handling starts. The report methods consume the saved page data, and the
 * callback registered in init sets a flag back to true when a report succeeds. At the next launch,
 * reportLastCrashAndAnr re-sends any event whose flag is still false.
 */
package com.tencent.submarine.crash;

import com.tencent.qqlive.module.videoreport.page.VideoReportPageInfo;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.kvimpl.config.KVBool;
import com.tencent.submarine.basic.kvimpl.config.KVObject;
import com.tencent.submarine.basic.kvimpl.config.KVString;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.DTReportImpl;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.Map;

public class EnterAppUploadLog {

    private static final String TAG = "EnterAppUploadLog";

    /**
     * Both flags default to true, so with nothing stored no retry happens.
     */
    public static KVBool KV_LAST_CRASH_REPORT_SUCCESS = new KVBool("business_last_crash_report_success", true);
    public static KVBool KV_LAST_ANR_REPORT_SUCCESS = new KVBool("business_last_anr_report_success", true);
    public static KVObject<Map<String, Object>> KV_CRASH_CUR_PAGE_MAP = new KVObject<>("business_crash_cur_page_map", new HashMap<>());
    public static KVString KV_CRASH_CUR_PAGE_ID = new KVString("business_crash_cur_page_id", "");
    public static KVString KV_CRASH_CUR_LOCAL_PAGE = new KVString("business_crash_cur_local_page", "");

    private static final String PAGE_ID = "page_id";
    private static final String LOCAL_PAGE = "local_pg";

    /**
     * Returns the previous flag and stores the new one in one synchronized step.
     */
    public static synchronized boolean getAndPutAnrResult(boolean result) {
        boolean preResult = KV_LAST_ANR_REPORT_SUCCESS.get();
        KV_LAST_ANR_REPORT_SUCCESS.put(result);
        return preResult;
    }

    public static synchronized boolean getAndPutCrashResult(boolean result) {
        boolean preResult = KV_LAST_CRASH_REPORT_SUCCESS.get();
        KV_LAST_CRASH_REPORT_SUCCESS.put(result);
        return preResult;
    }

    /**
     * Read and clear happen under the class lock, so a stored snapshot goes to only one report and
     * an empty map replaces it.
     */
    private static synchronized Map<String, Object> getCrashCurPageMapAndReset() {
        Map<String, Object> result = KV_CRASH_CUR_PAGE_MAP.get();
        KV_CRASH_CUR_PAGE_MAP.put(new HashMap<>());
        return result;
    }

    private static synchronized String getCrashPageIdAndReset() {
        String result = KV_CRASH_CUR_PAGE_ID.get();
        KV_CRASH_CUR_PAGE_ID.put("");
        return result;
    }

    private static synchronized String getCrashPageNameAndReset() {
        String result = KV_CRASH_CUR_LOCAL_PAGE.get();
        KV_CRASH_CUR_LOCAL_PAGE.put("");
        return result;
    }

    /**
     * Must run before a report for success callbacks to reach the flags. Without it a false flag
     * is never set back and the event is re-sent at each launch.
     */
    public static void init() {
        VideoReportUtils.setCrashAndAnrCallback(sCrashAndAnrCallback);
    }

    private static final DTReportImpl.CrashAndAnrCallback sCrashAndAnrCallback = new DTReportImpl.CrashAndAnrCallback() {
        @Override
        public void anrReportSuccess() {
            EnterAppUploadLog.getAndPutAnrResult(true);
        }

        @Override
        public void crashReportSuccess() {
            EnterAppUploadLog.getAndPutCrashResult(true);
        }
    };

    /**
     * reportData from pageInfo wins over params, and when both are empty the earlier map is kept.
     * The page id is written only when pageInfo is not null, while localPage is always written.
     * Example: a null pageInfo with empty params changes only the local page.
     */
    public static synchronized void putCrashPageParams(VideoReportPageInfo pageInfo, String localPage, Map<String, Object> params) {
        if (pageInfo != null) {
            if(!CollectionHelper.isEmpty(pageInfo.reportData)) {
                KV_CRASH_CUR_PAGE_MAP.put(pageInfo.reportData);
            } else if(!CollectionHelper.isEmpty(params)) {
                KV_CRASH_CUR_PAGE_MAP.put(params);
            }
            KV_CRASH_CUR_PAGE_ID.put(pageInfo.pageId);
        } else {
            if (!CollectionHelper.isEmpty(params)) {
                KV_CRASH_CUR_PAGE_MAP.put(params);
            }
        }
        KV_CRASH_CUR_LOCAL_PAGE.put(localPage);
    }

    public static void reportAnr() {
        // Sends the saved page map, page id and local page under "cur_pg", PAGE_ID and LOCAL_PAGE,
        // clearing each stored value as it is read.
        Map<String, Object> params = new HashMap<>(3);

        params.put("cur_pg", getCrashCurPageMapAndReset());
        params.put(PAGE_ID, getCrashPageIdAndReset());
        params.put(LOCAL_PAGE, getCrashPageNameAndReset());

        //上报到dt
        VideoReportUtils.reportEvent("app_anr", null, params);
        QQLiveLog.i(TAG, "reportAppAnr");
    }

    public static void reportCrash() {
        Map<String, Object> params = new HashMap<>(3);

        params.put("cur_pg", getCrashCurPageMapAndReset());
        params.put(PAGE_ID, getCrashPageIdAndReset());
        params.put(LOCAL_PAGE, getCrashPageNameAndReset());

        VideoReportUtils.reportEvent("app_crash", null, params);
        QQLiveLog.i(TAG, "reportPageCrash");
    }

    /**
     * 上次退出时，是否上报成功，如果没有成功，重试上报
     */
    public static void reportLastCrashAndAnr() {
        // Kv是上次缓存的，能拿到的结果就是上次的结果
        if (!KV_LAST_CRASH_REPORT_SUCCESS.get()) {
            // A flag still false from the last run means success was never confirmed. The retry
            // sends whatever page data is still stored, and the flag stays false until the success
            // callback fires.
            reportCrash();
        }
        if (!KV_LAST_ANR_REPORT_SUCCESS.get()) {
            reportAnr();
        }
    }
}
