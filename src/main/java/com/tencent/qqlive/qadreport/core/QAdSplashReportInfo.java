/*
 * Abstract base for splash-screen report info that keeps splash-specific values (page-view limit
 * and count, channel, sequence positions, server and encrypted data, app version) next to the base
 * report data. getReportUrl builds the final URL: it takes the domain from adReport.url and joins
 * it to the query body produced by the subclass's buildReportBody. ReportField gathers the
 * placeholder tokens for splash report fields, each written in the "__NAME__" form.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 开屏自定义配置"上报字段"基类
 * 标准动态字段需要单独处理的，可以继承此基类
 */
public abstract class QAdSplashReportInfo extends QAdReportBaseInfo {

    /**
     * Set from the constructor argument of the same meaning; mUoid is the one field here that the
     * constructor never assigns, so it stays null until set directly.
     */
    public String mAppVersion;
    /**
     * Exposure count so far (mpvFcs) and display cap (mpvLimit) for the ad, matching the PV_FCS
     * and PV_LIMIT field descriptions below.
     */
    public int mpvFcs;
    public int mpvLimit;
    public String mChannelId;
    public String mSeq;
    public String mAbsSeq;
    public String mServerData;
    public String mEncryptData;
    public String mUoid;

    private static final String TAG = "QAdSplashReportInfo";

    /**
     * The base class receives the first five arguments; the rest are copied into the fields above.
     * pvLimit comes before pvFcs here, so callers must keep that order, because both are ints and
     * a swap would not fail to compile.
     */
    public QAdSplashReportInfo(AdReport adReport, String adId, String adPos,
                               String adReportKey, String adReportParams,
                               int pvLimit, int pvFcs,
                               String channelId, String seq, String absSeq,String serverData,
                               String encryptData, String appVersion) {
        super(adReport, adId, adPos, adReportKey, adReportParams);
        this.mpvFcs = pvFcs;
        this.mpvLimit = pvLimit;
        this.mChannelId = channelId;
        this.mSeq = seq;
        this.mAbsSeq = absSeq;
        this.mAppVersion = appVersion;
        this.mServerData = serverData;
        this.mEncryptData = encryptData;
    }

    /**
     * A null adReport gives a null url, which is passed to getUrlDomain unchanged; what comes back
     * for null depends on that utility.
     */
    private String buildReportDomain() {
        String url = null;
        if (this.adReport != null) {
            url = this.adReport.url;
        }

        return QAdUrlUtil.getUrlDomain(url);
    }

    @Override
    public String getReportUrl() {
        StringBuilder builder = new StringBuilder();

        // The body is built first so the subclass logic runs even when the domain turns out empty.
        String urlBody = buildReportBody();
        String urlDomain = buildReportDomain();

        // Each part is appended only when it is non-null and non-empty. With domain D and body B
        // the result is "D?B"; with an empty body it is just "D"; with both missing it is "".
        if (null != urlDomain && urlDomain.length() > 0) {
            builder.append(urlDomain);
        }

        if (null != urlBody && urlBody.length() > 0) {
            builder.append("?");
            builder.append(urlBody);
        }

        String result = builder.toString();

        // Logs the assembled URL at debug level on every call.
        QAdLog.d(TAG, "QAdSplashReportInfo --> Final url = " + result);
        return result;
    }

    /**
     * 开屏新增"上报字段"枚举
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportField {
        /**
         * 频道号
         */
        String CHANNEL_ID = "__CHANNEL_ID__";

        /**
         * 请求时间戳
         */
        String DATE = "__DATE__";

        /**
         * pv数数上报标志
         */
        String EXPOSURE_TYPE_PV = "__EXPOSURE_TYPE_PV__";

        /**
         * down_x坐标
         */
        String DOWN_X = "__DOWN_X__";

        /**
         * down_y坐标
         */
        String DOWN_Y = "__DOWN_Y__";

        /**
         * up_x坐标
         */
        String UP_X = "__UP_X__";

        /**
         * up_y坐标
         */
        String UP_Y = "__UP_Y__";

        /**
         * 宽
         */
        String WIDTH = "__WIDTH__";

        /**
         * 高
         */
        String HEIGHT = "__HEIGHT__";

        /**
         * 视频播放进度
         */
        String VIDEO_PLAY_TIME = "__VIDEO_PLAY_TIME__";

        /**
         * 广告展示上限
         */
        String PV_LIMIT = "__PV_LIMIT__";

        /**
         * 广告已曝光次数
         */
        String PV_FCS = "__PV_FCS__";

        /**
         * 广告位于本相关业务总序列中的位置
         */
        String SEQ = "__SEQ__";

        /**
         * 广告位于所有相关业务资源总序列中的位置
         */
        String ABS_SEQ = "__ABS_SEQ__";

        /**
         * 动作几何ID
         */
        String ACTION_ID = "__ACTION_ID__";

        /**
         * 点击几何ID
         */
        String CLICK_ID = "__CLICK_ID__";

        /**
         * Server拓展字段
         *
         */
        String SERVER_DATA = "__SERVER_DATA__";

        /**
         * 微信小程序的appid
         */
        String WX_APPID = "__WX_APPID__";

        /**
         * 用户APP版本
         */
        String APP_VERSION = "__APP_VERSION__";

        /**
         * 加密数据
         */
        String ENCRYPT_DATA = "__ENCRYPT_DATA__";

        /**
         * 开屏跳转类型
         */
        String RETURN_TYPE = "__RETURN_TYPE__";

        /**
         * 查询落地页触发的lpp扩展字段
         */
        String CLICK_LPP = "__CLICK_LPP__";

        /**
         * 请求网络类型
         */
        String NET_STATUS = "__NET_STATUS__";

        /**
         * 视频长广告后贴
         */
        String AD_MAT_DISP_TYPE = "__AD_MAT_DISP_TYPE__";

        /**
         * 厂商版位-行为标识
         */
        String ACT_TYPE = "__ACT_TYPE__";

        /**
         * 厂商版位-行为标识
         */
        String CALL_TYPE = "__CALL_TYPE__";

        /**
         * 新增曝光类型：ADX
         */
        String ADX_EXPOSURE_TYPE = "__ADX_EXPOSURE_TYPE__";
    }

    /**
     * 查询"上报字段"
     */
    public abstract String buildReportBody();
}
