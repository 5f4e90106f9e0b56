/*
 * Converts protobuf ad order and action messages into the beans and JCE report objects that the ad
 * action handlers use. The report lookups share one path: the order's report_dict, keyed by the
 * AdReportType's integer value, then that entry's report_list. They return null as soon as any
 * level is missing or empty. Each action converter first matches action_type and then unpacks the
 * action's data payload into the matching protobuf message. Hippy landing-page info is read from a
 * JSON string inside the order, with default values for optional ids.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdProfileExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdExternalComponentItem;
import com.tencent.qqlive.protocol.pb.AdHippyLandingPageItem;
import com.tencent.qqlive.protocol.pb.AdLandingPageItem;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPreloadItem;
import com.tencent.qqlive.protocol.pb.AdReportList;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AdVnAction;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.protocol.pb.AdWebPreloadItem;
import com.tencent.qqlive.protocol.pb.VideoCastPolicy;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.dynamic.AdDynamicLandingPageInfo;
import com.tencent.qqlive.qadcore.dynamic.DynamicHippyLandingPageInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBAdVnAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBExternalFormAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBIntelligentJumpAction;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PBConvertUtils {

    /**
     * Walks order, then landingpage_item, then hippy_item, and returns null at the first missing
     * level before parsing.
     */
    public static AdDynamicLandingPageInfo getDynamicLandingPageInfo(AdOrderItem adOrderItem) {
        if (adOrderItem == null) {
            return null;
        }
        AdLandingPageItem adLandingPageItem = adOrderItem.landingpage_item;
        if (adLandingPageItem == null) {
            return null;
        }
        AdHippyLandingPageItem adHippyLandingPageItem = adLandingPageItem.hippy_item;
        if (adHippyLandingPageItem == null) {
            return null;
        }
        return parseHippyLandingPageItem(adHippyLandingPageItem);
    }

    /**
     * Returns null for a missing item, empty content, a missing module_id or any parse failure.
     * Otherwise it returns a wrapper holding one DynamicHippyLandingPageInfo.
     */
    public static AdDynamicLandingPageInfo parseHippyLandingPageItem(AdHippyLandingPageItem adHippyLandingPageItem) {
        if (adHippyLandingPageItem == null) {
            return null;
        }
        String content = adHippyLandingPageItem.content;
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject jsonData = new JSONObject(content);
            // optString yields an empty string for an absent key, so this check rejects both a
            // missing and an empty module_id.
            String moduleId = jsonData.optString("module_id");
            if (TextUtils.isEmpty(moduleId)) {
                return null;
            }
            // pageId and productId fall back to "0" when absent or empty, so later code always
            // sees a non-empty id.
            String pageId = jsonData.optString("dest_url_reflection_id");
            if (TextUtils.isEmpty(pageId)) {
                pageId = "0";
            }
            String productId = jsonData.optString("product_id");
            if (TextUtils.isEmpty(productId)) {
                productId = "0";
            }
            String channelId = "0";
            // Example traces: "p;7" splits into two parts, so channelId becomes "7". "p" stays
            // "p". "p;" splits into one part because String.split drops trailing empty strings, so
            // the whole "p;" is kept. "a;b;c" has three parts and is also kept whole.
            String dstFullPagePrduct = jsonData.optString("subordinate_product_id");
            if (!TextUtils.isEmpty(dstFullPagePrduct)) {
                String[] codeList = dstFullPagePrduct.split(";");
                if (codeList.length == 2 && !TextUtils.isEmpty(codeList[1])) {
                    channelId = codeList[1];
                } else {
                    channelId = dstFullPagePrduct;
                }
            }
            // dest_url has no fallback and may be an empty string.
            String destUrl = jsonData.optString("dest_url");
            AdDynamicLandingPageInfo adDynamicLandingPageInfo = new AdDynamicLandingPageInfo();
            DynamicHippyLandingPageInfo dynamicHippyLandingPageInfo = new DynamicHippyLandingPageInfo();
            // The enable flags come from the protobuf item itself, not from the JSON content.
            dynamicHippyLandingPageInfo.enable = adHippyLandingPageItem.enable;
            dynamicHippyLandingPageInfo.enablePreload = adHippyLandingPageItem.enable_preload;
            dynamicHippyLandingPageInfo.moduleId = moduleId;
            dynamicHippyLandingPageInfo.pageId = pageId;
            dynamicHippyLandingPageInfo.productId = productId;
            dynamicHippyLandingPageInfo.channelId = channelId;
            dynamicHippyLandingPageInfo.destLink = destUrl;
            adDynamicLandingPageInfo.dynamicHippyLandingPageInfo = dynamicHippyLandingPageInfo;
            return adDynamicLandingPageInfo;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Converts only the first report of the matching type through JCEConvertManager and casts the
     * result to the JCE AdReport.
     */
    public static AdReport getJCEAdReport(AdOrderItem adOrderItem, AdReportType type) {
        if (adOrderItem == null || type == null) {
            return null;
        }
        Map<Integer, AdReportList> report_dict = adOrderItem.report_dict;
        if (AdCoreUtils.isEmpty(report_dict)) {
            return null;
        }
        // report_dict is keyed by Integer, so the enum's numeric value is used as the key.
        AdReportList reportList = report_dict.get(type.getValue());
        if (reportList == null || AdCoreUtils.isEmpty(reportList.report_list)) {
            return null;
        }
        com.tencent.qqlive.protocol.pb.AdReport report = reportList.report_list.get(0);
        if (report == null) {
            return null;
        }
        return (AdReport) JCEConvertManager.get().convert(report);
    }

    /**
     * Same lookup as getJCEAdReport, but the first protobuf report is returned without conversion.
     */
    public static com.tencent.qqlive.protocol.pb.AdReport getPBAdReport(AdOrderItem adOrderItem, AdReportType type) {
        if (adOrderItem == null || type == null) {
            return null;
        }
        Map<Integer, AdReportList> report_dict = adOrderItem.report_dict;
        if (AdCoreUtils.isEmpty(report_dict)) {
            return null;
        }
        AdReportList reportList = report_dict.get(type.getValue());
        if (reportList == null || AdCoreUtils.isEmpty(reportList.report_list)) {
            return null;
        }
        com.tencent.qqlive.protocol.pb.AdReport report = reportList.report_list.get(0);
        if (report == null) {
            return null;
        }
        return report;
    }

    /**
     * Returns the list object held by the message itself, which is non-empty when returned;
     * callers that change it change the order item.
     */
    public static List<com.tencent.qqlive.protocol.pb.AdReport> getPBAdReportList(AdOrderItem adOrderItem, AdReportType type) {
        if (adOrderItem == null || type == null) {
            return null;
        }
        Map<Integer, AdReportList> report_dict = adOrderItem.report_dict;
        if (AdCoreUtils.isEmpty(report_dict)) {
            return null;
        }
        AdReportList reportList = report_dict.get(type.getValue());
        if (reportList == null || AdCoreUtils.isEmpty(reportList.report_list)) {
            return null;
        }
        return reportList.report_list;
    }

    /**
     * 获取JCE的AdReport列表
     * @param adOrderItem AdOrderItem
     * @param type AdReportType
     */
    public static List<AdReport> getJCEAdReportList(AdOrderItem adOrderItem, AdReportType type) {
        if (adOrderItem == null || type == null) {
            return null;
        }
        Map<Integer, AdReportList> report_dict = adOrderItem.report_dict;
        if (AdCoreUtils.isEmpty(report_dict)) {
            return null;
        }
        AdReportList reportList = report_dict.get(type.getValue());
        if (reportList == null || AdCoreUtils.isEmpty(reportList.report_list)) {
            return null;
        }
        List<com.tencent.qqlive.protocol.pb.AdReport> reportPBList = reportList.report_list;
        if (AdCoreUtils.isEmpty(reportPBList)) {
            return null;
        }
        List<AdReport> reportJCEList = new ArrayList<>();
        // Reports that convert to null are skipped, so the result can be shorter than the input,
        // or empty but never null.
        for (com.tencent.qqlive.protocol.pb.AdReport reportPB : reportPBList) {
            AdReport reportJCE = (AdReport) JCEConvertManager.get().convert(reportPB);
            if (reportJCE != null) {
                reportJCEList.add(reportJCE);
            }
        }
        return reportJCEList;
    }

    /**
     * 获取SPA的上报映射
     * @param adOrderItem AdOrderItem
     * @param type AdReportType
     */
    public static Map<String, String> getSpaReportMap(AdOrderItem adOrderItem, AdReportType type) {
        // Unlike the other lookups, this does not require report_list to be non-empty. It returns
        // whatever reporter_dict the entry holds.
        if (adOrderItem == null || type == null) {
            return null;
        }
        Map<Integer, AdReportList> report_dict = adOrderItem.report_dict;
        if (AdCoreUtils.isEmpty(report_dict)) {
            return null;
        }
        AdReportList reportList = report_dict.get(type.getValue());
        if (reportList == null) {
            return null;
        }
        return reportList.reporter_dict;
    }

    /**
     * Only DISALLOW maps to 1; null and every other value map to 0.
     */
    public static int castPolicyToJce(VideoCastPolicy pbPolicy) {
        return pbPolicy == VideoCastPolicy.VIDEO_CAST_POLICY_DISALLOW ? 1 : 0;
    }

    /**
     * Inverse of castPolicyToJce: 1 gives DISALLOW and any other int gives ALLOW, so a
     * non-DISALLOW policy comes back as ALLOW after a round trip.
     */
    public static VideoCastPolicy castPolicyToPB(int jcePolicy) {
        return jcePolicy == 1 ? VideoCastPolicy.VIDEO_CAST_POLICY_DISALLOW : VideoCastPolicy.VIDEO_CAST_POLICY_ALLOW;
    }

    /**
     * Returns null only when the order or its preload_item is missing. With a preload_item but no
     * webview_preload_item, it returns a new AdProfileExtraInfo whose fields are left unset.
     */
    public static AdProfileExtraInfo getAdProfileExtraInfo(AdOrderItem adOrderItem) {
        if (null == adOrderItem || null == adOrderItem.preload_item) {
            return null;
        }
        AdPreloadItem preloadItem = adOrderItem.preload_item;
        AdWebPreloadItem adWebPreloadItem = preloadItem.webview_preload_item;
        AdProfileExtraInfo extraInfo = new AdProfileExtraInfo();
        if (adWebPreloadItem != null) {
            extraInfo.creativeId = adWebPreloadItem.creative_id;
            extraInfo.enablePreload = QAdPBParseUtils.toBoolean(adWebPreloadItem.enable_preload);
            // dest_url_list is turned into an ArrayList by QADUtil.toArrayList before being
            // stored.
            extraInfo.destUrlList = QADUtil.toArrayList(adWebPreloadItem.dest_url_list);
        }
        return extraInfo;
    }

    /**
     * 获取外部表单组件的配置
     * @param pbAction PB动作
     */
    public static PBExternalFormAction getPBExternalFormAction(AdAction pbAction) {
        if (null != pbAction && null != pbAction.data && null != pbAction.action_type
                && pbAction.action_type == AdActionType.AD_ACTION_TYPE_EXTERNAL_CMP) {
            AdExternalComponentItem pbAdExternalComponentItem = QAdPBParseUtils.parseAnyData(AdExternalComponentItem.class, pbAction.data);
            if (null == pbAdExternalComponentItem) {
                return null;
            }
            PBExternalFormAction pbExternalFormAction = new PBExternalFormAction();
            // A missing component_type is stored as 0.
            pbExternalFormAction.type = pbAdExternalComponentItem.component_type != null ? pbAdExternalComponentItem.component_type.getValue() : 0;
            pbExternalFormAction.h5Url = pbAdExternalComponentItem.url;
            pbExternalFormAction.tel = pbAdExternalComponentItem.tel;
            return pbExternalFormAction;
        }
        return null;
    }

    /**
     * Only OPEN_INTELLIGENT_JUMP actions are unpacked, as AdWebAction. The append params and
     * package name copied here are what QADIntelligentJumpActionHandler.doClick reads.
     */
    public static PBIntelligentJumpAction getPBIntelligentJumpAction(AdAction pbAction) {
        if (null != pbAction && null != pbAction.data && null != pbAction.action_type
                && pbAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP) {
            AdWebAction pbAdWebAction = QAdPBParseUtils.parseAnyData(AdWebAction.class, pbAction.data);
            if (null == pbAdWebAction) {
                return null;
            }
            PBIntelligentJumpAction pbIntelligentJumpAction = new PBIntelligentJumpAction();
            pbIntelligentJumpAction.dstLinkUrlAppendParams = pbAdWebAction.dst_link_url_append_params;
            pbIntelligentJumpAction.pkgName = pbAdWebAction.package_name;
            return pbIntelligentJumpAction;
        }
        return null;
    }

    /**
     * 获取脉动组件配置
     */
    public static PBAdVnAction getPBAdVnAction(AdOrderItem adOrderItem, AdAction pbAction){
        if (adOrderItem != null && pbAction != null && pbAction.data != null && pbAction.action_type != null
                && pbAction.action_type == AdActionType.AD_ACTION_TYPE_VN) {
            AdVnAction adVnAction = QAdPBParseUtils.parseAnyData(AdVnAction.class, pbAction.data);
            if (adVnAction == null) {
                return null;
            }
            PBAdVnAction vnAction = new PBAdVnAction();
            vnAction.advertiserId = adVnAction.advertiser_id;
            vnAction.vnCanvasContent = adVnAction.vn_canvas_content;

            // Without a webview preload item, the three preload fields keep the bean's defaults
            // while the VN content is still returned.
            if(adOrderItem.preload_item != null && adOrderItem.preload_item.webview_preload_item != null) {
                vnAction.enablePreload = QAdPBParseUtils.toBoolean(adOrderItem.preload_item.webview_preload_item.enable_preload);
                vnAction.destUrlList = adOrderItem.preload_item.webview_preload_item.dest_url_list;
                vnAction.creativeId = adOrderItem.preload_item.webview_preload_item.creative_id;
            }
            return vnAction;
        }
        return null;
    }

    /**
     * Returns the unpacked AdWebAction itself, with no bean copy, and only for OPEN_WX actions.
     */
    public static AdWebAction getPBOpenWXAction(AdAction pbAction) {
        if (null != pbAction && null != pbAction.data && null != pbAction.action_type
                && pbAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_WX) {
            return QAdPBParseUtils.parseAnyData(AdWebAction.class, pbAction.data);
        }
        return null;
    }
}
