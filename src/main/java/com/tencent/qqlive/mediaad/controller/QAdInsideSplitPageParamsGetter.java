/*
 * Reads the fields of one ad item supplied at construction and hands them out through getters,
 * each walking a nested chain such as orderItem, adAction, actionItem or positionItem and falling
 * back to "", 0 or null as soon as a link is missing. The action type decides which sub-item (the
 * download item or the open-app item) supplies the package name, app name and download item.
 * isAppInstalled builds on getPackageName and getPackageActionUrl, and getUrl rewrites the report
 * URL taken from the report base info. The fields are set only in the constructor, so the getters
 * need no call order.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.AppUtils;

import java.util.Map;

/**
 * 站内视频广告参数获取
 */
public class QAdInsideSplitPageParamsGetter {
    /**
     * Used only by the debug log in getXjWxNativeUrl.
     */
    private static final String TAG = "[MediaAd]QAdInsideSplitPageParamsGetter";
    
    /**
     * Source for nearly every getter; when null, each getter returns its default instead of
     * throwing.
     */
    private AdInsideVideoItem mAdInsideVideoItem;
    private Context mContext;
    /**
     * Stored as given and only read back by getPlayTime.
     */
    private long mPlayTime;
    /**
     * Supplies the report URL that getUrl rewrites; when null, getUrl works on an empty URL.
     */
    private QAdReportBaseInfo mAdReportBaseInfo;


    public QAdInsideSplitPageParamsGetter(Context context, AdInsideVideoItem adInsideVideoItem, long playTime, QAdReportBaseInfo reportBaseInfo) {
        this.mAdInsideVideoItem = adInsideVideoItem;
        this.mContext = context;
        this.mPlayTime = playTime;
        this.mAdReportBaseInfo = reportBaseInfo;
    }

    /**
     * True only when all four links down to actionItem are non-null; getPackageName, getAppName,
     * getDownloadItem and getXjWxNativeUrl call it first so they can dereference that chain
     * without further checks.
     */
    private boolean isActionItemValid() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem != null;
    }

    /**
     * Empty string when the item or its order is missing; otherwise orderId is returned as stored.
     */
    public String getAdId() {
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null) {
            return mAdInsideVideoItem.orderItem.orderId;
        }
        return "";
    }

    /**
     * Click and effect reports both come from actionReport, so both are null when adAction or
     * actionReport is absent.
     */
    public AdReport getAdClickReport() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionReport != null ?
                mAdInsideVideoItem.orderItem.adAction.actionReport.clickReport : null;
    }

    public AdReport getAdEffectReport() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionReport != null ?
                mAdInsideVideoItem.orderItem.adAction.actionReport.effectReport : null;
    }

    /**
     * Reads from exposureItem rather than actionReport, so it can be non-null even when adAction
     * is missing.
     */
    public AdReport getAdPlayReport() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.exposureItem != null ?
                mAdInsideVideoItem.orderItem.exposureItem.playbackReport : null;
    }

    /**
     * Report key and params default to "" rather than null, unlike the report getters above.
     */
    public String getAdReportKey() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionReport != null ?
                mAdInsideVideoItem.orderItem.adAction.actionReport.adReportKey : "";
    }

    public String getAdReportParams() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionReport != null ?
                mAdInsideVideoItem.orderItem.adAction.actionReport.adReportParams : "";
    }

    /**
     * Yields 0 when adAction is missing; 0 matches none of the types 1, 2 or 4 tested below, so
     * those lookups fall through to their later checks.
     */
    public int getAdType() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null ?
                mAdInsideVideoItem.orderItem.adAction.actionType : 0;
    }

    /**
     * Ad space, absolute position, position and channel id all come from positionItem and share
     * its null fallback.
     */
    public String getAdPos() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.positionItem != null ?
                mAdInsideVideoItem.orderItem.positionItem.adSpace : "";
    }

    public int getAbsSeq() {
       return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.positionItem != null ?
                mAdInsideVideoItem.orderItem.positionItem.absPosition : 0;
    }

    public int getSeq() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.positionItem != null ?
                mAdInsideVideoItem.orderItem.positionItem.position : 0;
    }

    /**
     * Taken from videoItem, so it does not depend on orderItem being present.
     */
    public String getVid() {
       return mAdInsideVideoItem != null && mAdInsideVideoItem.videoItem != null ?
                mAdInsideVideoItem.videoItem.vid : "";
    }

    public String getImgUrl() {
        return "";
    }

    public String getVideoTitle() {
        return "";
    }


    @SuppressWarnings("unused")
    public long getPlayTime() {
        return mPlayTime;
    }

    public String getChannelId() {
       return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.positionItem != null ?
                mAdInsideVideoItem.orderItem.positionItem.channelId : "";
    }

    /**
     * Null when the item or its order is missing.
     */
    public Map<String, String> getAdExperimentMap() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null ?
                mAdInsideVideoItem.orderItem.adExperiment : null;
    }

    /**
     * Comes from videoPoster, independent of the order item.
     */
    public AdAdvertiserInfo getAdAdvertiserInfo() {
       return mAdInsideVideoItem != null && mAdInsideVideoItem.videoPoster != null ?
                mAdInsideVideoItem.videoPoster.advertiserInfo : null;
    }

    /**
     * Empty string unless the whole chain down to adH5UrlItem is present.
     */
    public String getLandingPageUrl() {
         return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem.adH5UrlItem != null ?
                mAdInsideVideoItem.orderItem.adAction.actionItem.adH5UrlItem.url : "";
    }

    /**
     * Checks run in order: type 1 with a download item, then type 2 or 4 with an open-app item,
     * then the helper's test on actionItem. For example, type 1 with a null adDownload fails the
     * first two checks and still returns adOpenApp.packageName if the helper test passes and
     * adOpenApp is set.
     */
    public String getPackageName() {
        if (!isActionItemValid()) {
            return "";
        }

        AdActionItem actionItem = mAdInsideVideoItem.orderItem.adAction.actionItem;
        int actionType = mAdInsideVideoItem.orderItem.adAction.actionType;
        // action type 1 carries a download item, types 2 and 4 an open-app item
        if (actionType == 1 && actionItem.adDownload != null) {
            return actionItem.adDownload.packageName;
        }
        if ((actionType == 2
                || actionType == 4)
                && actionItem.adOpenApp != null) {
            return actionItem.adOpenApp.packageName;
        }
        // Reached for any action type whose earlier branch did not return, including types 1, 2
        // and 4 with the expected sub-item missing.
        if (QADInsideDataHelper.isJdIntelligentJump(actionItem) && actionItem.adOpenApp != null) {
            return actionItem.adOpenApp.packageName;
        }
        return "";
    }

    /**
     * Same type split as getPackageName but without the helper check, so an item of another type
     * yields "" even when getPackageName finds a package.
     */
    public String getAppName() {
        if (!isActionItemValid()) {
            return "";
        }

        AdActionItem actionItem = mAdInsideVideoItem.orderItem.adAction.actionItem;
        int actionType = mAdInsideVideoItem.orderItem.adAction.actionType;
        if (actionType == 1 && actionItem.adDownload != null) {
            return actionItem.adDownload.appName;
        }
        if ((actionType == 2
                || actionType == 4)
                && actionItem.adOpenApp != null) {
            return actionItem.adOpenApp.appName;
        }
        return "";
    }

    /**
     * Type 1 returns adDownload directly, even when it is null, and never reaches the later
     * checks; types 2 and 4 use the download item nested inside the open-app item.
     */
    public AdDownloadItem getDownloadItem() {
        if (!isActionItemValid()) {
            return null;
        }

        AdActionItem actionItem = mAdInsideVideoItem.orderItem.adAction.actionItem;
        int actionType = mAdInsideVideoItem.orderItem.adAction.actionType;
        if (actionType == 1) {
            return actionItem.adDownload;
        }
        if ((actionType == 2
                || actionType == 4)
                && actionItem.adOpenApp != null) {
            return actionItem.adOpenApp.downloadItem;
        }
        if (QADInsideDataHelper.isJdIntelligentJump(actionItem) && actionItem.adOpenApp != null) {
            return actionItem.adOpenApp.downloadItem;
        }
        return null;
    }

    /**
     * Package action URL and coordinates both come from adOpenApp.packageAction whatever the
     * action type, defaulting to "".
     */
    public String getPackageActionUrl() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.packageAction != null ?
                mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.packageAction.url : "";
    }

    public String getCoordinatesStr() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.packageAction != null ?
                mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.packageAction.coordinatesStr : "";
    }

    /**
     * Splits the report URL into header and parameter map, sets "rt" to "1" (replacing any
     * existing value, since Map.put overwrites), then rebuilds the URL. A null map from QAdUrlUtil
     * yields "" instead of a URL.
     */
    public String getUrl() {
        String reportUrl = mAdReportBaseInfo != null ? mAdReportBaseInfo.getReportUrl() : "";
        String url = QAdUrlUtil.getUrlHeader(reportUrl);
        Map<String, String> paramsMap = QAdUrlUtil.getUrlParams(reportUrl);
        if (paramsMap == null) {
            return "";
        }
        paramsMap.put("rt", "1");
        return QAdUrlUtil.parseMapToURL(url, paramsMap);
    }

    /**
     * Installed if the package resolved by getPackageName has a version code above 0, or if
     * OpenAppUtil accepts the package action URL; the second check runs only when the first fails.
     */
    public boolean isAppInstalled() {
        return AppUtils.getPackageVersionCode(getPackageName()) > 0 ||
                OpenAppUtil.isAppInstall(mContext, getPackageActionUrl());
    }

    /**
     * True only for action types 2 and 4, the same types that read the open-app item; it does not
     * require actionItem to be present.
     */
    public boolean isNeedShowDialog() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null
                && (mAdInsideVideoItem.orderItem.adAction.actionType == 2
                || mAdInsideVideoItem.orderItem.adAction.actionType == 4);
    }

    /**
     * Returns null rather than "" when the action item or its H5 item is missing, unlike most
     * string getters here.
     */
    public String getXjWxNativeUrl() {
        QAdLog.d(TAG, "getXjWxNativeUrl");
        if (!isActionItemValid()) {
            return null;
        }

        AdH5UrlItem h5UrlItem = mAdInsideVideoItem.orderItem.adAction.actionItem.adH5UrlItem;
        if (h5UrlItem == null) {
            return null;
        }
        return h5UrlItem.xjWechatCanvasInfo;
    }

    /**
     * Null unless the chain down to adH5UrlItem is present.
     */
    public Map<String, String> getDstLinkUrlAppendParams() {
        return mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null
                && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem.adH5UrlItem != null ?
                mAdInsideVideoItem.orderItem.adAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams : null;
    }
}
