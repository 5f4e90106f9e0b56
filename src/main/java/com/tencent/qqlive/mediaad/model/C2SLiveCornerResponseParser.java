/*
 * Turns a UTF-8 JSON ad response into a C2SResponse holding either an empty-order report item or
 * one ad item: an inside-corner item or a split-player item. The constructor parses the bytes into
 * a root object, and parse() takes the first entry of adList.item and routes it by is_empty and
 * display_code. The opt* builders then fill order, action, report, share, control and button
 * models from the ad object and from a plugin object decoded from the richdata value in its params
 * string. The builders share state through the fields: mAdType must be chosen before the order
 * item is built, and the results are read back into the response at the end.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionBtnControlInfo;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdCornerControlInfo;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoTitle;
import com.tencent.qqlive.ona.protocol.jce.AdInteractionInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenWXNativePageItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdSplitPlayerItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.protocol.pb.AdDownloadType;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播广告解析类
 */
public class C2SLiveCornerResponseParser {

    private static final String TAG = "LivesAdJsonParser";

    /**
     * A display_code equal to this value selects the split-player layout with ad type 26; any
     * other value gives the corner layout with type 15.
     */
    private static final String SPLIT_PLAYER_CODE = "ZoomFullScreen";

    /**
     * Null when the constructor could not parse the bytes, in which case parse() returns null.
     */
    private JSONObject mRoot;
    /**
     * Set only when the first ad is flagged is_empty; otherwise it stays null, or keeps whatever
     * an earlier parse() call left.
     */
    private AdOrderItem mEmptyOrderItem;
    /**
     * Stays 0 for an empty ad; 15 for a corner ad and 26 for a split-player ad. It is copied into
     * the order item's adType.
     */
    private int mAdType;
    /**
     * Holds an AdInsideCornerItem or an AdSplitPlayerItem, depending on which builder ran; null
     * for an empty ad.
     */
    private Object mAdItem;

    /**
     * Query parameters appended to report URLs; their placeholder values are kept literally in the
     * URL.
     */
    private static final String ENCRYPT_DATA_SUFFIX = "data=__ENCRYPT_DATA__";
    private static final String EXPOSE_TIME_SUFFIX = "t=__EXPOSURE_TIME__";
    /**
     * Used as every title variant on the action button when the raw ad_action_type is 108.
     */
    private static final String WX_NATIVE_BUTTON_TITLE = "去微信看看";

    /**
     * Plain result holder. Exactly one of emptyOrderItem and adItem is filled by a single parse()
     * call on a new parser.
     */
    public static class C2SResponse {
        public AdOrderItem emptyOrderItem;
        public Object adItem;
        public int adType;

        public C2SResponse(AdOrderItem emptyOrderItem, int adType, Object adItem) {
            this.emptyOrderItem = emptyOrderItem;
            this.adItem = adItem;
            this.adType = adType;
        }
    }

    public C2SLiveCornerResponseParser(byte[] data) {
        // Decoding is fixed to UTF-8, so any byte sequence that is not valid UTF-8 becomes
        // replacement characters rather than an error.
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            // A JSONException is only logged here, which leaves mRoot null and makes parse()
            // return null instead of throwing.
            mRoot = new JSONObject(jsonStr);
        } catch (JSONException e) {
            QAdLog.e(TAG, e);
        }
    }

    /**
     * 在上报url后追加参数，必要时先补上"?"
     */
    private static String appendReportSuffix(String url, String ...suffixs){
        // An empty or null URL comes back unchanged, so no suffix is ever attached to a missing
        // report URL.
        if (TextUtils.isEmpty(url)){
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // A "?" is added only when the URL has none. The parameters are then always joined with
        // "&".
        if (!url.contains("?")){
            sb.append("?");
        }
        for (int i=0; i<suffixs.length; i++){
            // Only the first suffix may skip its "&", and only when the URL already ends with "&".
            // For example, "r?x=1&" plus the data suffix gives "r?x=1&data=__ENCRYPT_DATA__",
            // while "r?x=1" gives the same result through the added "&".
            if (i==0 && url.endsWith("&")){
                sb.append(suffixs[i]);
            } else {
                sb.append("&").append(suffixs[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Pulls the URL-decoded value of the richdata parameter out of a query-style params string. It
     * returns null when the string is empty, the key is absent, or decoding fails.
     */
    private String findRichData(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        }

        int index = params.indexOf("richdata=");
        if (index == -1) {
            return null;
        }

        // The value runs up to the next "&" after the key, or to the end of the string when no "&"
        // follows.
        int endIndex = params.indexOf("&", index);
        String str;
        if (endIndex == -1) {
            str = params.substring(index);
        } else {
            str = params.substring(index, endIndex);
        }

        if (TextUtils.isEmpty(str) || !str.contains("=")) {
            return null;
        }

        // Any "=" inside the raw value makes the split give more than two parts, so such values
        // produce null rather than a partial string.
        String[] strings = str.split("=");
        if (strings.length != 2) {
            return null;
        }

        try {
            return URLDecoder.decode(strings[1], "UTF-8");
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
            return null;
        }
    }

    /**
     * Reads aid from the root's adLoc object, not from the ad itself. It returns null when adLoc
     * is missing and an empty string when aid is missing.
     */
    private String getAdId() {
        JSONObject adLoc = mRoot.optJSONObject("adLoc");
        if (adLoc == null) {
            return null;
        }
        return adLoc.optString("aid");
    }

    // 获取点击类型
    private int getClickType(JSONObject ad, JSONObject pluginInfo) {
        // optString yields "" for a missing key, so an absent no_click counts as not "N" and gives
        // type 0.
        String no_click = ad.optString("no_click");
        // Only the exact value "N" reaches types 1 and 2. For example, no_click "N" with
        // fullscreen_click "Y" gives 1; no_click "N" with no plugin info gives 2; "Y" gives 0.
        if (!TextUtils.equals(no_click, "N")){
            return 0;
        }
        if (pluginInfo != null && TextUtils.equals(pluginInfo.optString("fullscreen_click"), "Y")){
            return 1;
        }
        return 2;
    }

    private String getColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            // Replaces every "0x" occurrence with "#", so "0xFF112233" becomes "#FF112233". Null
            // or empty input gives "".
            return color.replace("0x", "#");
        }
        return "";
    }

    /**
     * Walks every entry of the image array. Entries with a non-empty vid set the video URL and all
     * others set the image URL, so a later entry of the same kind overwrites an earlier one.
     */
    private void initAdUrl(JSONObject ad, AdSplitPlayerItem adSplitPlayerItem) {
        JSONArray image = ad.optJSONArray("image");
        if (image == null || image.length() == 0) {
            return;
        }
        for (int i = 0; i < image.length(); i++) {
            JSONObject imageObj = image.optJSONObject(i);
            if (!TextUtils.isEmpty(imageObj.optString("vid"))) {
                adSplitPlayerItem.fullScreenVideoUrl = imageObj.optString("url");
                continue;
            }
            adSplitPlayerItem.fullScreenImageUrl = imageObj.optString("url");
        }
    }

    /**
     * A sub-object counts as enabled only when its enable field is the integer 1; a missing
     * sub-object or field reads as disabled.
     */
    private boolean isActionEnable(JSONObject jsonObject, String key) {
        JSONObject openApp = jsonObject.optJSONObject(key);
        if (openApp == null) {
            return false;
        }
        return openApp.optInt("enable") == 1;
    }

    /**
     * The default action type 0 stands unless optAdActionDiff picks a specific one. The action
     * item must exist before that call, because the plugin branches write into actionItem.adUrl.
     */
    private AdAction optAdAction(JSONObject ad, JSONObject pluginInfo) {
        AdAction adAction = new AdAction();
        adAction.actionType = 0;
        adAction.actionItem = optAdActionItem(ad);
        adAction.actionReport = optAdActionReport(ad);
        adAction.pageType = optPageType(pluginInfo);
        optAdActionDiff(adAction, ad, pluginInfo);
        return adAction;
    }

    /**
     * Fills only the short titles from plugin info. The full titles are set only in the 108 case.
     * This check uses the raw ad_action_type, which matches the mapped value used elsewhere
     * because values of 100 and above pass through mapAmsActionTypeSSP unchanged.
     */
    private AdActionBtnControlInfo optAdActionBtnControlInfo(JSONObject ad, JSONObject pluginInfo) {
        AdActionBtnControlInfo actionBtnControlInfo = new AdActionBtnControlInfo();
        actionBtnControlInfo.titleInfo = new AdInsideVideoTitle();
        int adActionType = ad.optInt("ad_action_type");
        if (adActionType == 108) {
            actionBtnControlInfo.titleInfo.shortTitle = WX_NATIVE_BUTTON_TITLE;
            actionBtnControlInfo.titleInfo.shortUnInstallTitle = WX_NATIVE_BUTTON_TITLE;
            actionBtnControlInfo.titleInfo.fullTitle = WX_NATIVE_BUTTON_TITLE;
            actionBtnControlInfo.titleInfo.fullUnInstallTitle = WX_NATIVE_BUTTON_TITLE;
        } else if (pluginInfo != null) { // 动作按钮
            actionBtnControlInfo.titleInfo.shortTitle = pluginInfo.optString("button_name");
            // The uninstalled title defaults to the installed one and is replaced only by the
            // open-app, mini-program or download branches below.
            actionBtnControlInfo.titleInfo.shortUnInstallTitle = actionBtnControlInfo.titleInfo.shortTitle;
            if (isActionEnable(pluginInfo, "open_app") || isActionEnable(pluginInfo, "open_mini_program")) { // 打开app或打开小程序
                actionBtnControlInfo.titleInfo.shortUnInstallTitle = pluginInfo.optString("uninstalled_button_name");
            } else if (pluginInfo.opt("isdownload") != null) {
                actionBtnControlInfo.titleInfo.shortTitle = pluginInfo.optString("download_button_name");
                actionBtnControlInfo.titleInfo.shortUnInstallTitle = pluginInfo.optString("download_uninstalled_button_name");
            }
        }
        return actionBtnControlInfo;
    }

    /**
     * Decides the concrete action type. The high-priority ad fields win first; otherwise the
     * plugin keys are tried in a fixed order: wxurl, native_url, open_app, open_mini_program,
     * isdownload. The first match sets the type.
     */
    private void optAdActionDiff(AdAction adAction, JSONObject ad, JSONObject pluginInfo) {
        // 高优动作参数
        if (optAdActionDiffHighPriority(adAction, ad, pluginInfo)) {
            return;
        }

        if (pluginInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(pluginInfo.optString("wxurl"))) {
            // This overwrites the dest_page_url that optAdActionItem stored in adUrl. adH5UrlItem
            // keeps the original landing URL.
            adAction.actionItem.adUrl.url = pluginInfo.optString("wxurl");
            adAction.actionType = 100;
        } else if (!TextUtils.isEmpty(pluginInfo.optString("native_url"))) {
            adAction.actionItem.adUrl.url = pluginInfo.optString("native_url");
            adAction.actionType = 101;
        } else if (isActionEnable(pluginInfo, "open_app")) {
            // 拉起app
            adAction.actionItem.adOpenApp = optAdOpenAppItem(ad, pluginInfo);
            adAction.actionType = 2;
        } else if (isActionEnable(pluginInfo, "open_mini_program")) {
            // 拉小程序
            adAction.actionItem.adOpenMiniProgram = optAdOpenMiniProgramItem(pluginInfo);
            adAction.actionType = 102;
        } else if (pluginInfo.opt("isdownload") != null) {
            // 下载
            adAction.actionItem.adDownload = optAdDownloadItem(pluginInfo);
            adAction.actionType = 1;
        }
    }

    // 处理高优先级参数
    private boolean optAdActionDiffHighPriority(AdAction adAction, JSONObject ad, JSONObject pluginInfo) {
        // The ad's action type is mapped before the comparisons. For example, raw 2 becomes 1
        // (download) and raw 3 becomes 2 (open app), while 104 and 108 stay as they are.
        int actionType = mapAmsActionTypeSSP(ad.optInt("ad_action_type"));
        int productType = ad.optInt("product_type");

        // 是否拉起微信原生页
        if (actionType == 108) {
            adAction.actionItem.adOpenWXNativePage = optAdOpenWXNativePageItem(ad);
            adAction.actionType = 108;
            return true;
        } else if (actionType == 104 && pluginInfo != null && pluginInfo.optJSONObject("open_mini_program") != null) { // 拉小游戏
            adAction.actionItem.adOpenMiniGame = optAdOpenMiniProgramItem(pluginInfo);
            adAction.actionType = 104;
            return true;
        } else if (productType == 19 || productType == 12) {
            optAdDownloadAndOpenItem(actionType, adAction, ad);
            return true;
        }
        return false;
    }

    private AdActionItem optAdActionItem(JSONObject ad) {
        AdActionItem actionItem = new AdActionItem();
        actionItem.adUrl = new AdUrlItem();
        actionItem.adUrl.url = ad.optString("dest_page_url");
        actionItem.adH5UrlItem = new AdH5UrlItem();
        // Both URL holders start with the same dest_page_url, so a landing page is available even
        // when no specific action is found later.
        actionItem.adH5UrlItem.url = actionItem.adUrl.url;
        return actionItem;
    }

    private AdActionReport optAdActionReport(JSONObject ad) {
        AdActionReport adActionReport = new AdActionReport();
        adActionReport.clickReport = optClickAdReport(ad);
        adActionReport.adReportKey = "ad_livecorner_adx_click";
        return adActionReport;
    }

    /**
     * Reads only the first anchor of anchor_info. It returns null when anchor_info, the anchor
     * array or its first element is missing.
     */
    private AdCornerControlInfo optAdCornerControlInfo(JSONObject ad, JSONObject pluginInfo) {
        JSONObject anchorInfo = ad.optJSONObject("anchor_info");
        if (anchorInfo == null) {
            return null;
        }

        JSONArray anchors = anchorInfo.optJSONArray("anchor");
        if (anchors == null || anchors.length() <= 0) {
            return null;
        }
        JSONObject end = anchors.optJSONObject(0);
        if (end == null) {
            return null;
        }

        AdCornerControlInfo info = new AdCornerControlInfo();

        // optDouble returns NaN for a missing key, so absent geometry fields become Float.NaN
        // rather than 0.
        info.ratio = (float) end.optDouble("ratio");
        info.posX = (float) end.optDouble("pos_x");
        info.posY = (float) end.optDouble("pos_y");
        info.posW = (float) end.optDouble("pos_w");
        info.posH = (float) end.optDouble("pos_h");
        info.playTime = end.optInt("play_time");
        info.interval = end.optInt("interval");
        // Clicks stay enabled unless no_click is exactly "Y". A missing value therefore enables
        // clicks, which is a looser rule than the "N" check in getClickType.
        info.enableClick = !"Y".equals(ad.optString("no_click"));

        // Without plugin info, showCloseAdBtn and showAdIcon keep the model's defaults.
        if (pluginInfo != null) {
            info.showCloseAdBtn = "Y".equals(pluginInfo.optString("close_ad"));
            info.showAdIcon = !"Y".equals(pluginInfo.optString("hide_ad_icon"));
        }

        return info;
    }

    /**
     * Uses only the first image entry as the corner material. It returns null when the array or
     * that entry is missing.
     */
    private AdCornerResourceInfo optAdCornerResourceInfo(JSONObject ad) {
        JSONArray meterialInfos = ad.optJSONArray("image");
        if (meterialInfos == null || meterialInfos.length() <= 0) {
            return null;
        }
        JSONObject meterialInfo = meterialInfos.optJSONObject(0);
        if (meterialInfo == null) {
            return null;
        }

        AdCornerResourceInfo resourceInfo = new AdCornerResourceInfo();
        resourceInfo.width = meterialInfo.optInt("width");
        resourceInfo.height = meterialInfo.optInt("height");
        resourceInfo.duration = meterialInfo.optInt("duration");
        resourceInfo.type = meterialInfo.optInt("type");
        resourceInfo.md5 = meterialInfo.optString("md5");
        resourceInfo.url = meterialInfo.optString("url");
        resourceInfo.fileSize = meterialInfo.optInt("file_size");

        return resourceInfo;
    }

    /**
     * Only mapped types 1 and 2 produce an action here, and both read from top-level ad fields
     * rather than plugin info.
     */
    private void optAdDownloadAndOpenItem(int actionType, AdAction adAction, JSONObject ad) {
        if (actionType == 1) {
            adAction.actionItem.adDownload = optCommonAdDownloadItem(ad);
            adAction.actionType = 1;
        } else if (actionType == 2) {
            adAction.actionItem.adOpenApp = optCommonAdOpenAppItem(ad);
            adAction.actionType = 2;
        }
    }

    /**
     * The parameter receives the plugin info when called from optAdActionDiff, so every field here
     * is read from the plugin object.
     */
    private AdDownloadItem optAdDownloadItem(JSONObject ad) {
        AdDownloadItem adDownloadItem = new AdDownloadItem();
        adDownloadItem.urlItem = new AdUrlItem();
        adDownloadItem.versionCode = ad.optInt("versioncode");
        adDownloadItem.channelId = ad.optString("channelid");
        adDownloadItem.autoDownload = ad.optInt("autodownload") == 1;
        adDownloadItem.autoInstall = ad.optInt("autoinstall") == 1;
        int downloadType = ad.optInt("isdownload");
        // downloadType is stored only for the two known isdownload values, and for the second one
        // only when app_info exists. Any other value leaves the model's default and only the
        // common fields filled.
        if (downloadType == AdDownloadType.AD_DOWNLOAD_TYPE_GP.getValue()) {
            adDownloadItem.packageName = ad.optString("pname");
            adDownloadItem.appName = ad.optString("appname");
            adDownloadItem.appIconUrl = ad.optString("applogurl");
            adDownloadItem.urlItem.url = ad.optString("appdownloadurl");
            adDownloadItem.downloadType = downloadType;
        } else if (downloadType == AdDownloadType.AD_DOWNLOAD_TYPE_YYB.getValue()) {
            JSONObject appInfo = ad.optJSONObject("app_info");
            if (appInfo != null) {
                adDownloadItem.packageName = appInfo.optString("apk_name");
                adDownloadItem.appName = appInfo.optString("app_name");
                adDownloadItem.downloadType = downloadType;
            }
        }
        return adDownloadItem;
    }

    /**
     * An empty ad reports only an empty-exposure URL with the data suffix, always under ad type
     * 15. mAdType and mAdItem are not touched.
     */
    private void optAdEmptyOrderItem(JSONObject ad) {
        AdReport report = new AdReport();
        report.url = appendReportSuffix(ad.optString("reportUrl"), ENCRYPT_DATA_SUFFIX);
        report.reportTime = ad.optInt("ReportTime");
        AdInSideVideoExposureItem exposureItem = new AdInSideVideoExposureItem();
        exposureItem.emptyReport = report;
        exposureItem.adReportKey = "ad_livecorner_empty";

        mEmptyOrderItem = new AdOrderItem();
        mEmptyOrderItem.orderId = ad.optString("order_id");
        mEmptyOrderItem.adType = 15;
        mEmptyOrderItem.exposureItem = exposureItem;
    }

    /**
     * The ad argument is not read. The ad ID comes from the root object through getAdId, so the
     * root must have parsed successfully.
     */
    private AdInSideExtraReportItem optAdInSideExtraReportItem(JSONObject ad) {
        AdInSideExtraReportItem extraReportItem = new AdInSideExtraReportItem();
        extraReportItem.needFunnelReport = true;
        extraReportItem.needWisdomReport = true;
        extraReportItem.needOperationReport = true;
        extraReportItem.needRetryReport = true;

        // 获取广告ID
        extraReportItem.adid = getAdId();
        return extraReportItem;
    }

    /**
     * Builds the corner ad. mAdType must already be 15 because optAdOrderItem copies it. The
     * plugin info is decoded once and shared by every builder that needs it.
     */
    private void optAdInsideCornerItem(JSONObject ad) {
        JSONObject pluginInfo = optPluginInfo(ad);
        AdInsideCornerItem adInsideCornerItem = new AdInsideCornerItem();
        adInsideCornerItem.orderItem = optAdOrderItem(ad, pluginInfo);
        adInsideCornerItem.resourceInfo = optAdCornerResourceInfo(ad);
        adInsideCornerItem.controlInfo = optAdCornerControlInfo(ad, pluginInfo);
        adInsideCornerItem.shareItem = optAdShareItem(ad, pluginInfo);
        adInsideCornerItem.extraReportItem = optAdInSideExtraReportItem(ad);
        adInsideCornerItem.actionBtnInfo = optAdActionBtnControlInfo(ad, pluginInfo);
        adInsideCornerItem.interactionInfo = optAdInteractionInfo(ad);
        adInsideCornerItem.expiredTime = ad.optLong("expired_time");
        // Corner items are always marked whole and carry the ad's expired_time read as a long.
        adInsideCornerItem.isWhole = true;

        mAdItem = adInsideCornerItem;
    }

    private AdInteractionInfo optAdInteractionInfo(JSONObject ad) {
        // 目前无交互
        return new AdInteractionInfo();
    }

    /**
     * Callers reach this only when plugin open_app is enabled, so the else branch always has an
     * object. The two sources use different URL keys: schema on the ad and scheme in the plugin.
     */
    private AdOpenAppItem optAdOpenAppItem(JSONObject ad, JSONObject pluginInfo) {
        AdOpenAppItem openAppItem = new AdOpenAppItem();
        openAppItem.packageAction = new PackageAction();

        // 优先取广告本身的open_app，否则取插件中的open_app
        if (isActionEnable(ad, "open_app")) {
            JSONObject openApp = ad.optJSONObject("open_app");
            openAppItem.appName = openApp.optString("app_name");
            openAppItem.packageName = openApp.optString("pkg");
            openAppItem.packageAction.url = openApp.optString("schema");
        } else {
            JSONObject openApp = pluginInfo.optJSONObject("open_app");
            openAppItem.appName = openApp.optString("app_name");
            openAppItem.packageName = openApp.optString("pkg");
            openAppItem.packageAction.url = openApp.optString("scheme");
        }

        return openAppItem;
    }

    /**
     * Callers check first that open_mini_program exists in the plugin info. The result is used
     * both for the mini-program action (102) and for the mini-game action (104).
     */
    private AdOpenMiniProgramItem optAdOpenMiniProgramItem(JSONObject pluginInfo) {
        JSONObject openMiniProgram = pluginInfo.optJSONObject("open_mini_program");
        AdOpenMiniProgramItem openMiniProgramItem = new AdOpenMiniProgramItem();
        openMiniProgramItem.appName = openMiniProgram.optString("user_name");
        openMiniProgramItem.urlItem = new AdUrlItem();
        openMiniProgramItem.urlItem.url = openMiniProgram.optString("path");
        openMiniProgramItem.token = openMiniProgram.optString("token");
        openMiniProgramItem.wxaAppId = openMiniProgram.optString("app_id");
        openMiniProgramItem.adTraceData = openMiniProgram.optString("ad_trace_data");
        openMiniProgramItem.disableDialog = true;
        return openMiniProgramItem;
    }

    private AdOpenWXNativePageItem optAdOpenWXNativePageItem(JSONObject ad) {
        AdOpenWXNativePageItem adOpenWXNativePageItem = new AdOpenWXNativePageItem();
        adOpenWXNativePageItem.businessType = "nativeOpenAdCanvas";
        adOpenWXNativePageItem.extraInfo = ad.optString("wechat_ext_info");
        return adOpenWXNativePageItem;
    }

    /**
     * The position channel is fixed to "0", and the ad type comes from the shared mAdType field.
     */
    private AdOrderItem optAdOrderItem(JSONObject ad, JSONObject pluginInfo) {
        AdOrderItem orderItem = new AdOrderItem();
        orderItem.orderId = ad.optString("order_id");
        orderItem.adType = mAdType;
        orderItem.exposureItem = optExposureItem(ad);
        orderItem.adAction = optAdAction(ad, pluginInfo);
        orderItem.positionItem = new AdPositionItem();
        orderItem.positionItem.channelId = "0";
        return orderItem;
    }

    private AdShareItem optAdShareItem(JSONObject ad, JSONObject pluginInfo) {
        AdShareItem shareItem = new AdShareItem();
        // Sharing is enabled even when no share_landing_page exists, in which case the URL and
        // text fields stay unset.
        shareItem.shareEnable = true;

        if (pluginInfo == null) {
            return shareItem;
        }

        JSONObject share = pluginInfo.optJSONObject("share_landing_page");
        if (share == null) {
            return shareItem;
        }

        shareItem.shareUrl = share.optString("url");
        shareItem.shareTitle = share.optString("title");
        shareItem.shareSubtitle = share.optString("abstract");
        shareItem.shareImgUrl = share.optString("logo");
        shareItem.shareFromH5 = "Y".equals(share.optString("is_custom"));

        return shareItem;
    }

    //点击监控逻辑
    private AdReport optClickAdReport(JSONObject ad) {
        AdReport adReport = new AdReport();
        // The click URL comes from link, with the data suffix, and third-party click monitors are
        // split into the two lists below.
        adReport.url = appendReportSuffix(ad.optString("link"), ENCRYPT_DATA_SUFFIX);
        adReport.reportTime = ad.optInt("ReportTime");
        adReport.apiReportUrl = new ArrayList<>();
        adReport.sdkReportUrl = new ArrayList<>();
        optClickThirdReportUrl(ad, adReport.apiReportUrl, adReport.sdkReportUrl);
        return adReport;
    }

    private void optClickThirdReportUrl(JSONObject ad, ArrayList<String> apiList, ArrayList<String> sdkList) {
        JSONObject reportUrlOther = ad.optJSONObject("clickReportUrlOther");
        if (reportUrlOther == null) {
            return;
        }
        JSONArray reportitems = reportUrlOther.optJSONArray("reportitem");
        if (reportitems == null) {
            return;
        }
        for (int i = 0; i < reportitems.length(); i++) {
            JSONObject item = reportitems.optJSONObject(i);
            if (item == null) {
                continue;
            }
            final String reporttype = item.optString("reporttype");
            final String url = item.optString("url");
            // reporttype "1" goes to the API list and "2" to the SDK list; items with any other
            // type are dropped.
            if ("1".equals(reporttype)) {
                apiList.add(url);
            } else if ("2".equals(reporttype)) {
                sdkList.add(url);
            }
        }
    }

    /**
     * Reads app identity from top-level ad keys, unlike optAdDownloadItem, which reads
     * plugin-style keys.
     */
    private AdDownloadItem optCommonAdDownloadItem(JSONObject ad) {
        AdDownloadItem item = new AdDownloadItem();
        item.appIconUrl = ad.optString("app_logo_url");
        item.appName = ad.optString("app_name");
        item.packageName = ad.optString("android_package_name");
        return item;
    }

    private AdOpenAppItem optCommonAdOpenAppItem(JSONObject ad) {
        AdOpenAppItem item = new AdOpenAppItem();
        item.packageAction = new PackageAction();
        item.packageAction.url = ad.optString("customized_invoke_url");
        // Sets openFailedAction to 1 and attaches a download item built from the same fields as
        // the open target.
        item.openFailedAction = 1;
        item.appName = ad.optString("app_name");
        item.packageName = ad.optString("android_package_name");
        item.downloadItem = optCommonAdDownloadItem(ad);
        return item;
    }

    // 曝光逻辑
    private  AdReport optExposureAdReport(JSONObject ad){
        AdReport adReport = new AdReport();
        // The exposure URL gets both suffixes in order. For example, "r?x=1" becomes
        // "r?x=1&t=__EXPOSURE_TIME__&data=__ENCRYPT_DATA__".
        adReport.url = appendReportSuffix(ad.optString("reportUrl"), EXPOSE_TIME_SUFFIX, ENCRYPT_DATA_SUFFIX);
        adReport.reportTime = ad.optInt("ReportTime");
        // API monitors come from reportUrlOther and SDK monitors from reportUrlSDK. Unlike the
        // click monitors, they are not filtered by reporttype.
        adReport.apiReportUrl = optExposureThirdReportUrl(ad, "reportUrlOther");
        adReport.sdkReportUrl = optExposureThirdReportUrl(ad, "reportUrlSDK");
        return adReport;
    }
    private AdInSideVideoExposureItem optExposureItem(JSONObject ad)
    {
        AdInSideVideoExposureItem exposureItem = new AdInSideVideoExposureItem();
        AdReport adReport = optExposureAdReport(ad);
        exposureItem.originExposureReportList = new ArrayList<>();
        // The list holds exactly one report, the one built from the ad's own exposure fields.
        exposureItem.originExposureReportList.add(adReport);
        exposureItem.adReportKey = "ad_livecorner_adx_exposure";
        return exposureItem;
    }
    /**
     * Collects the url of every reportitem under the given key. It returns an empty list rather
     * than null when the key or the array is missing.
     */
    private ArrayList<String> optExposureThirdReportUrl(JSONObject ad, String key) {
        ArrayList<String> reportList = new ArrayList<>();

        JSONObject reportUrlOther = ad.optJSONObject(key);
        if (reportUrlOther == null) {
            return reportList;
        }

        JSONArray reportitems = reportUrlOther.optJSONArray("reportitem");
        if (reportitems == null) {
            return reportList;
        }

        for (int i = 0; i < reportitems.length(); i++) {
            reportList.add(reportitems.optJSONObject(i).optString("url"));
        }
        return reportList;
    }

    private int optPageType(JSONObject pluginInfo) {
        if (pluginInfo == null) {
            return 0;
        }

        // optString never returns null, so the switch is given "" for a missing value and takes
        // the default branch.
        String urlOpenType = pluginInfo.optString("url_open_type");
        switch (urlOpenType) {
            case "2":
            case "3":
            case "5":
                // Open types "2", "3" and "5" all map to page type 5. Every other value, and
                // missing plugin info, gives 0.
                return 5;
            default:
                return 0;
        }
    }

    // 从params的richdata中解析出插件信息
    private JSONObject optPluginInfo(JSONObject ad) {
        // Decodes richdata from params and returns its plugins object. It returns null for a
        // missing richdata value, unparsable JSON or an absent plugins key.
        String params = ad.optString("params");
        String richData = findRichData(params);
        if (TextUtils.isEmpty(richData)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(richData);
            return jsonObject.optJSONObject("plugins");
        } catch (JSONException e) {
            QAdLog.e(TAG, e);
            return null;
        }
    }

    /**
     * Starts from the normal button info and, when action_button exists, overrides the short title
     * and sets the title and background colours after converting "0x" to "#".
     */
    private AdActionBtnControlInfo optSplitAdActionBtnCornerInfo(JSONObject ad, JSONObject pluginInfo) {
        AdActionBtnControlInfo splitAdActionBtnCornerInfo = optAdActionBtnControlInfo(ad, pluginInfo);
        JSONObject actionButton = ad.optJSONObject("action_button");
        if (actionButton != null && splitAdActionBtnCornerInfo.titleInfo != null) {
            splitAdActionBtnCornerInfo.titleInfo.shortTitle = actionButton.optString("button_text");
            splitAdActionBtnCornerInfo.titleInfo.titleColor = getColor(actionButton.optString("color"));
            splitAdActionBtnCornerInfo.actionBgColor = getColor(actionButton.optString("background_color"));
        }
        return splitAdActionBtnCornerInfo;
    }

    /**
     * Builds the split-player ad. mAdType must already be 26 for the order item. The anchor
     * control info is built only to read its play time and is not kept on the item.
     */
    private void optSplitPlayerItem(JSONObject ad) {
        JSONObject pluginInfo = optPluginInfo(ad);
        AdSplitPlayerItem adSplitPlayerItem = new AdSplitPlayerItem();
        adSplitPlayerItem.orderItem = optAdOrderItem(ad, pluginInfo);
        adSplitPlayerItem.shareItem = optAdShareItem(ad, pluginInfo);
        adSplitPlayerItem.extraReportItem = optAdInSideExtraReportItem(ad);
        adSplitPlayerItem.actionBtnInfo = optSplitAdActionBtnCornerInfo(ad, pluginInfo);
        initAdUrl(ad, adSplitPlayerItem);
        AdCornerControlInfo controlInfo = optAdCornerControlInfo(ad, pluginInfo);
        if (controlInfo != null) {
            // Without anchor info, adShowDuration keeps the model's default.
            adSplitPlayerItem.adShowDuration = controlInfo.playTime; // 获取广告展示时长
        }
        adSplitPlayerItem.adShowType = ad.optInt("crt_type"); // 获取展现形式
        adSplitPlayerItem.clickType = getClickType(ad, pluginInfo);
        mAdItem = adSplitPlayerItem;
    }

    private void parseAdItem(JSONObject ad) {
        // The empty check runs before display_code, so an empty ad never builds an ad item,
        // whatever its layout code.
        boolean isEmpty = ad.optInt("is_empty") == 1;
        if (isEmpty) {
            optAdEmptyOrderItem(ad);
            return;
        }

        String displayCode = ad.optString("display_code");
        if (TextUtils.equals(displayCode, SPLIT_PLAYER_CODE)) {
            // The type is set before the builder runs because optAdOrderItem reads mAdType during
            // the build.
            mAdType = 26;
            optSplitPlayerItem(ad);
        } else { // 默认角标
            mAdType = 15;
            optAdInsideCornerItem(ad);
        }
    }

    /**
     * Only the first element of adList.item is parsed; further ads are ignored. A missing list or
     * first element leaves all result fields unset.
     */
    private void parseAdList() {
        JSONObject adList = mRoot.optJSONObject("adList");
        if (adList == null) {
            return;
        }
        JSONArray items = adList.optJSONArray("item");
        if (items == null || items.length() <= 0) {
            return;
        }
        JSONObject ad = items.optJSONObject(0);
        if (ad == null) {
            return;
        }
        parseAdItem(ad);
    }

    /**
     * Results are collected in fields, so a second call re-runs the parse on the same root and
     * overwrites those fields. Returns null only when the constructor failed to parse the bytes.
     */
    public C2SResponse parse() {
        if (mRoot == null) {
            return null;
        }
        parseAdList();
        return new C2SResponse(mEmptyOrderItem, mAdType, mAdItem);
    }

    // 小于100的行为类型减一，其余原样返回
    private int mapAmsActionTypeSSP(int adActionType) {
        // For example, 1 becomes 0 and 0 becomes -1, while 104 and 108 pass through unchanged, so
        // the special codes compared in optAdActionDiffHighPriority keep their values.
        if (adActionType < 100) {
            return adActionType - 1;
        }
        return adActionType;
    }
}
