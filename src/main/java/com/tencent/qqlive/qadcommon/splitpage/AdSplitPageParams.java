/*
 * Carries the values handed to a split page (video, URLs, report objects, ordering numbers, flags
 * and maps) as one Serializable object filled through the nested Builder. The Builder creates a
 * single instance up front, and each setX writes straight into it and returns the Builder for
 * chaining, so build() hands back that same object rather than a copy. Consumers read values
 * through getters. A few fields also have outer setters so they can change after build(), and two
 * of them, adDynamicLandingPageInfo and adActionType, can be set only that way. Unset fields keep
 * Java defaults except pageLandingType, which starts at 4.
 */
package com.tencent.qqlive.qadcommon.splitpage;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdRewardOrderInfo;
import com.tencent.qqlive.protocol.pb.AdSplitPageType;
import com.tencent.qqlive.protocol.pb.CustomPlayerWindow;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.dynamic.AdDynamicLandingPageInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Java serialization of an instance succeeds only if every non-null, non-transient field value is
 * itself serializable, including the map contents and the report and protocol objects stored here.
 */
public class AdSplitPageParams implements Serializable {
    private String videoTitle;

    private String imgUrl;

    private long playTime;

    private String vid;

    private String url;

    private int adLandType;

    private int openFrom;

    private AdReport adEffectReport;

    private CustomPlayerWindow playerWindow;

    private AdReport adPlayReport;

    private AdReport adClickReport;

    private boolean needShowDialog;

    private String adReportParams;

    private boolean appInstalled;

    private String adReportKey;

    private String adPos;

    private int reportType;

    private String adId;

    private int absSeq;

    private int seq;

    private int actType;

    private AdAdvertiserInfo adAdvertiserInfo;

    private boolean isSupportSmallPlayer;

    private Map<String, String> adExperimentMap;

    private int adChannelId;

    private QAdStandardClickReportInfo.ClickExtraInfo adClickExtraInfo;

    private String packageActionUrl;

    private float aspectRatio;

    private AdShareInfo shareInfo;

    private String packageName;

    private Map<String, Object> extraVrParam;

    private String oid;

    private int adActionType;

    private AdDynamicLandingPageInfo adDynamicLandingPageInfo;

    private String appName;

    private Map<String, String> dstLinkUrlAppendParams;

    private AdDownloadItem downloadItem;

    /**
     * Written only by Builder.setServerSdtfrom and not printed by toString.
     */
    private String serverSdtfrom; // 服务端分配的sdtfrom

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    /**
     * Replaces the URL on an already built object; Builder.setLandingPageUrl writes the same
     * field, so whichever runs last wins.
     */
    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    private String landingPageUrl;

    public String getSoid() {
        return soid;
    }

    /**
     * Written only by Builder.setSoid; there is no outer setter, so it cannot change after build()
     * except through a Builder still holding this instance.
     */
    private String soid;

    /**
     * Initialized here, so the private constructor gives every new instance 4 unless
     * Builder.setPageLandType or setPageLandingType overwrites it.
     */
    private int pageLandingType = 4;

    public int getPageLandingType() {
        return pageLandingType;
    }

    /**
     * Named differently from Builder.setPageLandType, though both write pageLandingType.
     */
    public void setPageLandingType(int pageLandingType) {
        this.pageLandingType = pageLandingType;
    }

    /**
     * Stays null when the Builder never calls setSplitPageType; the same holds for
     * rewardAdSceneType and adOrderItem below.
     */
    private AdSplitPageType splitPageType;

    public AdSplitPageType getSplitPageType() {
        return splitPageType;
    }

    public RewardAdSceneType getRewardAdSceneType() {
        return rewardAdSceneType;
    }

    private RewardAdSceneType rewardAdSceneType;

    public AdOrderItem getAdOrderItem() {
        return adOrderItem;
    }

    private AdOrderItem adOrderItem;

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getVid() {
        return vid;
    }

    public String getUrl() {
        return url;
    }

    public int getAdLandType() {
        return adLandType;
    }

    public int getOpenFrom() {
        return openFrom;
    }

    public AdReport getAdEffectReport() {
        return adEffectReport;
    }

    public CustomPlayerWindow getPlayerWindow() {
        return playerWindow;
    }

    public AdReport getAdPlayReport() {
        return adPlayReport;
    }

    public AdReport getAdClickReport() {
        return adClickReport;
    }

    public boolean isNeedShowDialog() {
        return needShowDialog;
    }

    public String getAdReportParams() {
        return adReportParams;
    }

    public boolean isAppInstalled() {
        return appInstalled;
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    public String getAdId() {
        return adId;
    }

    public int getAbsSeq() {
        return absSeq;
    }

    public int getSeq() {
        return seq;
    }

    public int getActType() {
        return actType;
    }

    public AdAdvertiserInfo getAdAdvertiserInfo() {
        return adAdvertiserInfo;
    }

    public Map<String, String> getAdExperimentMap() {
        return adExperimentMap;
    }

    public int getAdChannelId() {
        return adChannelId;
    }

    public QAdStandardClickReportInfo.ClickExtraInfo getAdClickExtraInfo() {
        return adClickExtraInfo;
    }

    public String getPackageActionUrl() {
        return packageActionUrl;
    }

    public String getOid() {
        return oid;
    }

    public int getAdActionType() {
        return adActionType;
    }

    public AdDynamicLandingPageInfo getAdDynamicLandingPageInfo() {
        return adDynamicLandingPageInfo;
    }

    public String getAppName() {
        return appName;
    }

    public Map<String, String> getDstLinkUrlAppendParams() {
        return dstLinkUrlAppendParams;
    }

    public AdDownloadItem getDownloadItem() {
        return downloadItem;
    }

    public String getServerSdtfrom() {
        return serverSdtfrom;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null field prints as null; for example a
        // null videoTitle gives videoTitle='null'. Only the fields named here appear, and values
        // such as oid, soid, playerWindow, shareInfo and requestId are left out. Map and object
        // fields are shown through their own toString, and dstLinkUrlAppendParams,
        // adDynamicLandingPageInfo and downloadItem are wrapped in quotes like the strings.
        return "AdSplitPageParams{" +
                "videoTitle='" + videoTitle + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", playTime=" + playTime +
                ", vid='" + vid + '\'' +
                ", url='" + url + '\'' +
                ", adLandType=" + adLandType +
                ", openFrom=" + openFrom +
                ", adEffectReport=" + adEffectReport +
                ", adPlayReport=" + adPlayReport +
                ", adClickReport=" + adClickReport +
                ", needShowDialog=" + needShowDialog +
                ", adReportParams='" + adReportParams + '\'' +
                ", appInstalled=" + appInstalled +
                ", adReportKey='" + adReportKey + '\'' +
                ", adPos='" + adPos + '\'' +
                ", adId='" + adId + '\'' +
                ", absSeq=" + absSeq +
                ", seq=" + seq +
                ", actType=" + actType +
                ", adExperimentMap=" + adExperimentMap +
                ", adChannelId=" + adChannelId +
                ", packageActionUrl='" + packageActionUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", dstLinkUrlAppendParams='" + dstLinkUrlAppendParams + '\'' +
                ", adDynamicLandingPageInfo='" + adDynamicLandingPageInfo + '\'' +
                ", downloadItem='" + downloadItem + '\'' +
                ", landingPageUrl='" + landingPageUrl + '\'' +
                '}';
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public AdShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Reads mIsUseUnionPage, which Builder.setIsUseUnionPage sets; false when never set.
     */
    public boolean isUseUnionPage() {
        return mIsUseUnionPage;
    }

    public boolean isSupportSmallPlayer() {
        return isSupportSmallPlayer;
    }

    public int getReportType() {
        return reportType;
    }

    /**
     * The Builder has no reportType setter, so this is the only writer; reportType is 0 until it
     * is called.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getAdPos() {
        return adPos;
    }

    public Map<String, Object> getExtraVrParam() {
        return extraVrParam;
    }

    public boolean isVerticalStream() {
        return isVerticalStream;
    }

    /**
     * Holds the value passed to Builder.setCoordinatesStr, whose parameter is named
     * vrVideoParamsStr.
     */
    public String getCoordinatesStr() {
        return coordinatesStr;
    }

    public VideoReportInfo getVideoReportInfo() {
        return videoReportInfo;
    }

    private boolean mIsUseUnionPage;

    private boolean isVerticalStream;

    private String coordinatesStr;

    /**
     * SOURCE retention drops the annotation at compile time, and openFrom is a plain int not
     * annotated with it, so setOpenFrom accepts any int, not just 0, 1 or 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OpenFrom {
        int OPEN_FROM_FOCUS = 0;
        int OPEN_FROM_INSIDE = 1;
        int OPEN_FROM_SPLASH = 2;
    }

    /**
     * Private, so the nested Builder is the only way to create an instance; its field initializer
     * calls this constructor.
     */
    private AdSplitPageParams() {

    }

    /**
     * Serializable as well, so a Builder can be serialized along with the partly filled instance
     * it holds.
     */
    public static class Builder implements Serializable {

        /**
         * One instance per Builder, created when the Builder is; every setter mutates it in place.
         */
        private AdSplitPageParams adDetailParams = new AdSplitPageParams();

        /**
         * Returns the held instance itself. A second build() yields the same object, and a setter
         * called after build() changes the object already handed out. No field is checked, so
         * missing values stay at their defaults.
         */
        public AdSplitPageParams build() {
            return adDetailParams;
        }

        public Builder setVideoTitle(String videoTitle) {
            adDetailParams.videoTitle = videoTitle;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            adDetailParams.imgUrl = imgUrl;
            return this;
        }

        /**
         * Kept as a long, so a value beyond int range is stored whole.
         */
        public Builder setPlayTime(long playTime) {
            adDetailParams.playTime = playTime;
            return this;
        }

        public Builder setVid(String vid) {
            adDetailParams.vid = vid;
            return this;
        }

        public Builder setUrl(String url) {
            adDetailParams.url = url;
            return this;
        }

        public Builder setAdLandType(int adLandType) {
            adDetailParams.adLandType = adLandType;
            return this;
        }

        public Builder setOpenFrom(int openFrom) {
            adDetailParams.openFrom = openFrom;
            return this;
        }

        public Builder setAdEffectReport(AdReport adEffectReport) {
            adDetailParams.adEffectReport = adEffectReport;
            return this;
        }

        public Builder setPlayerWindow(CustomPlayerWindow playerWindow) {
            adDetailParams.playerWindow = playerWindow;
            return this;
        }

        public Builder setAdPlayReport(AdReport adPlayReport) {
            adDetailParams.adPlayReport = adPlayReport;
            return this;
        }

        public Builder setAdClickReport(AdReport adClickReport) {
            adDetailParams.adClickReport = adClickReport;
            return this;
        }

        public Builder setNeedShowDialog(boolean needShowDialog) {
            adDetailParams.needShowDialog = needShowDialog;
            return this;
        }

        public Builder setAdReportParams(String adReportParams) {
            adDetailParams.adReportParams = adReportParams;
            return this;
        }

        public Builder setAppInstalled(boolean appInstalled) {
            adDetailParams.appInstalled = appInstalled;
            return this;
        }

        public Builder setAdReportKey(String adReportKey) {
            adDetailParams.adReportKey = adReportKey;
            return this;
        }

        public Builder setAdId(String adId) {
            adDetailParams.adId = adId;
            return this;
        }

        public Builder setAbsSeq(int absSeq) {
            adDetailParams.absSeq = absSeq;
            return this;
        }

        public Builder setSeq(int seq) {
            adDetailParams.seq = seq;
            return this;
        }

        public Builder setActType(int actType) {
            adDetailParams.actType = actType;
            return this;
        }

        public Builder setAdAdvertiserInfo(AdAdvertiserInfo adAdvertiserInfo) {
            adDetailParams.adAdvertiserInfo = adAdvertiserInfo;
            return this;
        }

        /**
         * Stores the caller's map reference, not a copy, so later edits to that map show through
         * getAdExperimentMap; dstLinkUrlAppendParams and extraVrParam are stored the same way.
         */
        public Builder setAdExperimentMap(
                Map<String, String> adExperimentMap) {
            adDetailParams.adExperimentMap = adExperimentMap;
            return this;
        }

        /**
         * The setter name drops the ad prefix but writes adChannelId, which stays 0 if this is
         * never called.
         */
        public Builder setChannelId(int channelId) {
            adDetailParams.adChannelId = channelId;
            return this;
        }

        /**
         * Writes adClickExtraInfo, read through getAdClickExtraInfo; null if never set.
         */
        public Builder setClickExtraInfo(
                QAdStandardClickReportInfo.ClickExtraInfo adClickExtraInfo) {
            adDetailParams.adClickExtraInfo = adClickExtraInfo;
            return this;
        }

        public Builder setOid(String oid) {
            adDetailParams.oid = oid;
            return this;
        }

        public Builder setSoid(String soid) {
            adDetailParams.soid = soid;
            return this;
        }

        /**
         * Writes pageLandingType; calling it replaces the default 4.
         */
        public Builder setPageLandType(int pageLandingType) {
            adDetailParams.pageLandingType = pageLandingType;
            return this;
        }

        public Builder setSplitPageType(AdSplitPageType splitPageType) {
            adDetailParams.splitPageType = splitPageType;
            return this;
        }

        public Builder setRewardAdSceneType(RewardAdSceneType rewardAdSceneType) {
            adDetailParams.rewardAdSceneType = rewardAdSceneType;
            return this;
        }

        public Builder setAdOrderItem(AdOrderItem adOrderItem) {
            adDetailParams.adOrderItem = adOrderItem;
            return this;
        }

        /**
         * Stores into shareInfo, returned by getShareInfo.
         */
        public Builder setAdShareInfo(AdShareInfo shareInfo) {
            adDetailParams.shareInfo = shareInfo;
            return this;
        }

        /**
         * A Builder that skips this leaves aspectRatio at 0.0f.
         */
        public Builder setAspectRatio(float aspectRatio) {
            adDetailParams.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setPackageActionUrl(String packageActionUrl) {
            adDetailParams.packageActionUrl = packageActionUrl;
            return this;
        }

        public Builder setPackageName(String packageName) {
            adDetailParams.packageName = packageName;
            return this;
        }

        /**
         * Sets mIsUseUnionPage, exposed through isUseUnionPage().
         */
        public Builder setIsUseUnionPage(boolean isUseUnionPage) {
            adDetailParams.mIsUseUnionPage = isUseUnionPage;
            return this;
        }

        /**
         * Writes isSupportSmallPlayer, whose getter shares the field's name; false unless set.
         */
        public Builder setSupportSmallPlayer(boolean isSupportSmallPlayer) {
            adDetailParams.isSupportSmallPlayer = isSupportSmallPlayer;
            return this;
        }

        public Builder setXjWxNativeUrl(String xjWxNativeUrl) {
            adDetailParams.xjWxNativeUrl = xjWxNativeUrl;
            return this;
        }

        /**
         * Stores the value in serverSdtfrom even though the parameter is named sdtFrom.
         */
        public Builder setServerSdtfrom(String sdtFrom) {
            adDetailParams.serverSdtfrom = sdtFrom;
            return this;
        }

        public Builder setDstLinkUrlAppendParams(Map<String, String> appendParams) {
            adDetailParams.dstLinkUrlAppendParams = appendParams;
            return this;
        }

        public Builder setAdPos(String adPos) {
            adDetailParams.adPos = adPos;
            return this;
        }

        public Builder setAppName(String appName) {
            adDetailParams.appName = appName;
            return this;
        }

        public Builder setDownloadItem(AdDownloadItem downloadItem) {
            adDetailParams.downloadItem = downloadItem;
            return this;
        }

        public Builder setExtraVrParam(Map<String, Object> extraVrParam) {
            adDetailParams.extraVrParam = extraVrParam;
            return this;
        }

        /**
         * Default false; read back through isVerticalStream().
         */
        public Builder setIsVerticalStream(boolean isVerticalStream) {
            adDetailParams.isVerticalStream = isVerticalStream;
            return this;
        }

        public Builder setCoordinatesStr(String vrVideoParamsStr) {
            adDetailParams.coordinatesStr = vrVideoParamsStr;
            return this;
        }

        public Builder setLandingPageUrl(String landingPageUrl) {
            adDetailParams.landingPageUrl = landingPageUrl;
            return this;
        }

        /**
         * Writes the public videoReportInfo field, which callers may also assign directly.
         */
        public Builder setVideoReportInfo(VideoReportInfo videoReportInfo) {
            adDetailParams.videoReportInfo = videoReportInfo;
            return this;
        }

        /**
         * requestId and adRewardOrderInfo have getters on the outer class but no outer setters, so
         * these two Builder calls are their only writers.
         */
        public Builder setRequestId(String requestId) {
            adDetailParams.requestId = requestId;
            return this;
        }

        public Builder setAdRewardOrderInfo(AdRewardOrderInfo adRewardOrderInfo) {
            adDetailParams.adRewardOrderInfo = adRewardOrderInfo;
            return this;
        }
    }

    /**
     * Settable both through Builder.setXjWxNativeUrl and through the outer setXjWxNativeUrl after
     * build().
     */
    private String xjWxNativeUrl;

    public String getXjWxNativeUrl() {
        return xjWxNativeUrl;
    }

    /**
     * Outer counterpart to Builder.setDstLinkUrlAppendParams; it also keeps the given map by
     * reference.
     */
    public void setDstLinkUrlAppendParams(
            Map<String, String> dstLinkUrlAppendParams) {
        this.dstLinkUrlAppendParams = dstLinkUrlAppendParams;
    }

    /**
     * The Builder has no setter for this field, so it is null after build() until this is called.
     */
    public void setAdDynamicLandingPageInfo(
            AdDynamicLandingPageInfo adDynamicLandingPageInfo) {
        this.adDynamicLandingPageInfo = adDynamicLandingPageInfo;
    }

    /**
     * Only writer of adActionType; the Builder offers none, so it reads 0 until set here.
     */
    public void setAdActionType(int adActionType) {
        this.adActionType = adActionType;
    }

    public void setXjWxNativeUrl(String xjWxNativeUrl) {
        this.xjWxNativeUrl = xjWxNativeUrl;
    }

    private String requestId;

    public AdRewardOrderInfo getAdRewardOrderInfo() {
        return adRewardOrderInfo;
    }

    private AdRewardOrderInfo adRewardOrderInfo;

    public String getRequestId() {
        return requestId;
    }

    /**
     * Public, so code may read or reassign it directly as well as through getVideoReportInfo and
     * Builder.setVideoReportInfo.
     */
    public VideoReportInfo videoReportInfo;

    /**
     * Lets downloadItem change after build(); Builder.setDownloadItem writes the same field.
     */
    public void setDownloadItem(AdDownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }
}
