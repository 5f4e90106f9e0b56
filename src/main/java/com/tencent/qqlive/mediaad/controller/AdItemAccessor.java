/*
 * Wraps one AdInsideVideoItem together with a Context, a play time and an AdReportBase, and gives
 * null-safe reads of the item's nested order, action, position and report data. Each getter walks
 * the chain from item down to the wanted field. When any link is null it returns a default: "" for
 * strings, 0 for ints and null for reports and maps. getAppName, getPackageName and
 * isNeedShowDialog choose their source by action type and treat types 2 and 4 alike.
 * isAppInstalled builds on getPackageName and getPackageActionUrl, and nothing is changed after
 * construction.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.util.UrlUtils;
import com.tencent.qqlive.utils.AppUtils;

import java.util.Map;

public class AdItemAccessor {

    /**
     * Root of every lookup; it may be null, in which case each getter returns its default.
     */
    private AdInsideVideoItem item;
    /**
     * Only isAppInstalled reads it, to check through OpenAppUtil whether the app is installed.
     */
    private Context context;
    /**
     * Returned unchanged by getPlayTime; no other getter uses it.
     */
    private long playTime;
    /**
     * Source of the URL that getReportUrl rewrites; nothing else here reads it.
     */
    private AdReportBase report;

    public AdItemAccessor(Context context, AdInsideVideoItem item, long playTime, AdReportBase report) {
        this.item = item;
        this.context = context;
        this.playTime = playTime;
        this.report = report;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getVid() {
        return item != null && item.videoItem != null ? item.videoItem.vid : "";
    }

    /**
     * Takes the second report URL, splits it into the part before the query and its parameter map,
     * forces rt to 1 and joins the two again. With no report an empty URL is parsed, and a null
     * parameter map yields "". For example, parameters {a=2, rt=0} become {a=2, rt=1}, and a URL
     * without rt gains rt=1.
     */
    public String getReportUrl() {
        String url = report != null ? report.getReportUrl2() : "";
        String host = UrlUtils.getUrlBeforeQuery(url);
        Map<String, String> params = UrlUtils.parseUrlParams(url);
        if (params == null) {
            return "";
        }
        // 修正rt的值
        params.put("rt", "1");
        return UrlUtils.appendParams(host, params);
    }

    /**
     * Always empty; the item is not consulted.
     */
    public String getVideoTitle() {
       return "";
    }

    /**
     * Returns 0 when the action is missing, so none of the type-based branches elsewhere match.
     */
    public int getActionType() {
        return item != null && item.orderItem != null
                && item.orderItem.adAction != null
                ? item.orderItem.adAction.actionType : 0;
    }

    public AdReport getEffectReport() {
        return item != null && item.orderItem != null
                && item.orderItem.adAction != null
                && item.orderItem.adAction.actionReport != null
                ? item.orderItem.adAction.actionReport.effectReport : null;
    }

    public AdReport getPlaybackReport() {
        return item != null && item.orderItem != null
                && item.orderItem.exposureItem != null
                ? item.orderItem.exposureItem.playbackReport : null;
    }

    public AdReport getClickReport() {
        return item != null && item.orderItem != null
                && item.orderItem.adAction != null
                && item.orderItem.adAction.actionReport != null
                ? item.orderItem.adAction.actionReport.clickReport : null;
    }

    public String getAdReportParams() {
        return item != null && item.orderItem != null
                && item.orderItem.adAction != null
                && item.orderItem.adAction.actionReport != null
                ? item.orderItem.adAction.actionReport.adReportParams : "";
    }

    /**
     * True when the package from getPackageName has a positive version code, or when OpenAppUtil
     * reports the app behind getPackageActionUrl as installed. Either lookup may receive "" when
     * the item lacks that data.
     */
    public boolean isAppInstalled() {
        return AppUtils.getPackageVersionCode(getPackageName()) > 0
                || OpenAppUtil.isAppInstall(context, getPackageActionUrl());
    }

    /**
     * True only for action types 2 and 4, the same types for which getAppName and getPackageName
     * read the open-app block. False whenever item, order or action is null.
     */
    public boolean isNeedShowDialog() {
        return item != null
                && item.orderItem != null
                && item.orderItem.adAction != null
                && (item.orderItem.adAction.actionType == 2
                || item.orderItem.adAction.actionType == 4);
    }

    public String getAdReportKey() {
        return item != null
                && item.orderItem != null
                && item.orderItem.adAction != null
                && item.orderItem.adAction.actionReport != null
                ? item.orderItem.adAction.actionReport.adReportKey : "";
    }

    public String getAdSpace() {
        return item != null && item.orderItem != null
                && item.orderItem.positionItem != null
                ? item.orderItem.positionItem.adSpace : "";
    }

    public String getOrderId() {
        return item != null && item.orderItem != null
                ? item.orderItem.orderId : "";
    }

    public int getAbsPosition() {
        return item != null && item.orderItem != null
                && item.orderItem.positionItem != null
                ? item.orderItem.positionItem.absPosition : 0;
    }

    public String getChannelId() {
        return item != null && item.orderItem != null
                && item.orderItem.positionItem != null
                ? item.orderItem.positionItem.channelId : "";
    }

    /**
     * Always empty, whatever the item holds.
     */
    public String getImgUrl() {
        return "";
    }

    public int getPosition() {
        return item != null && item.orderItem != null
                && item.orderItem.positionItem != null
                ? item.orderItem.positionItem.position : 0;
    }

    /**
     * This method and getCoordinatesStr both need the full chain down to adOpenApp.packageAction
     * to be non-null; otherwise they return "".
     */
    public String getPackageActionUrl() {
        return item != null && item.orderItem != null
                && item.orderItem.adAction != null
                && item.orderItem.adAction.actionItem != null
                && item.orderItem.adAction.actionItem.adOpenApp != null
                && item.orderItem.adAction.actionItem.adOpenApp.packageAction != null
                ? item.orderItem.adAction.actionItem.adOpenApp.packageAction.url : "";
    }

    public String getCoordinatesStr() {
        return item != null && item.orderItem != null
                && item.orderItem.adAction != null
                && item.orderItem.adAction.actionItem != null
                && item.orderItem.adAction.actionItem.adOpenApp != null
                && item.orderItem.adAction.actionItem.adOpenApp.packageAction != null
                ? item.orderItem.adAction.actionItem.adOpenApp.packageAction.coordinatesStr : "";
    }

    /**
     * Type 1 reads the name from the download block, and types 2 and 4 read it from the open-app
     * block. Any other type, or a missing block, gives "". For example, type 4 with adOpenApp
     * present returns its appName, while type 1 with no adDownload returns "".
     */
    public String getAppName() {
        if (item != null
                && item.orderItem != null
                && item.orderItem.adAction != null
                && item.orderItem.adAction.actionItem != null) {
            if (item.orderItem.adAction.actionType == 1
                    && item.orderItem.adAction.actionItem.adDownload != null) {
                return item.orderItem.adAction.actionItem.adDownload.appName;
            }

            if ((item.orderItem.adAction.actionType == 2
                    || item.orderItem.adAction.actionType == 4)
                    && item.orderItem.adAction.actionItem.adOpenApp != null) {
                return item.orderItem.adAction.actionItem.adOpenApp.appName;
            }
        }
        return "";
    }

    /**
     * Uses the same first two branches as getAppName. When neither returns, a third branch still
     * reads the open-app package name if the H5 item's append parameters hold a non-empty
     * "__ISINSTALL__" value. Any other type, or type 1 without a download block, can reach that
     * branch. The result feeds the version-code check in isAppInstalled.
     */
    public String getPackageName() {
        if(item != null
                && item.orderItem != null
                && item.orderItem.adAction != null
                && item.orderItem.adAction.actionItem != null) {
            if (item.orderItem.adAction.actionType == 1
                    && item.orderItem.adAction.actionItem.adDownload != null) {
                return item.orderItem.adAction.actionItem.adDownload.packageName;
            }
            if ((item.orderItem.adAction.actionType == 2
                    || item.orderItem.adAction.actionType == 4)
                    && item.orderItem.adAction.actionItem.adOpenApp != null) {
                return item.orderItem.adAction.actionItem.adOpenApp.packageName;
            }
            if (item.orderItem.adAction.actionItem.adH5UrlItem != null
                    && item.orderItem.adAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams != null
                    && item.orderItem.adAction.actionItem.adOpenApp != null
                    && !TextUtils.isEmpty(item.orderItem.adAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams.get("__ISINSTALL__"))) {
                return item.orderItem.adAction.actionItem.adOpenApp.packageName;
            }
        }
        return "";
    }

    public Map<String, String> getAdExperiment() {
        return item != null && item.orderItem != null
                ? item.orderItem.adExperiment : null;
    }

    public Map<String, String> getDstLinkUrlAppendParams() {
        return item != null && item.orderItem != null
                && item.orderItem.adAction != null
                && item.orderItem.adAction.actionItem != null
                && item.orderItem.adAction.actionItem.adH5UrlItem != null
                ? item.orderItem.adAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams : null;
    }

}
