/*
 * Opens an ad landing page: openLandingPage copies the ad's QAdH5ReportInfo fields into extras of
 * an Intent for AdLandPageH5Activity, adding flags derived from adExperimentMap and extraMap. The
 * three static readers parse auto-close settings from that same extraMap, and their extras are
 * attached only when auto-close is enabled.
 */
package ad.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.qadcore.h5.info.QAdLandPageJumpInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdH5ReportInfo;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.webview.ad.AdLandPageH5Activity;

import java.io.Serializable;
import java.util.Map;

public class LandingPageNavigator {

    /**
     * True only for the exact string "1"; "true", "01", a missing key or a null map all give
     * false.
     */
    public static boolean isAutoCloseEnabled(Map<String, String> reportInfo) {
        if (reportInfo == null) {
            return false;
        }
        String autoCloseStr = reportInfo.get("landingCanAutoClose");
        if ("1".equals(autoCloseStr)) {
            return true;
        }
        return false;
    }

    /**
     * A null map or an empty or missing value gives 0; otherwise StringUtils.toInt parses the
     * value.
     */
    public static Integer getAutoCloseCountDown(Map<String, String> reportInfo) {
        if (reportInfo == null || StringUtils.isEmpty(reportInfo.get("landingAutoCloseCountDown"))) {
            return 0;
        }
        int countDown = StringUtils.toInt(reportInfo.get("landingAutoCloseCountDown"));
        return countDown;
    }

    /**
     * A null map gives an empty string, yet a map lacking the key gives null.
     */
    public static String getAutoCloseTip(Map<String, String> reportInfo) {
        if (reportInfo == null) {
            return "";
        }
        return reportInfo.get("landingAutoCloseTip");
    }

    public static void openLandingPage(Context context, QAdLandPageJumpInfo qAdLandPageInfo, String url, int from) {
        // Returns silently when the jump info, the context or the report info is null.
        if (qAdLandPageInfo == null) {
            return;
        }

        QAdH5ReportInfo qadReportInfo = qAdLandPageInfo.getQAdH5ReportInfo();
        if (context == null || qadReportInfo == null) {
            return;
        }
        boolean adUseWebApp = false;
        boolean enable_profile = false;
        String creative_id_key = "";
        String profile_key = null;
        // Web-app mode needs key "92289" with value "1"; a null value makes equals throw, which is
        // caught and logged, leaving the flag false.
        if (qadReportInfo.adExperimentMap != null && qadReportInfo.adExperimentMap.containsKey("92289")) {
            try {
                adUseWebApp = qadReportInfo.adExperimentMap.get("92289").equals("1");
            } catch (Exception e) {
                QQLiveLog.e("SwitchPageUtils", "adExperimentMap key error");
            }
        }

        // Without an extraMap, enable_profile stays false, creative_id_key stays "" and
        // profile_key stays null; enable_profile accepts "true" in any letter case.
        if (qadReportInfo.extraMap != null) {
            enable_profile = "true".equalsIgnoreCase(qadReportInfo.extraMap.get("enable_profile"));
            creative_id_key = qadReportInfo.extraMap.get("creative_id_key");
            profile_key = qadReportInfo.extraMap.get("profile_key");
        }

        Intent intent = new Intent(context, AdLandPageH5Activity.class);
        intent.putExtra("from", from);
        intent.putExtra("effect_report", qadReportInfo.adReport);
        intent.putExtra("url", url);
        intent.putExtra("adId", qadReportInfo.adId);
        intent.putExtra("adPos", qadReportInfo.adPos);
        intent.putExtra("adReportKey", qadReportInfo.adReportKey);
        intent.putExtra("adReportParams", qadReportInfo.adReportParams);
        intent.putExtra("adUseWebApp", adUseWebApp);
        intent.putExtra("enable_profile", enable_profile);
        intent.putExtra("creative_id_key", creative_id_key);
        intent.putExtra("profile_key", profile_key);
        intent.putExtra("vrReportInfo", qadReportInfo.videoReportInfo);
        intent.putExtra("share_info", (Serializable) qadReportInfo.adShareInfo);
        intent.putExtra("landing_page_oid", qadReportInfo.oid);
        intent.putExtra("request_id", qadReportInfo.requestId);
        intent.putExtra("webViewType", qadReportInfo.webViewType);
        intent.putExtra("ad_order_download_item", (Serializable) qAdLandPageInfo.getDownloadItem());
        // Only adType 101 sets is_from_splash; other types omit that extra.
        if (qadReportInfo.adType == 101) {
            intent.putExtra("is_from_splash", true);
        }

        // The countdown and tip are read only when auto-close is enabled; otherwise none of the
        // three auto-close extras is set.
        boolean canAutoClose = LandingPageNavigator.isAutoCloseEnabled(qadReportInfo.extraMap);
        if (canAutoClose) {
            intent.putExtra("landingCanAutoClose", true);
            intent.putExtra("landingAutoCloseCountDown", LandingPageNavigator.getAutoCloseCountDown(qadReportInfo.extraMap));
            intent.putExtra("landingAutoCloseTip", LandingPageNavigator.getAutoCloseTip(qadReportInfo.extraMap));
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
