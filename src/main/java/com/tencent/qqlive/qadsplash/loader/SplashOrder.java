/*
 * Turns one SplashAdOrderInfo into flat public fields for the splash flow. The constructor stores
 * the raw order and its index, then parseOrder copies ids, display text, report endpoints and
 * picture, video and rich-media resources. Whether the order had its required nested parts is kept
 * in valid. toString, getShareInfoText and getLinkInfoText build multi-line debug text from the
 * parsed fields and the raw order.
 */
package com.tencent.qqlive.qadsplash.loader;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadutils.QAdLog;

public class SplashOrder {

    public String adId;
    public SplashAdOrderInfo orderInfo;

    public String soid;
    public String oid;
    public String cid;

    public String requestId;

    /**
     * parseOrder always overwrites this default with order.adIconText, even when that value is
     * null.
     */
    public String adIcon = "广告";

    public String dspName;

    /**
     * 广告倒计时按钮上的文字
     */

    public String skipText;
    /**
     * Set true only when the order's hideSkipButton equals exactly 1.
     */
    public boolean hideSkipButton;
    public boolean showVolumeBtn;

    /**
     * 开屏点击类型
     */
    public int clickActionType;

    /**
     * 订单来源类型
     */
    public int orderSourceType;

    public String uoid;

    /**
     * 开屏UI类型
     */
    public int uiType;

    /**
     * 广告链接图片地址
     */
    public String linkPicUrl;
    /**
     * 广告图片UI地址
     */
    public String picUrl;

    /**
     * splash ui 中的图片md5
     */
    public String picMd5;

    /**
     * 开屏图片停留时间
     */
    public int picShowTime;

    /**
     * 视频链接地址
     */
    public String videoUrl;

    public String videoVid;

    public String videoFilePath;

    /**
     * 开屏视频文件MD5
     */
    public String videoMd5;

    public int videoFileSize;

    public int videoVolume;

    /**
     * 开屏视频停留时间
     */
    public int videoTime;

    /**
     * Stays true when the order has no videoInfo; otherwise it takes the order's muted flag.
     */
    public boolean videoMuted = true;

    /**
     * 样式资源地址
     */
    public String resUrl;

    /**
     * 样式H5的MD5
     */
    public String richMediaMd5;

    /**
     * 样式H5文件的大小
     */
    public int richMediaFileSize;

    /**
     * 样式资源地址的MD5
     */
    public String richMediaUrlMd5;

    /**
     * 样式的播放时长
     */
    public int richTime;

    /**
     * Stays 0 unless the order carries actionInfo.
     */
    public int parseType = 0;

    /**
     * parseOrder never assigns this field, so it remains 1 unless it is set from outside.
     */
    public int orientationType = 1;

    /**
     * App分享数据
     */
    public AdShareItem shareItem;
    public boolean dp3ReportEnabled;
    public boolean wisdomReportEnable;
    public long timestamp;
    public String serviceData;
    /**
     * Read from DeviceInfo once, when the object is created.
     */
    public String sdkVersion = DeviceInfo.getSdkVersion();
    public String requestSign;
    public String cacheKey;
    public String adTraceId;
    public String coverUrl;
    public boolean landscape;
    public long createTime;
    /**
     * SDK报数上报key
     */
    public String adReportKey;
    /**
     * SDK报数参数
     */
    public String adReportParams;
    /**
     * 广告点击信息处理
     */
    public AdActionItem actionInfo;
    public AdReport clickReport;
    public AdReport exposureReport;
    public AdReport effectReport;
    /**
     * 空曝光上报
     */
    public AdReport emptyReport;
    /**
     * 原始曝光上报
     */
    public AdReport originExposureReport;
    public SplashAdActionBanner actionBanner;
    /**
     * 样式
     */
    public int splashStyle;
    /**
     * Holds parseOrder's result: false if any of adBaseInfo, reportInfo, splashUID or splashUIInfo
     * is null.
     */
    private boolean valid;
    public int orderIndex;

    /**
     * 解析开屏订单信息
     */
    public SplashOrder(SplashAdOrderInfo order, int index) {
        // orderInfo is stored before parsing, so the debug text methods can read the raw order
        // whatever the outcome. The order must be non-null, because parseOrder reads its fields
        // directly.
        orderInfo = order;
        this.orderIndex = index;
        valid = parseOrder(order);
    }

    public boolean isValid() {
        return valid;
    }

    private boolean parseOrder(SplashAdOrderInfo order) {
        QAdLog.d("QADOrder", "Start parse order begin!");

        // requestId comes from SplashManager's current request, not from the order, and
        // requestSign is derived from it, so the two lines must stay in this order.
        requestId = SplashManager.getRequestId();
        serviceData = SplashAdOrderUtils.getServiceData(order);
        requestSign = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);

        // These fields are filled before any null check, so an order that later proves invalid
        // still carries them.
        clickActionType = order.splashActionType;
        adIcon = order.adIconText;
        skipText = order.adSkipText;
        dspName = order.dspName;
        uiType = order.splashUIType;
        actionInfo = order.actionInfo;
        shareItem = order.shareItem;
        hideSkipButton = order.hideSkipButton == 1;
        // Guards splashUIInfo and videoInfo itself because it runs before the splashUIInfo null
        // check further down.
        showVolumeBtn = order.splashUIInfo != null && order.splashUIInfo.videoInfo != null
                && order.splashUIInfo.videoInfo.showVolumeBtn;

        actionBanner = order.splashActionBanner;
        splashStyle = order.splashStyle;

        // The checks run in a fixed order: adBaseInfo, then reportInfo, then splashUID, then
        // splashUIInfo. The first null one is logged and returns false, and every field after it
        // keeps its default. For example, an order with a null splashUID has adId, oid and the
        // reports set, but picUrl and videoUrl stay null and valid is false.
        if (order.adBaseInfo == null) {
            QAdLog.e("QADOrder", "Parse splash ad order failed! ADBase is null");
            return false;
        } else {
            adId = order.adBaseInfo.adId;
            soid = SplashAdOrderUtils.getSoid(order);
            oid = SplashAdOrderUtils.getNewOid(order);
            cid = SplashAdOrderUtils.getNewCid(order);

            if (order.adBaseInfo.reportInfo == null) {
                QAdLog.e("QADOrder", "Parse splash ad order failed! ReportInfo is null");
                return false;
            } else {
                // Both report flags are true only when the source value is exactly 1.
                dp3ReportEnabled = order.adBaseInfo.reportInfo.dp3ReportEnable == 1;
                wisdomReportEnable = order.adBaseInfo.reportInfo.wisdomReportEnable == 1;

                adReportParams = order.adBaseInfo.reportInfo.adReportParams;
                adReportKey = order.adBaseInfo.reportInfo.adReportKey;

                // The report objects are shared by reference with the order, not copied.
                emptyReport = order.adBaseInfo.reportInfo.emptyReport;
                exposureReport = order.adBaseInfo.reportInfo.exposureReport;
                clickReport = order.adBaseInfo.reportInfo.clickReport;
                effectReport = order.adBaseInfo.reportInfo.effectReport;
                originExposureReport = order.adBaseInfo.reportInfo.originExposureReport;
            }

            if (order.splashUID == null) {
                QAdLog.e("QADOrder", "Parse splash ad order failed! SplashUID is null");
                return false;
            } else {
                orderSourceType = order.splashUID.orderSourceType;
                uoid = order.splashUID.uoid;

                if (order.splashUIInfo == null) {
                    QAdLog.e("QADOrder", "Parse splash ad order failed! splashUIInfo is null!");
                    return false;
                } else {
                    // The picture, video and rich-media sections are each optional. A missing
                    // section leaves its fields at their defaults and does not make the order
                    // invalid.
                    if (order.splashUIInfo.pictureInfo != null) {
                        linkPicUrl = order.splashUIInfo.pictureInfo.linkPicUrl;
                        picUrl = order.splashUIInfo.pictureInfo.picUrl;
                        picMd5 = order.splashUIInfo.pictureInfo.md5;
                        picShowTime = order.splashUIInfo.pictureInfo.time;
                    }

                    if (order.splashUIInfo.videoInfo != null) {
                        videoVid = order.splashUIInfo.videoInfo.vid;
                        videoUrl = order.splashUIInfo.videoInfo.videoUrl;
                        videoFileSize = order.splashUIInfo.videoInfo.fileSize;
                        // The source field is spelled volumn and is copied into videoVolume.
                        videoVolume = order.splashUIInfo.videoInfo.volumn;
                        videoMuted = order.splashUIInfo.videoInfo.muted;
                        videoMd5 = order.splashUIInfo.videoInfo.md5;
                        videoTime = order.splashUIInfo.videoInfo.time;
                    }

                    if (order.splashUIInfo.richmediaInfo != null) {
                        resUrl = order.splashUIInfo.richmediaInfo.resUrl;
                        richMediaMd5 = order.splashUIInfo.richmediaInfo.md5;
                        richMediaFileSize = order.splashUIInfo.richmediaInfo.fileSize;
                        richTime = order.splashUIInfo.richmediaInfo.time;
                        // richMediaUrlMd5 is the hash of the resource URL string itself, unlike
                        // richMediaMd5, which comes from the order. It stays null when resUrl is
                        // null.
                        if (null != resUrl) {
                            richMediaUrlMd5 = AdUtil.toMd5(resUrl);
                        }
                    }
                    if (order.actionInfo != null) {
                        parseType = order.actionInfo.parseType;
                    }
                    // This is the only path that returns true, reached when all four required
                    // parts are present.
                    return true;
                }
            }
        }
    }

    @Override
    public String toString() {
        // Rows are separated by \r\n. Each report goes through formatReport, and share data comes
        // from getShareInfoText, so a null orderInfo gives an empty share row.
        StringBuilder sb = new StringBuilder();
        sb.append("------------------------------------- QAdOrder Begin -------------------------------------\r\n")
                .append("AdId = [").append(this.adId)
                .append("] , Soid = [").append(this.soid)
                .append("] , oid = [").append(this.oid)
                .append("] , cid = [").append(this.cid)
                .append("] , requestId = [").append(this.requestId)
                .append("] \r\n")
                .append("adIcon = [").append(this.adIcon)
                .append("] , dspName = [").append(this.dspName)
                .append("] , skipStr = [").append(this.skipText)
                .append("] \r\n")
                .append("clickActionType = [").append(this.clickActionType)
                .append("] , orderSourceType = [").append(this.orderSourceType)
                .append("] , uoid = [").append(this.uoid)
                .append("] , uiType = [").append(this.uiType)
                .append("] \r\n")
                .append("imgUrl = [").append(this.picUrl)
                .append("] , imgMd5 = [").append(this.picMd5)
                .append("] , imageSplashTime = [").append(this.picShowTime)
                .append("] \r\n")
                .append("videoUrl = [").append(this.videoUrl)
                .append("] , videoVid = [").append(this.videoVid)
                .append("] , videoMd5 = [").append(this.videoMd5)
                .append("] , videoFileSize = [").append(this.videoFileSize)
                .append("] , videoVolume = [").append(this.videoVolume)
                .append("] , splashVideoTime = [").append(this.videoTime)
                .append("] \r\n")
                .append("resUrl = [").append(this.resUrl)
                .append("] , resMd5 = [").append(this.richMediaMd5)
                .append("] , resFileSize = [").append(this.richMediaFileSize)
                .append("] , splashRichTime = [").append(this.richTime)
                .append("] \r\n")
                .append("parseType = [").append(this.parseType)
                .append("] , orientationType = [").append(this.orientationType)
                .append("] \r\n")
                .append("ClickReport = [").append(formatReport(clickReport)).append("]\r\n")
                .append("ExposureReport = [").append(formatReport(exposureReport)).append("] \r\n")
                .append("EffectReport = [").append(formatReport(effectReport)).append("] \r\n")
                .append("OriginExposureReport = [").append(formatReport(originExposureReport)).append("] \r\n")
                .append("SplashAdShareInfo = [").append(this.getShareInfoText()).append("] \r\n")
                .append("EmptyReport = [").append(formatReport(emptyReport)).append("]");

        return sb.toString();
    }

    private String formatReport(AdReport adReport) {
        StringBuilder sb = new StringBuilder();
        // A null report yields an empty string, so its row prints as "ClickReport = []".
        if (null == adReport) {
            return "";
        }

        sb.append("---URL = ").append(adReport.url)
                .append(" , apiUrl = ").append(adReport.apiReportUrl)
                .append(" , sdkUrl = ").append(adReport.sdkReportUrl)
                .append(" -----");
        return sb.toString();
    }

    /**
     * Reads the raw orderInfo rather than the parsed fields, and returns an empty string when it
     * is null. The Abstract label prints splashActionType.
     */
    public String getShareInfoText() {
        if (null == orderInfo)
            return "";
        StringBuilder sb = new StringBuilder();
        sb.append("----------[ SPLASH_AD_ORDER_INFO_BEGIN]----------\r\n")
                .append("PriceMode = [").append(orderInfo.splashAdPriceMode)
                .append("] , DisableIfOffLine = [").append(orderInfo.splashDisableIfOffline)
                .append("] , PVLimit = [").append(orderInfo.pvLimit)
                .append("] , PVFCV = [").append(orderInfo.pvFcs)
                .append("]\r\n")
                .append("NavTitle = [").append(orderInfo.splashNavTitle)
                .append("] , Abstract = [").append(orderInfo.splashActionType)
                .append("] \r\n");

        // When shareItem is null, a marker line is written in place of the share fields.
        if (null == orderInfo.shareItem) {
            sb.append(" shareItem is null \r\n");
        } else {
            sb.append("----share item ---- \r\n")
                    .append(" shareurl = [").append(orderInfo.shareItem.shareUrl)
                    .append("] , shareTitle = [").append(orderInfo.shareItem.shareTitle)
                    .append("] , shareSubtitle = [").append(orderInfo.shareItem.shareSubtitle)
                    .append("] \r\n")
                    .append("shareImgUrl = [").append(orderInfo.shareItem.shareImgUrl)
                    .append("] , shareFromH5 = [").append(orderInfo.shareItem.shareFromH5)
                    .append(" , sharePage = [").append(orderInfo.shareItem.sharePage)
                    .append(" , shareEnable = [").append(orderInfo.shareItem.shareEnable)
                    .append("] \r\n");
        }
        return sb.toString();
    }

    /**
     * Uses the same header as getShareInfoText, then prints the linkId and jointSort of
     * splashLinkInfo, or a marker line when it is null.
     */
    public String getLinkInfoText() {
        if (null == orderInfo)
            return "";
        StringBuilder sb = new StringBuilder();
        sb.append("----------[ SPLASH_AD_ORDER_INFO_BEGIN]----------\r\n")
                .append("PriceMode = [").append(orderInfo.splashAdPriceMode)
                .append("] , DisableIfOffLine = [").append(orderInfo.splashDisableIfOffline)
                .append("] , PVLimit = [").append(orderInfo.pvLimit)
                .append("] , PVFCV = [").append(orderInfo.pvFcs)
                .append("]\r\n")
                .append("NavTitle = [").append(orderInfo.splashNavTitle)
                .append("] , Abstract = [").append(orderInfo.splashActionType)
                .append("] \r\n");

        if (null == orderInfo.splashLinkInfo) {
            sb.append(" splashLinkInfo is null \r\n");
        } else {
            sb.append("----splashLinkInfo ---- \r\n")
                    .append(" linkId = [").append(orderInfo.splashLinkInfo.linkId)
                    .append("] , jointSort = [").append(orderInfo.splashLinkInfo.jointSort)
                    .append("]\r\n");
        }
        return sb.toString();
    }

}
