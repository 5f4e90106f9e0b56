/*
 * Turns a server-delivered SplashAdOrderInfo into a flat object of public fields for the splash
 * pipeline. The three-argument constructor stores the launch type, the raw order and the order
 * type, then runs parseOrder. parseOrder copies fields step by step and stops at the first missing
 * required sub-object: base info, report info, UID or UI info. It records success or failure in
 * isValid, and each stage emits a dev-report code tagged with the launch type. Fields set before a
 * failure keep their values, and later ones keep their defaults. The desc* methods and toString
 * build multi-line log text from these fields and from the kept raw order.
 */
package com.tencent.qqlive.qadsplash.data;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdBaseInfo;
import com.tencent.qqlive.ona.protocol.jce.AdCoreReportInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdProfileExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.ona.protocol.jce.SplashUIInfo;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Most fields are public and mutable. Besides parseOrder, callers may overwrite them, so values
 * after construction are not guaranteed to match splashAdOrderInfo.
 */
public class QADOrder {

    private static final String TAG = "QADOrder";
    /**
     * Passed with every OVBSplashDevReport.report call in parseOrder, so those progress reports
     * are tagged by launch type.
     */
    private int launchType;

    public String adid;
    public String soid;
    public String oid;
    public String cid;

    /**
     * Starts as the same escape sequence as QADConstants.DEFAULT_ICON_TEXT. parseOrder overwrites
     * it with adIconText without a null check, so a parsed order can end up with a null icon text.
     */
    public String adIcon = "\u5e7f\u544a";

    public String skipStr;
    public String dspName;
    public int clickActionType;

    // 图片相关
    public String imgUrl;
    public String imgMd5;
    public String linkageImgUrl;
    public int imageSplashTime;

    public int splashVideoTime; // 视频播放 时长
    public int videoVolume;
    public String videoUrl;
    public int videoFileSize;
    /**
     * Defaults to true. It is only replaced when the order has videoInfo, so picture-only orders
     * stay muted.
     */
    public boolean muted = true;

    public String resUrl;
    public int resFileSize;
    /**
     * Filled only when rich media is present and resUrl is non-null. It holds the
     * AdCoreUtils.toMd5 digest of the URL, not a file path taken from the server.
     */
    public String resPath;
    public int splashRichTime;

    public AdActionItem adActionItem;
    public AdProfileExtraInfo profileExtraInfo;
    public String videoPath;
    public String videoMd5;
    public String videoVid;
    public String localImage;

    // 策略相关
    public String serverData;
    public String encryptData;
    /**
     * Taken from QADSplashHelper.getSelectId() at parse time, not from the order itself.
     */
    public String requestId;
    /**
     * Set only by the three-argument constructor. It is never derived from splashAdOrderInfo.
     */
    public int orderType;
    /**
     * True only when hideSkipButton is exactly 1. Any other value, including 2, keeps the skip
     * button visible.
     */
    public boolean hideSkip; //true 要隐藏跳过按钮

    public boolean showVolumeBtn; //视频开屏是否有喇叭按钮
    // checksum
    public String resMd5;

    /**
     * The raw order is kept. descSplashAdActionInfo, descSplashAdLinkInfo and
     * descSplashAdShareInfo read from it rather than from the copied fields, and return "" when it
     * is null.
     */
    public SplashAdOrderInfo splashAdOrderInfo;
    public AdReport exposureReport;
    public AdReport effectReport;
    public AdReport originalExposureReport;
    public AdReport clickReport;
    public String adReportKey;
    public String adReportParams;
    public AdShareItem shareInfo;

    public int splashStyle;
    public long adTemplateID;
    //广告上报
    public AdReport emptyReport;
    public int orderSourceType;
    public String uoid;
    public SplashAdActionBanner actionBanner; //广告角标文字信息
    //新插屏上报
    public boolean wisdomReportEnable;

    public int uiType;

    /**
     * Stays 0 when the order has no actionInfo. Otherwise parseOrder copies actionInfo.parseType.
     */
    public int parseType = 0;

    // 落地页横竖屏类型
    public int orientationType = QADConstants.SplashH5LandingOrientation.VERTICAL;

    // SDK版本
    public String appVersion = QAdDeviceUtils.getSdkVersion();

    // 设置新插屏广告选中时间
    public long orderSelectedTime;

    /**
     * Assigned only in the three-argument constructor. An order built with the no-arg constructor
     * always reports false from isValidOrder.
     */
    private boolean isValid;

    /**
     * Leaves every field at its initializer and isValid false. A caller filling the fields by hand
     * cannot mark the order valid.
     */
    public QADOrder() {

    }

    public QADOrder(int launchType, SplashAdOrderInfo splashAdOrderInfo, int orderType) {
        // Must be set before parseOrder runs, because every dev report inside parseOrder reads
        // this.launchType.
        this.launchType = launchType;
        this.splashAdOrderInfo = splashAdOrderInfo;
        this.orderType = orderType;
        // parseOrder fills fields as a side effect and returns the validity flag, so the object is
        // already populated, fully or partly, by the time isValid is set.
        isValid = parseOrder(splashAdOrderInfo);
    }

    /**
     * Requires a non-null splashAdOrderInfo. A null argument throws a NullPointerException no
     * later than the read of splashActionType. Required parts are checked in a fixed order:
     * adBaseInfo, reportInfo, splashUID, splashUIInfo. For example, an order with base info but no
     * reportInfo returns false with adid, soid, oid and cid set, while every report field and the
     * UID and media fields stay unset.
     */
    private boolean parseOrder(SplashAdOrderInfo splashAdOrderInfo) {
        // Start-of-parse marker. Each later exit emits its own code, so the reports show where
        // parsing stopped.
        OVBSplashDevReport.report(this.launchType, "89_3_1");
        QAdLog.d(TAG, "Start parse order begin!");
        this.requestId = QADSplashHelper.getSelectId();

        this.serverData = OrderUtils.getServerData(splashAdOrderInfo);
        this.encryptData = QADSplashHelper.getSplashEncryptData();

        this.clickActionType = splashAdOrderInfo.splashActionType;
        this.adIcon = splashAdOrderInfo.adIconText; // 解析开屏Icon文字
        this.skipStr = splashAdOrderInfo.adSkipText;
        this.dspName = splashAdOrderInfo.dspName;
        this.uiType = splashAdOrderInfo.splashUIType;
        this.adActionItem = splashAdOrderInfo.actionInfo;
        shareInfo = splashAdOrderInfo.shareItem;
        hideSkip = splashAdOrderInfo.hideSkipButton == 1;

        // Worked out before the splashUIInfo null check. An order without UI info still gets
        // showVolumeBtn false before it is rejected.
        if (splashAdOrderInfo.splashUIInfo != null
                && splashAdOrderInfo.splashUIInfo.videoInfo != null
                && splashAdOrderInfo.splashUIInfo.videoInfo.showVolumeBtn) {
            showVolumeBtn = true;
        } else {
            showVolumeBtn = false;
        }

        this.actionBanner = splashAdOrderInfo.splashActionBanner;
        this.splashStyle = splashAdOrderInfo.splashStyle;
        this.adTemplateID = splashAdOrderInfo.adTemplateID;
        QAdLog.d(TAG, "this.adTemplateID:" + this.adTemplateID);
        OVBSplashDevReport.report(this.launchType, "89_3_2");

        // First required part. Without it the method returns before soid, oid, cid or
        // profileExtraInfo are read.
        AdBaseInfo adBaseInfo = splashAdOrderInfo.adBaseInfo;
        if (adBaseInfo == null) {
            QAdLog.e(TAG, "Parse splash ad order failed! ADBase is null");
            OVBSplashDevReport.report(this.launchType, "89_3_3");
            return false;
        } else {
            this.adid = adBaseInfo.adId;
            this.soid = OrderUtils.getSoid(splashAdOrderInfo);
            this.oid = OrderUtils.getOid(splashAdOrderInfo);
            this.cid = OrderUtils.getCid(splashAdOrderInfo);
            this.profileExtraInfo = splashAdOrderInfo.profileExtraInfo;
        }

        // Reads adBaseInfo again through the order. The branch above has already returned when it
        // was null, so this access cannot fail on adBaseInfo.
        AdCoreReportInfo reportInfo = splashAdOrderInfo.adBaseInfo.reportInfo;
        if (reportInfo == null) {
            OVBSplashDevReport.report(this.launchType, "89_3_4");
            QAdLog.e(TAG, "Parse splash ad order failed! ReportInfo is null");
            return false;
        } else {
            // Only 1 enables the flag. Any other int leaves it false.
            this.wisdomReportEnable = reportInfo.wisdomReportEnable == 1;
            this.adReportParams = reportInfo.adReportParams;

            this.adReportKey = reportInfo.adReportKey;

            this.emptyReport = reportInfo.emptyReport;
            this.exposureReport = reportInfo.exposureReport;
            this.clickReport = reportInfo.clickReport;
            this.effectReport = reportInfo.effectReport;
            this.originalExposureReport = reportInfo.originExposureReport;
        }

        // Required for orderSourceType and uoid. A missing UID fails the order even though base
        // and report info were parsed.
        SplashAdUID splashAdUID = splashAdOrderInfo.splashUID;
        if (splashAdUID == null) {
            OVBSplashDevReport.report(this.launchType, "89_3_5");
            QAdLog.e(TAG, "Parse splash ad order failed! SplashUID is null");
            return false;
        } else {
            this.orderSourceType = splashAdUID.orderSourceType;
            this.uoid = splashAdUID.uoid;
        }

        // The UI container is required, but each of its picture, video and rich-media parts is
        // optional. An order with an empty splashUIInfo still parses as valid, with no media URLs.
        SplashUIInfo splashUIInfo = splashAdOrderInfo.splashUIInfo;
        if (splashUIInfo == null) {
            OVBSplashDevReport.report(this.launchType, "89_3_6");
            QAdLog.e(TAG, "Parse splash ad order failed! splashUIInfo is null!");
            return false;
        }

        if (splashUIInfo.pictureInfo != null) {
            this.linkageImgUrl = splashUIInfo.pictureInfo.linkPicUrl;
            this.imgUrl = splashUIInfo.pictureInfo.picUrl;
            this.imgMd5 = splashUIInfo.pictureInfo.md5;
            this.imageSplashTime = splashUIInfo.pictureInfo.time;
        }

        // When present, every video field, including muted, is replaced from the server.
        if (splashUIInfo.videoInfo != null) {
            this.videoVid = splashUIInfo.videoInfo.vid;
            this.videoUrl = splashUIInfo.videoInfo.videoUrl;
            this.videoFileSize = splashUIInfo.videoInfo.fileSize;
            this.videoVolume = splashUIInfo.videoInfo.volumn;
            this.muted = splashUIInfo.videoInfo.muted;
            this.videoMd5 = splashUIInfo.videoInfo.md5;
            this.splashVideoTime = splashUIInfo.videoInfo.time;
        }

        if (splashUIInfo.richmediaInfo != null) {
            this.resUrl = splashUIInfo.richmediaInfo.resUrl;
            this.resMd5 = splashUIInfo.richmediaInfo.md5;
            this.resFileSize = splashUIInfo.richmediaInfo.fileSize;
            this.splashRichTime = splashUIInfo.richmediaInfo.time;

            // The digest is taken only when resUrl is non-null. Otherwise resPath stays null and
            // the URL fields keep what richmediaInfo held.
            if (resUrl != null) {
                this.resPath = AdCoreUtils.toMd5(resUrl);
            }
        }

        AdActionItem actionInfo = splashAdOrderInfo.actionInfo;
        if (actionInfo != null) {
            this.parseType = actionInfo.parseType;
        }
        // Success marker. It is reached only after all four required parts were present.
        OVBSplashDevReport.report(this.launchType, "89_3_7");
        return true;
    }

    /**
     * 描述广告上报信息
     */
    private String descAdReport(AdReport adReport) {
        // Returns "" for a missing report, so toString prints an empty pair of brackets for it.
        if (adReport == null) {
            return "";
        }
        return "---URL = " + adReport.url +
                " , apiUrl = " + adReport.apiReportUrl +
                " , sdkUrl = " + adReport.sdkReportUrl +
                " -----";
    }

    /**
     * 描述开屏广告中的Download
     */
    private String parseDownloadItem(AdDownloadItem adDownload) {
        // Returns "" for null, so a missing download nested inside adOpenApp prints as an empty
        // value.
        if (adDownload == null) {
            return "";
        }
        String desc = "adDownload --> packageName = " + adDownload.packageName +
                " , iconurl = " + adDownload.appIconUrl + " , appname = " + adDownload.appName +
                " downloadType = " + adDownload.downloadType + " , versioncode = " + adDownload.versionCode +
                " , channelid = " + adDownload.channelId + " , autodownload  = " + adDownload.autoDownload +
                " , autoinstall = " + adDownload.autoInstall + " url = ";
        // Checks urlItem explicitly, because reading urlItem.url on a null item would throw. The
        // text shows "null" instead.
        if (adDownload.urlItem == null) {
            desc += "null";
        } else {
            desc += adDownload.urlItem.url;
        }
        return desc;
    }

    /**
     * Returns "" for null. Otherwise it gives the package action's url and coordinates string on
     * one line.
     */
    private String parsePackageAction(PackageAction packageAction) {
        if (packageAction == null) {
            return "";
        }
        return "url = " + packageAction.url +
                " , coordinatesStr = " + packageAction.coordinatesStr;
    }

    /**
     * Describes the raw order's actionInfo, not the adActionItem field, in six sections: URL, mini
     * program, canvas, H5, download and open-app. Each ends with CRLF, and each absent part is
     * written as "is null".
     */
    public String descSplashAdActionInfo() {
        if (this.splashAdOrderInfo == null) {
            return "";
        }
        AdActionItem adActionItem = this.splashAdOrderInfo.actionInfo;
        if (adActionItem == null) {
            return "";
        }
        String adStr = "";
        if (adActionItem.adUrl != null) {
            adStr += ("adUrl --> url = " + adActionItem.adUrl.url + " -- \r\n");
        } else {
            adStr += ("adUrl --> is null -- \r\n");
        }

        if (adActionItem.adOpenMiniProgram != null) {
            // A mini program without a urlItem prints "NULL" in place of the URL rather than
            // throwing.
            adStr += ("adOpenMiniProgram --> appName = " + adActionItem.adOpenMiniProgram.appName + " , actionItem = " + (adActionItem.adOpenMiniProgram.urlItem == null ? "NULL" : adActionItem.adOpenMiniProgram.urlItem.url) + "---\r\n");
        } else {
            adStr += ("adOpenMiniProgram --> is null \r\n");
        }

        if (adActionItem.adOpenCanvasItem != null) {
            adStr += ("adOpenCanvasItem --> vurl = " + adActionItem.adOpenCanvasItem.verticalUrl
                    + " , hurl = " + adActionItem.adOpenCanvasItem.horizontalUrl + " \r\n");
        } else {
            adStr += ("adOpenCanvasItem --> is null \r\n");
        }


        if (adActionItem.adH5UrlItem != null) {
            adStr += ("adH5UrlItem --> webType = " + adActionItem.adH5UrlItem.webviewType + " , url = " + adActionItem.adH5UrlItem.adxSplashH5Url + " \r\n");
        } else {
            adStr += ("adH5UrlItem --> is null \r\n");
        }

        if (adActionItem.adDownload != null) {
            adStr += (parseDownloadItem(adActionItem.adDownload) + "\r\n");
        } else {
            adStr += ("adDownload --> is null \r\n");
        }

        if (adActionItem.adOpenApp != null) {
            // The nested download item and package action go through the helpers above, which turn
            // nulls into empty strings.
            adStr += ("adOpenApp --> openFailedAction = " + adActionItem.adOpenApp.openFailedAction +
                    " , appName = " + adActionItem.adOpenApp.appName +
                    " , packageName = " + adActionItem.adOpenApp.packageName +
                    " , adDownload = " + parseDownloadItem(adActionItem.adOpenApp.downloadItem) + " , PackageAction --> "
                    + parsePackageAction(adActionItem.adOpenApp.packageAction) + "\r\n");
        } else {
            adStr += ("adOpenApp --> is null \r\n");
        }
        return adStr;
    }


    /**
     * The header block is the same as in descSplashAdShareInfo, and the label "Abstract" prints
     * splashActionType. After it comes either the link id and joint sort, or a line saying
     * splashLinkInfo is null.
     */
    public String descSplashAdLinkInfo() {
        if (this.splashAdOrderInfo == null) {
            return "";
        }
        String linkStr = "----------[ SPLASH_AD_ORDER_INFO_BEGIN]----------\r\n"
                + "PriceMode = ["
                + this.splashAdOrderInfo.splashAdPriceMode
                + "] , DisableIfOffLine = ["
                + this.splashAdOrderInfo.splashDisableIfOffline
                + "] , PVLimit = ["
                + this.splashAdOrderInfo.pvLimit
                + "] , PVFCV = ["
                + this.splashAdOrderInfo.pvFcs
                + "]\r\n"
                + "NavTitle = ["
                + this.splashAdOrderInfo.splashNavTitle
                + "] , Abstract = ["
                + this.splashAdOrderInfo.splashActionType
                + "] \r\n";

        if (this.splashAdOrderInfo.splashLinkInfo == null) {
            linkStr += " splashLinkInfo is null \r\n";
        } else {
            linkStr += "----splashLinkInfo ---- \r\n"
                    + " linkId = ["
                    + this.splashAdOrderInfo.splashLinkInfo.linkId
                    + "] , jointSort = ["
                    + this.splashAdOrderInfo.splashLinkInfo.jointSort
                    + "]\r\n";
        }
        return linkStr;
    }


    /**
     * Builds the same header as descSplashAdLinkInfo, followed by the share item's URLs, titles
     * and flags, or a line saying shareItem is null.
     */
    public String descSplashAdShareInfo() {
        if (this.splashAdOrderInfo == null) {
            return "";
        }
        String adStr = "----------[ SPLASH_AD_ORDER_INFO_BEGIN]----------\r\n"
                + "PriceMode = ["
                + this.splashAdOrderInfo.splashAdPriceMode
                + "] , DisableIfOffLine = ["
                + this.splashAdOrderInfo.splashDisableIfOffline
                + "] , PVLimit = ["
                + this.splashAdOrderInfo.pvLimit
                + "] , PVFCV = ["
                + this.splashAdOrderInfo.pvFcs
                + "]\r\n"
                + "NavTitle = ["
                + this.splashAdOrderInfo.splashNavTitle
                + "] , Abstract = ["
                + this.splashAdOrderInfo.splashActionType
                + "] \r\n";
        if (this.splashAdOrderInfo.shareItem == null) {
            adStr += " shareItem is null \r\n";
        } else {
            adStr += "----share item ---- \r\n"
                    + " shareurl = ["
                    + this.splashAdOrderInfo.shareItem.shareUrl
                    + "] , shareTitle = ["
                    + this.splashAdOrderInfo.shareItem.shareTitle
                    + "] , shareSubtitle = ["
                    + this.splashAdOrderInfo.shareItem.shareSubtitle
                    + "] \r\n"
                    + "shareImgUrl = ["
                    + this.splashAdOrderInfo.shareItem.shareImgUrl
                    + "] , shareFromH5 = ["
                    + this.splashAdOrderInfo.shareItem.shareFromH5
                    + " , sharePage = ["
                    + this.splashAdOrderInfo.shareItem.sharePage
                    + " , shareEnable = ["
                    + this.splashAdOrderInfo.shareItem.shareEnable
                    + "] \r\n";
        }
        return adStr;
    }


    /**
     * Returns the result stored by the constructor. Later changes to the public fields do not
     * update it.
     */
    public boolean isValidOrder() {
        return this.isValid;
    }

    @Override
    public String toString() {
        // Builds the log text from the copied fields, the four report descriptions, the share
        // description and the empty report. When splashAdOrderInfo is null, descSplashAdShareInfo
        // returns "", so that section prints as empty brackets. The action and link descriptions
        // are not included.
        String adOrderLog = "------------------------------------- QAdOrder Begin -------------------------------------\r\n"
                + "AdId = ["
                + this.adid
                + "] , Soid = ["
                + this.soid
                + "] , oid = ["
                + this.oid
                + "] , cid = ["
                + this.cid
                + "] , requestId = ["
                + this.requestId
                + "] \r\n"
                + "adIcon = ["
                + this.adIcon
                + "] , dspName = ["
                + this.dspName
                + "] , skipStr = ["
                + this.skipStr
                + "] \r\n"
                + "clickActionType = ["
                + this.clickActionType
                + "] , orderSourceType = ["
                + this.orderSourceType
                + "] , uoid = ["
                + this.uoid
                + "] , uiType = ["
                + this.uiType
                + "] \r\n"
                + "imgUrl = ["
                + this.imgUrl
                + "] , imgMd5 = ["
                + this.imgMd5
                + "] , imageSplashTime = ["
                + this.imageSplashTime
                + "] \r\n"
                + "videoUrl = ["
                + this.videoUrl
                + "] , videoVid = ["
                + this.videoVid
                + "] , videoMd5 = ["
                + this.videoMd5
                + "] , videoFileSize = ["
                + this.videoFileSize
                + "] , videoVolume = ["
                + this.videoVolume
                + "] , splashVideoTime = ["
                + this.splashVideoTime
                + "] \r\n"
                + "resUrl = ["
                + this.resUrl
                + "] , resMd5 = ["
                + this.resMd5
                + "] , resFileSize = ["
                + this.resFileSize
                + "] , splashRichTime = ["
                + this.splashRichTime
                + "] \r\n"
                + "parseType = ["
                + this.parseType
                + "] , orientationType = ["
                + this.orientationType
                + "] \r\n"
                + "ClickReport = ["
                + descAdReport(this.clickReport)
                + "]\r\n"
                + "ExposureReport = ["
                + descAdReport(this.exposureReport)
                + "] \r\n"
                + "EffectReport = ["
                + descAdReport(this.effectReport)
                + "] \r\n"
                + "OriginExposureReport = ["
                + descAdReport(this.originalExposureReport)
                + "] \r\n"
                + "SplashAdShareInfo = ["
                + descSplashAdShareInfo()
                + "] \r\n"
                + "EmptyReport = ["
                + descAdReport(this.emptyReport)
                + "]";
        return adOrderLog;
    }

}
