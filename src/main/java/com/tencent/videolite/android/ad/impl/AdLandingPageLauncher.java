/*
 * Opens ad landing pages as activities. report() builds an intent for SpaAdLandPageH5Activity from
 * its raw arguments, while reportAction() uses buildLandingPageIntent to target
 * QADLandingPageActivity with values from ActionParams. Both paths start the activity through
 * AopHelper.startActivityTracked and set is_from_splash when the position is 101.
 */
package com.tencent.videolite.android.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.protocol.pb.AdHalfPageDisplayType;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.view.QADLandingPageActivity;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.api.AdReporter;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.business.webview.ad.SpaAdLandPageH5Activity;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.model.PBParseUtils;

import java.io.Serializable;
import java.util.Map;

public class AdLandingPageLauncher implements AdReporter {

    @Override
    public void report(Context context,
            String oid,
            int pos,
            AdReport adReport,
            String adId,
            String adPos,
            String adReportKey,
            String adReportParams,
            Map<String, String> clickInfo) {
        /**
         * 字段：是否使用AdWebApp的参数
         * 取值："1" 使用WebApp
         */
        boolean adUseWebApp = false;
        // adUseWebApp becomes true only when clickInfo maps "92289" to exactly "1"; a null map, a
        // missing key, a null value or any other string such as "true" leaves it false.
        if (clickInfo != null && clickInfo.containsKey("92289")) {
            String extParam = clickInfo.get("92289");
            adUseWebApp = extParam != null && extParam.equals("1");
        }

        Intent i = new Intent(context, SpaAdLandPageH5Activity.class);
        i.putExtra("from", 2);
        // The protobuf report is converted to its JCE form before being stored; a null report
        // yields a null extra.
        i.putExtra("effect_report", AdReportConverter.toJceAdReport(adReport));
        // The oid argument is passed on as the page URL.
        i.putExtra("url", oid);
        i.putExtra("adId", adId);
        i.putExtra("adPos", adPos);
        i.putExtra("adReportKey", adReportKey);
        i.putExtra("adReportParams", adReportParams);
        i.putExtra("adUseWebApp", adUseWebApp);
        if (pos == 101) {
            i.putExtra("is_from_splash", true);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        AopHelper.startActivityTracked(context, i);
    }

    @Override
    public void reportAction(Context context,
            String oid,
            String adReportKey,
            String adReportParams,
            ActionParams param,
            boolean isHalfPage) {
        // param must be non-null, because buildLandingPageIntent reads its fields directly.
        AopHelper.startActivityTracked(context, buildLandingPageIntent(context, oid, adReportKey, adReportParams,
                param,
                isHalfPage));
    }

    private Intent buildLandingPageIntent(Context context,
            String oid,
            String adReportKey,
            String adReportParams,
            ActionParams param,
            boolean isHalfPage) {
        Intent intent = new Intent(context, QADLandingPageActivity.class);
        intent.putExtra("landing_page_oid", param.orderId);
        intent.putExtra("landing_page_soid", param.targetUrl);
        intent.putExtra("use_safe_interface", true);
        intent.putExtra("AD_LANDING_PAGE_URL", oid);
        intent.putExtra("landing_page_adReportKey", adReportKey);
        intent.putExtra("landing_page_adReportParams", adReportParams);
        LogUtil.warn("AdAppProxyImpl", "adReportKey = " + adReportKey);
        LogUtil.warn("AdAppProxyImpl", "adReportParams = " + adReportParams);
        // Share info is attached only when a share item exists and its data_source, read through
        // PBParseUtils, is anything but 1; the cast selects the Serializable overload of putExtra.
        if (param.shareItem != null && PBParseUtils.read(param.shareItem.data_source) != 1) {
            intent.putExtra("share_info",
                    (Serializable) new AdShareInfo(param.shareItem.share_img_url,
                            param.shareItem.share_title,
                            param.shareItem.share_subtitle,
                            param.shareItem.share_url));
        }
        intent.putExtra("request_id", param.pageId);
        if (param.position == 101) {
            intent.putExtra("is_from_splash", true);
        }
        intent.putExtra("is_half_page", isHalfPage);
        // Unlike report(), this path adds FLAG_ACTIVITY_NEW_TASK whatever the context type.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_red_envelope_page", isRedEnvelopePage(param));
        return intent;
    }

    private boolean isRedEnvelopePage(ActionParams param) {
        // True only for a non-null half-page item whose display type maps to 1, which
        // getHalfPageDisplayType returns only for RED_RAIN.
        return param != null && param.halfPageItem != null
                && getHalfPageDisplayType(param.halfPageItem.display_type) == 1;
    }

    private int getHalfPageDisplayType(AdHalfPageDisplayType displayType) {
        // Null and any unlisted enum value both map to 0, the same as the default type, so only
        // RED_RAIN yields 1.
        if (displayType == null) {
            return 0;
        }
        switch (displayType) {
            case AD_HALF_PAGE_DISPLAY_TYPE_DEFAULT:
                return 0;
            case AD_HALF_PAGE_DISPLAY_TYPE_RED_RAIN:
                return 1;
            default:
                return 0;
        }
    }
}
