/*
 * Reads fields out of one focus-ad order record for the split-page click flow. Each missing nested
 * object becomes an empty string, zero or null instead of an exception. The constructor captures
 * the order with a caller-given action type, click extra info, context and play time, and the
 * getters only read them. Package, app-name and download lookups share three private checks: the
 * action chain must exist before the actionType tests run, and actionType 1 with a download item
 * wins over the open-app item used for types 2 and 4. getUrl and isAppInstalled combine several
 * getters into one result.
 */
package com.tencent.qqlive.qadfocus;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFocusVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdcPoster;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadreport.util.SpaUrlUtils;
import com.tencent.qqlive.utils.AppUtils;

import java.util.Map;

public class AdSplitPageParamsGetter {
    /**
     * Action type supplied by the caller and used only when building the click URL; it is separate
     * from actionInfo.actionType, which the other getters test.
     */
    private int mActionType;
    private AdFocusOrderInfo mAdFocusOrderInfo;
    private Context mContext;
    private QAdStandardClickReportInfo.ClickExtraInfo mExtraInfo;
    /**
     * Play time given at construction and returned unchanged by getPlayTime.
     */
    private long mPlayTime;

    public AdSplitPageParamsGetter(Context context, int actionType, AdFocusOrderInfo adFocusOrderInfo, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long playTime) {
        this.mAdFocusOrderInfo = adFocusOrderInfo;
        this.mActionType = actionType;
        this.mExtraInfo = clickExtraInfo;
        this.mContext = context;
        this.mPlayTime = playTime;
    }

    /**
     * Dereferences actionInfo and actionItem without checks, so callers must first pass
     * isActionInfoValid. It is true only for actionType 1 with a non-null download item;
     * actionType 1 with no download item returns false and lets the later branches run.
     */
    private boolean isActionDownloadConfigValid() {
        AdAction adAction = this.mAdFocusOrderInfo.actionInfo;
        return adAction.actionType == 1 && adAction.actionItem.adDownload != null;
    }

    /**
     * True when the order, its action and its action item are all present; it guards the other two
     * private checks.
     */
    private boolean isActionInfoValid() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        return (adFocusOrderInfo == null || adFocusOrderInfo.actionInfo == null || adFocusOrderInfo.actionInfo.actionItem == null) ? false : true;
    }

    /**
     * Has the same precondition as isActionDownloadConfigValid and tests the type only, so callers
     * still null-check adOpenApp.
     */
    private boolean isOpenAppConfigValid() {
        AdAction adAction = this.mAdFocusOrderInfo.actionInfo;
        return adAction.actionType == 2 || adAction.actionType == 4;
    }

    public int getAbsSeq() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo == null || adFocusOrderInfo.positionItem == null) {
            return 0;
        }
        return this.mAdFocusOrderInfo.positionItem.absPosition;
    }

    public AdAdvertiserInfo getAdAdvertiserInfo() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo == null || adFocusOrderInfo.adAdvertiserInfo == null) {
            return null;
        }
        return this.mAdFocusOrderInfo.adAdvertiserInfo;
    }

    /**
     * Null when the order, action or report block is missing; the click report inside the block
     * may itself be null, which getUrl handles.
     */
    public AdReport getAdClickReport() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo == null || adFocusOrderInfo.actionInfo == null || this.mAdFocusOrderInfo.actionInfo.actionReport == null) {
            return null;
        }
        return this.mAdFocusOrderInfo.actionInfo.actionReport.clickReport;
    }

    public AdReport getAdEffectReport() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo != null && adFocusOrderInfo.actionInfo != null && this.mAdFocusOrderInfo.actionInfo.actionReport != null) {
            return this.mAdFocusOrderInfo.actionInfo.actionReport.effectReport;
        }
        return null;
    }

    public Map<String, String> getAdExperimentMap() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo != null) {
            return adFocusOrderInfo.adExperiment;
        }
        return null;
    }

    public String getAdId() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        return adFocusOrderInfo != null ? adFocusOrderInfo.adId : "";
    }

    public AdReport getAdPlayReport() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo == null || adFocusOrderInfo.exposureItem == null) {
            return null;
        }
        return this.mAdFocusOrderInfo.exposureItem.playbackReport;
    }

    public String getAdPos() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        return (adFocusOrderInfo == null || adFocusOrderInfo.positionItem == null) ? "" : this.mAdFocusOrderInfo.positionItem.adSpace;
    }

    public String getAdReportKey() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo == null || adFocusOrderInfo.actionInfo == null || this.mAdFocusOrderInfo.actionInfo.actionReport == null) {
            return "";
        }
        return this.mAdFocusOrderInfo.actionInfo.actionReport.adReportKey;
    }

    public String getAdReportParams() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo == null || adFocusOrderInfo.actionInfo == null || this.mAdFocusOrderInfo.actionInfo.actionReport == null) {
            return "";
        }
        return this.mAdFocusOrderInfo.actionInfo.actionReport.adReportParams;
    }

    /**
     * Returns the order's own actionInfo.actionType, not the mActionType passed to the
     * constructor; 0 when no action exists.
     */
    public int getAdType() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo == null || adFocusOrderInfo.actionInfo == null) {
            return 0;
        }
        return this.mAdFocusOrderInfo.actionInfo.actionType;
    }

    /**
     * The download item's name takes priority; an open-app type with no open-app item, or any
     * other type, yields an empty string.
     */
    public String getAppName() {
        AdOpenAppItem adOpenAppItem;
        if (isActionInfoValid()) {
            if (isActionDownloadConfigValid()) {
                return this.mAdFocusOrderInfo.actionInfo.actionItem.adDownload.appName;
            }
            if (isOpenAppConfigValid() && (adOpenAppItem = this.mAdFocusOrderInfo.actionInfo.actionItem.adOpenApp) != null) {
                return adOpenAppItem.appName;
            }
        }
        return "";
    }

    public String getChannelId() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        return (adFocusOrderInfo == null || adFocusOrderInfo.positionItem == null) ? "" : this.mAdFocusOrderInfo.positionItem.channelId;
    }

    public String getCoordinatesStr() {
        PackageAction packageAction;
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        // Walks the order, action, item, open-app item and package action, and any missing link
        // gives an empty string. The open-app item is read whatever the actionType is.
        if (adFocusOrderInfo != null && adFocusOrderInfo.actionInfo != null && this.mAdFocusOrderInfo.actionInfo.actionItem != null && this.mAdFocusOrderInfo.actionInfo.actionItem.adOpenApp != null && (packageAction = this.mAdFocusOrderInfo.actionInfo.actionItem.adOpenApp.packageAction) != null) {
            return packageAction.coordinatesStr;
        }
        return "";
    }

    /**
     * For actionType 2 or 4 the download item nested in the open-app item is returned. Every other
     * case gives null, including actionType 1 without a download item.
     */
    public AdDownloadItem getDownloadItem() {
        if (isActionInfoValid()) {
            if (isActionDownloadConfigValid()) {
                return this.mAdFocusOrderInfo.actionInfo.actionItem.adDownload;
            }
            if (isOpenAppConfigValid()) {
                AdOpenAppItem adOpenAppItem = this.mAdFocusOrderInfo.actionInfo.actionItem.adOpenApp;
                if (adOpenAppItem != null) {
                    return adOpenAppItem.downloadItem;
                }
                return null;
            }
        }
        return null;
    }

    public Map<String, String> getDstLinkUrlAppendParams() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo != null && adFocusOrderInfo.actionInfo != null && this.mAdFocusOrderInfo.actionInfo.actionItem != null && this.mAdFocusOrderInfo.actionInfo.actionItem.adH5UrlItem != null) {
            return this.mAdFocusOrderInfo.actionInfo.actionItem.adH5UrlItem.dstLinkUrlAppendParams;
        }
        return null;
    }

    public String getImgUrl() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        return (adFocusOrderInfo == null || adFocusOrderInfo.posterInfo == null) ? "" : this.mAdFocusOrderInfo.posterInfo.imageUrl;
    }

    public String getPackageActionUrl() {
        PackageAction packageAction;
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo != null && adFocusOrderInfo.actionInfo != null && this.mAdFocusOrderInfo.actionInfo.actionItem != null && this.mAdFocusOrderInfo.actionInfo.actionItem.adOpenApp != null && (packageAction = this.mAdFocusOrderInfo.actionInfo.actionItem.adOpenApp.packageAction) != null) {
            return packageAction.url;
        }
        return "";
    }

    /**
     * Resolves in three steps: the download item's package for actionType 1, then the open-app
     * item's package for types 2 and 4, then an H5 fallback.
     */
    public String getPackageName() {
        AdOpenAppItem adOpenAppItem;
        if (!isActionInfoValid()) {
            return "";
        }
        if (isActionDownloadConfigValid()) {
            return this.mAdFocusOrderInfo.actionInfo.actionItem.adDownload.packageName;
        }
        if (isOpenAppConfigValid() && (adOpenAppItem = this.mAdFocusOrderInfo.actionInfo.actionItem.adOpenApp) != null) {
            return adOpenAppItem.packageName;
        }
        // Fallback for other types: the open-app package is used only when the H5 item's
        // append-params map holds a non-empty __ISINSTALL__ value and an open-app item exists. For
        // example, an H5 action without that key returns an empty string.
        AdH5UrlItem adH5UrlItem = this.mAdFocusOrderInfo.actionInfo.actionItem.adH5UrlItem;
        if (adH5UrlItem != null) {
            Map<String, String> map = adH5UrlItem.dstLinkUrlAppendParams;
            if (map == null || this.mAdFocusOrderInfo.actionInfo.actionItem.adOpenApp == null || TextUtils.isEmpty(QAdUrlUtil.getKey(map, "__ISINSTALL__"))) {
                return "";
            }
            return this.mAdFocusOrderInfo.actionInfo.actionItem.adOpenApp.packageName;
        }
        return "";
    }

    public long getPlayTime() {
        return this.mPlayTime;
    }

    public int getSeq() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo == null || adFocusOrderInfo.positionItem == null) {
            return 0;
        }
        return this.mAdFocusOrderInfo.positionItem.position;
    }

    public String getUrl() {
        // A missing click report yields an empty base URL, which is still passed on to
        // makeAdClickUrl with the position data.
        AdReport adClickReport = getAdClickReport();
        String str = adClickReport != null ? adClickReport.url : "";
        String channelId = getChannelId();
        int absSeq = getAbsSeq();
        int seq = getSeq();
        // Passes seq before absSeq and uses the constructor's action type rather than the order's.
        return SpaUrlUtils.makeAdClickUrl(str, this.mActionType, channelId, seq, absSeq, this.mExtraInfo);
    }

    public String getVid() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        return (adFocusOrderInfo == null || adFocusOrderInfo.videoInfo == null) ? "" : this.mAdFocusOrderInfo.videoInfo.vid;
    }

    public String getVideoTitle() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        return adFocusOrderInfo != null ? adFocusOrderInfo.title : "";
    }

    public boolean isAppInstalled() {
        // Tests the resolved package name first through its version code. Only if that is not
        // positive is the package action URL checked through the context, so an empty package name
        // still lets the URL check decide.
        return AppUtils.getPackageVersionCode(getPackageName()) > 0 || OpenAppUtil.isAppInstall(this.mContext, getPackageActionUrl());
    }

    /**
     * Same type test as isOpenAppConfigValid, but null-safe, so it works without an action item;
     * true only for actionType 2 or 4.
     */
    public boolean isNeedShowDialog() {
        AdFocusOrderInfo adFocusOrderInfo = this.mAdFocusOrderInfo;
        if (adFocusOrderInfo == null || adFocusOrderInfo.actionInfo == null) {
            return false;
        }
        AdAction adAction = this.mAdFocusOrderInfo.actionInfo;
        return adAction.actionType == 2 || adAction.actionType == 4;
    }
}
