/*
 * Records whether the terminal called into the splash SDK, under the key
 * adsplash_terminal_callsdk, and when it did not, which FailReason applied. Both durations are
 * fixed at 0. The common params and select id are taken from SplashChainReportHelper at
 * construction. The child map always has is_success and adds fail_reason only when isSuccess is 0.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端开屏调用SDK
 *
 */

public class LaunchCallSdkChainReportInfo extends BaseFstChainReportInfo {


    //是否调起SDK Key
    private static final String IS_SUCCESS_KEY = "is_success";
    //未调起原因 Key
    private static final String FAIL_REASON_KEY = "fail_reason";


    /**
     * 未调起SDK的原因
     */
    public interface FailReason {
        //未知
        int UNKNOWN = 0;
        //开屏开关关闭
        int SPLASH_SWITCH_CLOSE = 1;
        //小开关关闭
        int HOT_SWITCH_CLOSE = 2;
        //后台时间不足
        int BACKGROUND_TIME_NO_ENOUGH = 3;
        //视频横屏播放中
        int VIDEO_LANDSCAPE_PLAY = 4;
        //音频播放中
        int AUDIO_PLAYING = 5;
        //广告展示中
        int AD_SHOWING = 6;
        //登录中
        int TO_LOGIN = 8;
        //去网页
        int GO_TO_WEB = 12;
        //非自己发起
        int NOT_SELF_CALL = 11;
    }


    /**
     * Values for isSuccess, where FAIL (0) is the case that adds fail_reason.
     */
    public interface Result {
        //未调起
        int FAIL = 0;
        //调起
        int SUCCESS = 1;
    }


    //是否调起SDK，0未调起，1调起
    private int isSuccess;
    //未调起原因
    private int failReason;

    public LaunchCallSdkChainReportInfo(String requestId, int isSuccess, int failReason) {
        // The zero timings still appear in the output as pre_time_consuming 0 and time_consuming
        // 0, because the parent always writes them.
        super(requestId, SplashChainReportHelper.getAdReportCommonParams(), 0, 0, SplashChainReportHelper.getSelectId());
        this.isSuccess = isSuccess;
        this.failReason = failReason;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_terminal_callsdk";
    }

    @Override
    public Map<String, Object> getChildReportParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(IS_SUCCESS_KEY, isSuccess);
        // The literal 0 matches Result.FAIL. For example, arguments (id, 0, 5) report is_success 0
        // and fail_reason 5, while (id, 1, 5) report only is_success 1.
        if (isSuccess == 0) {
            //未调起sdk时上报fail_reason
            params.put(FAIL_REASON_KEY, failReason);
        }
        return params;
    }

}
