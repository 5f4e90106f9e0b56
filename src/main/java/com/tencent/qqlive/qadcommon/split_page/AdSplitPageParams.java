/*
 * Carries the ad, video, report and app-launch data for the split page as one Serializable object,
 * so it can travel as an intent extra. The nested Builder is the only way to create it: it holds
 * one instance and writes each setter's value straight into that instance's fields. Getters return
 * those fields unchanged, and unset fields keep Java defaults: null, 0 or false.
 */
package com.tencent.qqlive.qadcommon.split_page;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

import java.io.Serializable;
import java.util.Map;

public class AdSplitPageParams implements Serializable {
    private String                 videoTitle;
    private String                 imgUrl; //图片地址
    private long                   playTime;
    private String                 vid;
    /**
     * Sent as the first argument of the click request in the activity.
     */
    private String                 url;
    /**
     * Passed on only when deep-link params are saved.
     */
    private int                    adLandType;
    private int openFrom;
    /**
     * Every effect report in the app opener uses this, and it is also saved with the deep-link
     * params.
     */
    private AdReport               adEffectReport;
    private AdReport               adPlayReport;
    /**
     * Sent as a third-party report each time the activity requests a click.
     */
    private AdReport               adClickReport;
    /**
     * When false, the activity never creates an app opener, so neither the dialog nor the
     * deep-link save happens.
     */
    private boolean needShowDialog;
    /**
     * This and adReportKey go with every effect report and with the click error user event.
     */
    private String adReportParams;
    private boolean appInstalled;
    private String adReportKey;
    private String adPos;
    private String adId;
    /**
     * absSeq, seq and adChannelId default to 0 when unset; only adChannelId is converted to a
     * string, for the deep-link save.
     */
    private int absSeq;
    private int seq;
    private int adChannelId;

    /**
     * Included in the click error user event and in the saved deep-link params.
     */
    private int actType;

    /**
     * The builder stores the caller's map reference as is, so later changes to that map show up
     * here.
     */
    private Map<String,String> adExperimentMap;

    /**
     * 以下参数给吊起三方应用用
     */
    private String packageActionUrl;
    /**
     * Used for the installed-app check, the package-name launch fallback and the click request.
     */
    private String packageName;
// 坐标信息
    private String coordinatesStr;
// 应用名称
    private String appName;

    /**
     * Used only when the deep-link params are saved.
     */
    private QAdStandardClickReportInfo.ClickExtraInfo adClickExtraInfo;

    /**
     * Passed as the third argument of the click request; like the other maps, the reference is
     * stored without copying.
     */
    private Map<String,String> dstLinkUrlAppendParams;

    /**
     * Private, so instances come only from Builder; the activity's default value is an empty
     * Builder().build().
     */
    private AdSplitPageParams() {

    }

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

    public AdReport getAdPlayReport() {
        return adPlayReport;
    }

    public AdReport getAdClickReport() {
        return adClickReport;
    }

    public String getAdReportParams() {
        return adReportParams;
    }

    public boolean isAppInstalled() {
        return appInstalled;
    }

    public boolean isNeedShowDialog() {
        return needShowDialog;
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    public String getAdPos() {
        return adPos;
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

    public Map<String, String> getAdExperimentMap() {
        return adExperimentMap;
    }

    public int getAdChannelId() {
        return adChannelId;
    }

    public String getPackageActionUrl() {
        return packageActionUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCoordinatesStr() {
        return coordinatesStr;
    }

    public String getAppName() {
        return appName;
    }

    public QAdStandardClickReportInfo.ClickExtraInfo getAdClickExtraInfo() {
        return adClickExtraInfo;
    }
    public Map<String,String> getDstLinkUrlAppendParams() {return  dstLinkUrlAppendParams;}

    public int getActType() {
        return actType;
    }

    /**
     * Leaves out coordinatesStr, appName and adClickExtraInfo, and prints the append-params map
     * inside quotes like a string field.
     */
    @Override
    public String toString() {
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
                '}';
    }

    /**
     * One Builder wraps one instance created in its constructor; setters return the builder so
     * calls can be chained.
     */
    public static class Builder implements Serializable {
        private AdSplitPageParams adDetailParams;

        public Builder() {
            adDetailParams = new AdSplitPageParams();
        }

        public Builder setVideoTitle(String videoTitle) {
            adDetailParams.videoTitle = videoTitle;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            adDetailParams.imgUrl = imgUrl;
            return this;
        }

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

        public Builder setAdPlayReport(AdReport adPlayReport) {
            adDetailParams.adPlayReport = adPlayReport;
            return this;
        }

        public Builder setAdClickReport(AdReport adClickReport) {
            adDetailParams.adClickReport = adClickReport;
            return this;
        }

        public Builder setAdReportParams(String adReportParams) {
            adDetailParams.adReportParams = adReportParams;
            return this;
        }

        public Builder setNeedShowDialog(boolean needShowDialog) {
            adDetailParams.needShowDialog = needShowDialog;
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

        public Builder setAdPos(String adPos) {
            adDetailParams.adPos = adPos;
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

        public Builder setAdExperimentMap(Map<String, String> adExperimentMap) {
            adDetailParams.adExperimentMap = adExperimentMap;
            return this;
        }

        public Builder setChannelId(int channelId) {
            adDetailParams.adChannelId = channelId;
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

        public Builder setClickExtraInfo(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
            adDetailParams.adClickExtraInfo = clickExtraInfo;
            return this;
        }

        public Builder setCoordinatesStr(String d) {
            adDetailParams.coordinatesStr = d;
            return this;
        }

        public Builder setAppName(String appName) {
            adDetailParams.appName = appName;
            return this;
        }

        public Builder setDstLinkUrlAppendParams(Map<String, String> dstLinkUrlAppendParams) {
            adDetailParams.dstLinkUrlAppendParams = dstLinkUrlAppendParams;
            return this;
        }

        /**
         * Returns the same instance on every call, not a copy, so setters called after build also
         * change objects already handed out.
         */
        public AdSplitPageParams build() {
            return adDetailParams;
        }

    }
}
