/*
 * Maps preroll DP3 error codes to MTA event names for VideoAdDp3Reporter's MTA step. Codes it does
 * not list map to an empty string, and the reporter skips items whose event name is empty.
 */
package com.tencent.qqlive.report.video_ad.dp3;

/**
 * 播前Mta上报工具
 */

public class PrerollEventConverter implements VideoAdMtaEventConverter {

    /**
     * Returns "" for any unlisted code, including the -1 the reporter uses when an item's
     * errorcode fails to parse. Each listed case breaks straight after its assignment, so no case
     * falls through into a later event name.
     */
    @Override
    public String getEventName(int errorCode) {
        String event = "";
        switch (errorCode) {
            // 播前广告异常
            case 3551:
                event = "ADPrerollAdException";
                break;
            // 请求已发送
            case 3151:
                event = "ADPrerollOrderRequestBegin";
                break;
            // 请求成功
            case 3152:
                event = "ADPrerollOrderRequestSuccess";
                break;
            case 3150:
                event = "ADPrerollSDKCalled";
                break;
            // 缓存开始
            case 3250:
                event = "ADPrerollLoadResourceBegin";
                break;
            // 资源已存在
            case 3251:
                event = "ADPrerollResourceAlreadyCached";
                break;
            // 播放错误
            case 3300:
                event = "ADPrerollPlayerError";
                break;
            // 开始播放
            case 3350:
                event = "ADPrerollPlayBegin";
                break;
            // 播放结束
            case 3353:
                event = "ADPrerollPlayFinish";
                break;
            // 曝光失败
            case 3301:
                event = "ADPrerollExposureReportFail";
                break;
            // 第三方上报失败
            case 3352:
                event = "ADPrerollThirdPartyAPIReportFail";
                break;
            // VIP登录跳过
            case 3302:
                event = "ADPrerollSkippedByVipLogin";
                break;
            // 用户退出
            case 3303:
                event = "ADPrerollSkippedByUserExit";
                break;
            // 用户点击广告
            case 3451:
                event = "ADPrerollUserClickAd";
                break;
            // 用户关闭落地页
            case 3452:
                event = "ADPrerollAdLandingPageClose";
                break;
            // 用户点击关闭广告
            case 3304:
                event = "ADPrerollSkippedByUserCloseAd";
                break;
            // 订单为空
            case 3351:
                event = "ADPrerollEmptyOrder";
                break;
            // 订单失败
            case 3100:
            case 3101:
            case 3102:
            case 3103:
            case 3104:
            case 3105:
            case 3106:
            case 3107:
            case 3108:
            case 3109:
            case 3110:
            case 3111:
            case 3112:
            case 3113:
                event = "ADPrerollOrderPlayFailed";
                break;
            default:
                break;
        }
        return event;
    }
}
