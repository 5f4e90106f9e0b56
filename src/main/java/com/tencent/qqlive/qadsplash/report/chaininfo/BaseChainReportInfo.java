/*
 * Builds the shared field map for splash-screen chain reports. Each subclass supplies a report key
 * and inherits getReportParams, which writes the business tag, request id, common ad parameters,
 * select id, network-channel experiment id and launch type. Values given to the constructor take
 * precedence. A null request id, parameter map or select id is looked up from
 * SplashChainReportHelper when the map is built and written back into the field, so once it is
 * non-null it is reused on later calls. launchType starts at 1 and is read on every call.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏报告链路基类
 *
 */

public abstract class BaseChainReportInfo implements IChainReportInfo {


    // 业务key
    private static final String BUSINESS_KEY = "business";
    // 业务
    private static final String BUSINESS_VALUE = "ad";
    // 开屏透请求id
    private static final String REQUEST_ID_KEY = "ad_request_id";
    // 开屏透selectId
    private static final String SELECT_ID_KEY = "ad_select_id";

    //网络通道实验id
    public static final String NET_CHANNEL_EXP_ID_KEY = "exp_id";


    //开屏启动类型Key
    private static final String LAUNCH_TYPE = "launch_type";


    //开屏启动类型，默认为1
    public int launchType = 1;

    /**
     * Null means the request id is looked up from the helper when the parameters are built.
     */
    private String adRequestId;


    private String adSelectId;


    //开屏透公共参数
    private Map<String, String> adReportParams;

    public BaseChainReportInfo(String requestId, Map<String, String> adReportParams, String adSelectId) {
        this.adRequestId = requestId;
        this.adReportParams = adReportParams;
        this.adSelectId = adSelectId;
    }


    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        // A new map is built on each call, so subclasses can add keys freely. The common params
        // are copied in, so the stored map is never modified through the result.
        Map<String, Object> result = new HashMap<>();
        //业务
        result.put(BUSINESS_KEY, BUSINESS_VALUE);
        //透传的requestId，如果外部没有传requestId，从SplashChainReportHelper中获取缓存的requestId
        if (adRequestId == null) {
            adRequestId = SplashChainReportHelper.getCachedRequestId();
        }
        if (adRequestId != null) {
            result.put(REQUEST_ID_KEY, adRequestId);
        }
        //开屏透公共参数
        if (adReportParams == null) {
            adReportParams = SplashChainReportHelper.getAdReportCommonParams();
        }
        // Common params are merged after business and ad_request_id, so a common entry with either
        // key would overwrite them. The select id, exp_id and launch_type are written later and
        // override any matching common keys.
        result.putAll(adReportParams);
        //透传的selectId，如果外部没有传selectId，从SplashChainReportHelper中获取
        if (adSelectId == null) {
            adSelectId = SplashChainReportHelper.getSelectId();
        }
        if (adSelectId != null) {
            result.put(SELECT_ID_KEY, adSelectId);
        }
        //网络通道实验id
        String netChannelExpId = SplashChainReportHelper.getNetChannelExpId();
        // When the helper has no experiment id, the key is left out rather than stored as null.
        if (netChannelExpId != null) {
            result.put(NET_CHANNEL_EXP_ID_KEY, netChannelExpId);
        }
        // launch_type is written on every call as a boxed Integer, for example 1 if setLaunchType
        // was never called.
        result.put(LAUNCH_TYPE, launchType);
        return result;
    }


    /**
     * 设置开屏的启动类型
     */
    public void setLaunchType(int launchType) {
        // Only maps built after this call see the new value, because getReportParams reads the
        // field each time.
        this.launchType = launchType;
    }
}
