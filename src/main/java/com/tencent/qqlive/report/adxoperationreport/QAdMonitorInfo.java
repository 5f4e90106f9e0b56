/*
 * Holds the playback state of an overlay ad and turns it into string maps of report parameters,
 * with one builder method per event: playback start, material check failure, material load, click,
 * close after show, close before show, material load timeout and playback failure. Callers fill
 * the public fields and materialReportInfo first, then call a builder. Each builder starts a fresh
 * HashMap, so the maps share no state with each other or with this object. When materialReportInfo
 * is set, every builder adds the order id and ad id, and most also add timing fields, but only
 * those whose value is positive. addReportItem separately collects finished maps in mReportList.
 */
package com.tencent.qqlive.report.adxoperationreport;

import com.tencent.qqlive.qadcommon.util.QAdStringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;

public class QAdMonitorInfo {
    //叠加位当前信息：mDuration是广告总时长，mPlayTime是已播放时长，mClipPlayTime是叠加位已播放时长，mClipDuration是叠加位总时长
    public int mDuration = 0;
    public int mPlayTime = 0;
    public int mClipPlayTime = 0;
    public int mClipDuration = 0;

    public boolean mDidShow = false;
    public boolean mIsUserClose = false;

    /**
     * Raw list of report maps; the constructor assigns it again, so it starts empty for each
     * instance.
     */
    public ArrayList mReportList = new ArrayList();
    public QAdMaterialReportInfo materialReportInfo = null;
    public String mDefinition = null;

    /**
     * With SOURCE retention the annotation is never used at runtime; it only groups the
     * parameter-name constants, which as interface-style members are implicitly public static
     * final.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MonitorInfoReportKey {
        String Q_AD_MONITOR_INFO_REPORT_KEY_ADID = "adid";
        String Q_AD_MONITOR_INFO_REPORT_KEY_AD_VID = "ad_vid";
        String Q_AD_MONITOR_INFO_REPORT_KEY_STARTTIME = "starttime";
        String Q_AD_MONITOR_INFO_REPORT_KEY_BODY = "body";
        String Q_AD_MONITOR_INFO_REPORT_KEY_DFN = "dfn";
        String Q_AD_MONITOR_INFO_REPORT_KEY_USERCLOSE = "userclose";
        String Q_AD_MONITOR_INFO_REPORT_KEY_ERRORCODE = "errorcode";
        String Q_AD_MONITOR_INFO_REPORT_KEY_ERROR_CODE = "errorCode";
        String Q_AD_MONITOR_INFO_REPORT_KEY_ERROR_NAME = "errorName";
        String Q_AD_MONITOR_INFO_REPORT_KEY_PLAY_TIME = "playDuration";

        /**
         * This key and the next carry the overlay's played and total time from mClipPlayTime and
         * mClipDuration, while playDuration and allDuration carry the whole ad's times.
         */
        String Q_AD_MONITOR_INFO_REPORT_KEY_CLIP_TIME = "playOidDuration";
        String Q_AD_MONITOR_INFO_REPORT_KEY_CLIP_DURATION = "allOidDuration";

        String Q_AD_MONITOR_INFO_REPORT_KEY_ALL_DURATION = "allDuration";
        /**
         * The key "displayid" carries materialReportInfo.mIsMaterial encoded as "1" or "0".
         */
        String Q_AD_MONITOR_INFO_REPORT_KEY_IS_RICH_MEDIA = "displayid";
        String Q_AD_MONITOR_INFO_REPORT_KEY_FULLSCREEN = "fullscreen";
        String Q_AD_MONITOR_INFO_REPORT_KEY_MUTED = "muted";
        String Q_AD_MONITOR_INFO_REPORT_KEY_IS_EMPTY_AD = "isEmpty";
        String Q_AD_MONITOR_INFO_REPORT_KEY_CDN_URL = "cdnUrl";
        String Q_AD_MONITOR_INFO_REPORT_KEY_IS_TRUE_VIEW = "isTrueView";
        String Q_AD_MONITOR_INFO_REPORT_KEY_LANDING_VIEW_LOAD_DURATION = "lpLoadDuration";
        String Q_AD_MONITOR_INFO_REPORT_KEY_LANDING_VIEW_STAY_DURATION = "lpStayDuration";
    }

    public QAdMonitorInfo() {
        // The field initializer already created a list; this replaces it with another empty one,
        // so mReportList is non-null unless a caller later sets it to null.
        mReportList = new ArrayList();
    }

    /**
     * Returns false only when mReportList has been set to null from outside; otherwise the map,
     * even a null one, is appended and true is returned.
     */
    public boolean addReportItem(HashMap<String, String> reportItem) {
        if (mReportList != null) {
            mReportList.add(reportItem);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开始播放上报
     * @return 开始播放上报参数
     */
    public HashMap<String, String> startPlayAdReportDict() {
        HashMap<String, String> dict = new HashMap<>();
        // Without materialReportInfo no identifiers are added, and the map may hold only duration
        // entries or be empty.
        if (materialReportInfo != null) {
            dict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ADID, QAdStringUtil.safeString(materialReportInfo.mAdid));
            // For example, mIsMaterial true gives "displayid"="1", and false gives "0".
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_IS_RICH_MEDIA, materialReportInfo.mIsMaterial ? "1" : "0");
        }
        // A zero or negative duration is left out rather than sent, so with mClipDuration 0 and
        // mDuration 15 the map gets allDuration "15" and no allOidDuration.
        if (mClipDuration > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_CLIP_DURATION, String.valueOf(mClipDuration));
        }

        if (mDuration > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ALL_DURATION, String.valueOf(mDuration));
        }
        return dict;
    }

    /**
     * 素材校验失败的上报参数
     * @return 素材校验失败的上报参数
     */
    public HashMap<String, String> checkAdMaterialFailedReportDict() {
        HashMap<String, String> dict = new HashMap<>();
        if (materialReportInfo != null) {
            dict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ADID, QAdStringUtil.safeString(materialReportInfo.mAdid));
        }

        // A null or empty definition adds no dfn entry.
        if (mDefinition != null && mDefinition.length() > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_DFN, QAdStringUtil.safeString(mDefinition));
        }
        return dict;
    }

    /**
     * 加载素材的上报参数
     * @return 加载素材的上报参数
     */
    public HashMap<String, String> loadAdMaterialReportDict() {
        HashMap<String, String> dict = new HashMap<>();
        if (materialReportInfo != null) {
            dict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ADID, QAdStringUtil.safeString(materialReportInfo.mAdid));
            // ad_vid is added only for a non-empty mAdVid; oid and adid are added whether or not
            // their values are set.
            if (materialReportInfo.mAdVid != null && materialReportInfo.mAdVid.length() > 0) {
                dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_AD_VID, QAdStringUtil.safeString(materialReportInfo.mAdVid));
            }
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_IS_RICH_MEDIA, materialReportInfo.mIsMaterial ? "1" : "0");
        }
        if (mDefinition != null && mDefinition.length() > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_DFN, QAdStringUtil.safeString(mDefinition));
        }
        return dict;
    }

    /**
     * 点击叠加位广告的上报参数
     * @param windowId 窗口模式，2为全屏
     * @return 点击叠加位广告的上报参数
     */
    public HashMap<String, String> clickAdReportDict(int windowId) {
        // Combines identifiers, both durations and both played times, each time field again only
        // when positive, plus the fullscreen flag.
        HashMap<String, String> dict = new HashMap<>();
        if (materialReportInfo != null) {
            dict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ADID, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_IS_RICH_MEDIA, materialReportInfo.mIsMaterial ? "1" : "0");
        }

        if (mClipDuration > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_CLIP_DURATION, String.valueOf(mClipDuration));
        }

        if (mDuration > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ALL_DURATION, String.valueOf(mDuration));
        }

        if (mClipPlayTime > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_CLIP_TIME, String.valueOf(mClipPlayTime));
        }

        if (mPlayTime > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_PLAY_TIME, String.valueOf(mPlayTime));
        }

        // Only windowId 2 (full screen, per the parameter doc) adds "fullscreen"="1"; every other
        // value adds no fullscreen key at all rather than "0".
        if (windowId == 2) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_FULLSCREEN, "1");
        }
        return dict;
    }

    /**
     * 叠加位广告展示后关闭的上报参数
     * @return 叠加位广告展示后关闭的上报参数
     */
    public HashMap<String, String> closeAfterShowAdReportDict() {
        // Builds the same fields as a click without the fullscreen flag, and adds the userclose
        // flag.
        HashMap<String, String> dict = new HashMap<>();
        if (materialReportInfo != null) {
            dict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ADID, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_IS_RICH_MEDIA, materialReportInfo.mIsMaterial ? "1" : "0");
        }

        if (mClipDuration > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_CLIP_DURATION, String.valueOf(mClipDuration));
        }

        if (mDuration > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ALL_DURATION, String.valueOf(mDuration));
        }

        if (mClipPlayTime > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_CLIP_TIME, String.valueOf(mClipPlayTime));
        }

        if (mPlayTime > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_PLAY_TIME, String.valueOf(mPlayTime));
        }
        // Unlike the time fields, userclose is always present: "1" when mIsUserClose is set,
        // otherwise "0".
        dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_USERCLOSE, mIsUserClose ? "1" : "0");
        return dict;
    }


    /**
     * 叠加位广告展示前被关闭的上报参数
     * @return 叠加位广告展示前被关闭的上报参数
     */
    public HashMap<String, String> closeBeforeShowAdReportDict(){
        HashMap<String, String> dict = new HashMap<>();
        // Carries only the order id and ad id, because the ad was closed before any playback time
        // or duration could be reported.
        if(materialReportInfo != null){
            dict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dict.put(QAdMonitorInfo.MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ADID, QAdStringUtil.safeString(materialReportInfo.mAdid));

        }

        return dict;
    }


    /**
     * 加载素材超时的上报参数
     * @return 加载素材超时的上报参数
     */
    public HashMap<String, String> loadAdMaterialTimeOutReportDict() {
        HashMap<String, String> dict = new HashMap<>();
        if (materialReportInfo != null) {
            dict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ADID, QAdStringUtil.safeString(materialReportInfo.mAdid));
            if (materialReportInfo.mAdVid != null && materialReportInfo.mAdVid.length() > 0) {
                dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_AD_VID, QAdStringUtil.safeString(materialReportInfo.mAdVid));
            }
            // When materialReportInfo is set, cdnUrl is added from mPlayUrl with no emptiness
            // check, unlike ad_vid above it.
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_CDN_URL, QAdStringUtil.safeString(materialReportInfo.mPlayUrl));
        }
        if (mDefinition != null && mDefinition.length() > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_DFN, QAdStringUtil.safeString(mDefinition));
        }
        return dict;
    }

    /**
     * 播放失败的上报参数
     * @return 播放失败的上报参数
     */
    public HashMap<String, String> playAdFailedReportDict() {
        // Builds the same fields as closeAfterShowAdReportDict except that userclose is not added.
        HashMap<String, String> dict = new HashMap<>();
        if (materialReportInfo != null) {
            dict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ADID, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_IS_RICH_MEDIA, materialReportInfo.mIsMaterial ? "1" : "0");
        }

        if (mClipDuration > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_CLIP_DURATION, String.valueOf(mClipDuration));
        }

        if (mDuration > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ALL_DURATION, String.valueOf(mDuration));
        }

        if (mClipPlayTime > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_CLIP_TIME, String.valueOf(mClipPlayTime));
        }

        if (mPlayTime > 0) {
            dict.put(MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_PLAY_TIME, String.valueOf(mPlayTime));
        }
        return dict;
    }
}
