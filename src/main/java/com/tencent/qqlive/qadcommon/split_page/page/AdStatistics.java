/*
 * Collects timing and click data for an H5 ad landing page and sends it as user events. Callers
 * stamp a time with a mark method and later call the matching report method, which sends the
 * elapsed milliseconds together with the ad fields stored by loadParams. Every timing report also
 * carries a click id, read from the landing URL's qz_gdt query parameter when none is known yet.
 * Click reports go through the effect reporter and only run when the click id is non-empty.
 */
package com.tencent.qqlive.qadcommon.split_page.page;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.report.EffectReporter;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * H5广告落地页埋点统计工具类
 */
public class AdStatistics {

    private static final String TAG = "AdSplitPageH5Statistics";
    /**
     * Zero until its mark method runs; a report before that measures from zero and gives the
     * current epoch milliseconds.
     */
    private long loadStartTime = 0;
    private long createTime =0;
    private long pauseTime = 0;
    private String clickId;
    /**
     * Starts as the parameter URL and is replaced by URL update events; resolveClickId reads it.
     */
    private String landingUrl;
    private final Map<String, String> mimeTypes;
    private String reportParams;
    private String reportKey;
    private String adId;
    private String adPos;
    private AdReport effectReport;
    private boolean userTouched = false;
    private boolean useWebApp = false;
    private boolean landingFlag = false;
    private List<String> urlHistory = new ArrayList<>();
    private static final List<String> trustedDomains = Arrays.asList("gdt.qq.com",
            "gtimg.cn", "fbcontent.cn");

    {
        // Instance initializer; runs for each new AdStatistics before any constructor body.
        mimeTypes = buildMimeTypes();
    }

    // 开始H5端加载资源
    void markLoadStart() {
        loadStartTime = System.currentTimeMillis();
    }
    // H5资源加载时长
    void reportLoadTime() {
        // For example, a load start stamped at 10000 ms and this call at 12500 ms report 2500.
        long duration = System.currentTimeMillis() - loadStartTime;
        reportEvent("QAdLandPageLoadingTime", duration);
    }

    void setLandingUrl(String url) {
        this.landingUrl = url;
    }

    // 记录页面创建时间
    void markCreate() {
        createTime = System.currentTimeMillis();
    }

    void markPause() {
        pauseTime = System.currentTimeMillis();
    }

    // 上报页面暂停事件及时长
    void reportPauseTime() {
        long duration = System.currentTimeMillis() - pauseTime;
        reportEvent("QAdLandPagePause", duration);
    }

    // 用户未触摸过页面时，上报页面停留时长
    void reportEscape() {
        // Any touch before this call suppresses the escape report.
        if (userTouched) {
            return;
        }
        long duration = System.currentTimeMillis() - createTime;
        reportEvent("QAdLandPageEscape", duration);
    }

    // 从url中解析点击id并上报点击
    void reportClickFromUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        // This local shadows the clickId field, so the field is left untouched.
        String clickId = null;
        try {
            Uri uri = Uri.parse(url);
            // A URL without video_ad_click_id gives null, and reportClick then returns without
            // reporting.
            clickId = uri.getQueryParameter("video_ad_click_id");
        } catch (Exception exception) {
            // A parse failure is logged and falls through to reportClick with null, which does
            // nothing.
            QAdLog.error(TAG, exception);
        }
        reportClick(clickId);
    }

    void reportClick(String clickId) {
        // 上报点击
        if (TextUtils.isEmpty(clickId)) {
            return;
        }
        final String CLICK_TYPE = String.valueOf(187);
        EffectReporter.reportEffectAndThirdParty(adId, effectReport, adPos, CLICK_TYPE, clickId, reportKey, reportParams);
    }

    // 用户触摸过页面
    void markUserTouched() {
        userTouched = true;
    }

    void loadParams(AdSplitPageParams adSplitPageParams) {
        // A null parameter object leaves every field at its prior value.
        if (adSplitPageParams != null) {
            this.landingUrl = adSplitPageParams.getUrl();
            parseExperiment(adSplitPageParams.getAdExperimentMap());
            reportParams = adSplitPageParams.getAdReportParams();
            reportKey = adSplitPageParams.getAdReportKey();
            adPos = adSplitPageParams.getAdPos();
            adId = adSplitPageParams.getAdId();
            effectReport = adSplitPageParams.getAdEffectReport();
        }
    }

    private void parseExperiment(Map<String, String> adExperimentMap) {
        // Only the exact string "1" for this key turns the web-app flag on; nothing here turns it
        // off again.
        if (adExperimentMap != null && adExperimentMap.containsKey("92289") && adExperimentMap
                .get("92289").equals("1")) {
            useWebApp = true;
        }
    }


    private void reportEvent(String eventId, long timeMills) {
        QAdLog.info(TAG, "Event = " + eventId + "; duration = " + timeMills);
        // adPageTime goes in first, and buildReportMap never writes that key, so the duration
        // survives putAll.
        HashMap<String, String>data = new HashMap<>();
        data.put("adPageTime", String.valueOf(timeMills));
        data.putAll(buildReportMap());
        UserEventReporter.reportUserEvent(eventId,data);
    }

    private Map<String, String> buildReportMap() {
        HashMap<String, String> params = new HashMap<>();
        String clickId = resolveClickId();
        if (!TextUtils.isEmpty(reportParams)) {
            params.put("adReportParams", reportParams);
        }
        if (!TextUtils.isEmpty(reportKey)) {
            params.put("adReportKey", reportKey);
        }
        if (!TextUtils.isEmpty(adPos)) {
            params.put("adPos", adPos);
        }
        if (!TextUtils.isEmpty(adId)) {
            params.put("adId", adId);
        }
        if (!TextUtils.isEmpty(clickId)) {
            params.put("clickId", clickId);
        }
        // Always present as "true" or "false", unlike the fields above, which are left out when
        // empty.
        params.put("adUseWebApp", String.valueOf(useWebApp));
        return params;
    }

    private Map<String, String> buildMimeTypes() {
        Map<String, String> mimeTypes = new HashMap<>();
        mimeTypes.put(".js", "application/javascript");
        mimeTypes.put(".css", "text/css");
        mimeTypes.put(".gif", "image/gif");
        mimeTypes.put(".png", "image/png");
        mimeTypes.put(".jpeg", "image/jpeg");
        mimeTypes.put(".jpg", "image/jpeg");
        return mimeTypes;
    }

    private String resolveClickId() {
        // Once a non-empty id is found it is cached in the field, so later landing URL changes no
        // longer affect it.
        if (TextUtils.isEmpty(clickId)) {
            if (landingUrl != null) {
                Uri parse = Uri.parse(landingUrl);
                clickId = parse.getQueryParameter("qz_gdt");
            }
        }
        return clickId;
    }


}
