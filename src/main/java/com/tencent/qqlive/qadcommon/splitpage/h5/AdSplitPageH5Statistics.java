/*
 * Collects data for the half-page landing page: time marks for creation, load start and resume,
 * the current URL, a user-touch flag and ad-report fields copied from AdSplitPageParams.
 * Launch-from-app calls report through EffectReporter with the stored ad id, report, position, key
 * and params. setData must therefore run first, or those values are null. The destroy, pause and
 * page-finished hooks do nothing.
 */
package com.tencent.qqlive.qadcommon.splitpage.h5;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.SpaEffectReportActionUtils;
import com.tencent.qqlive.qadcommon.splitpage.report.EffectReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class AdSplitPageH5Statistics {

    /**
     * Looked up in the ad experiment map; useWebApp becomes true only when its value equals "1".
     */
    public static final String SPA_EXPERIMENT_ID = "92289";
    private static final String SPA_EXPERIMENT_ID_YES_VALUE = "1";
    private static final String TAG = "AdSplitPageH5Statistics";

    private String adClickId;
    private String adId;
    private AdReport adEffectReport;
    private String adPos;
    private String adReportKey;
    private String adReportParams;
    /**
     * Wall-clock marks in ms, set by onH5PageStarted, onCreate and onResume respectively.
     */
    private long mLoadingTimeMs = 0;
    private long mEscapedTimeMs = 0;
    private long mUserStayTimeMs = 0;
    private String mUrl;
    private boolean userHasOp = false;
    private boolean useWebApp = false;

    /**
     * A null map, a missing key or any other value leaves the flag unchanged; it is never reset to
     * false.
     */
    private void parseExperimentMap(Map<String, String> expMap) {

        if (null != expMap && expMap.containsKey(SPA_EXPERIMENT_ID)) {
            String value = expMap.get(SPA_EXPERIMENT_ID);
            if (SPA_EXPERIMENT_ID_YES_VALUE.equals(value)) {
                // 命中实验
                useWebApp = true;
            }
        }
    }

    public void onCreate() {

        mEscapedTimeMs = System.currentTimeMillis();
    }

    public void onDestroy() {

    }

    public void onH5PageFinished() {

    }

    public void onH5PageStarted() {
        mLoadingTimeMs = System.currentTimeMillis();
    }

    public void onH5UrlUpdated(String url) {
        mUrl = url;
    }

    /**
     * A null or empty id reports nothing.
     */
    public void onLauchfromApp(String xsRequestId) {
        if (!TextUtils.isEmpty(xsRequestId)) {
            String id = SpaEffectReportActionUtils.actionKeyToId("id_launch_from_app");
            EffectReporter.reportEffectAndThirdParty(adId, adEffectReport, adPos, id, xsRequestId, adReportKey, adReportParams);
        }
    }

    /**
     * Maps the event id to an action key before reporting. For example, event 21 reports under
     * "id_launch_from_app_succ_xs". A null or empty id reports nothing.
     */
    public void onLauchfromApp(String xsRequestId, int eventId) {
        if (!TextUtils.isEmpty(xsRequestId)) {
            String key = "";
            switch(eventId) {
                case 18:
                    key = "id_launch_from_app";
                    break;
                case 20:
                    key = "id_launch_from_app_try_xs";
                    break;
                case 21:
                    key = "id_launch_from_app_succ_xs";
                    break;
                case 22:
                    key = "id_Launch_from_app_fail_xs";
                    break;
            }
            String id = SpaEffectReportActionUtils.actionKeyToId(key);
            EffectReporter.reportEffectAndThirdParty(adId, adEffectReport, adPos, id, xsRequestId, adReportKey, adReportParams);
        }
    }

    public void onPause() {

    }

    public void onResume() {
        mUserStayTimeMs = System.currentTimeMillis();
    }

    /**
     * Pulls the click id from the url's video_ad_click_id query parameter. A parse failure is
     * logged and leaves it null, and onLauchfromApp then reports nothing.
     */
    public void onStartSpecialUrl(String url) {

        if (!TextUtils.isEmpty(url)) {
            String xsRequestId = null;
            try {
                xsRequestId = Uri.parse(url).getQueryParameter("video_ad_click_id");
            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }
            onLauchfromApp(xsRequestId);
        }
    }

    /**
     * Null params leave every field unchanged; mUrl is later replaced by onH5UrlUpdated.
     */
    public void setData(AdSplitPageParams params) {

        if (null != params) {
            mUrl = params.getUrl();
            parseExperimentMap(params.getAdExperimentMap());
            adReportParams = params.getAdReportParams();
            adReportKey = params.getAdReportKey();
            adPos = params.getAdPos();
            adId = params.getAdId();
            adEffectReport = params.getAdEffectReport();
        }
    }

    public void setUserHasOp() {
        userHasOp = true;
    }
}
