/*
 * Defines the string constants used in trace logging: EventId values that QADFlowWatchDog writes
 * as the event segment, and Scene values. Both are annotation types, so their members are implicit
 * constants.
 */
package com.tencent.qqlive.qadutils.watchdog;

/**
 * 插桩统计的一些常量
 */
public class QADWatchConstants {

    /**
     * 埋点的id
     */
    public @interface EventId {
        //请求开始
        String REQUEST_START = "request_start";
        //请求结束
        String REQUEST_COMPLETE = "request_complete";
        //反序列
        String DESERIALIZATION = "deserialization";
        //原生曝光
        String ORIGIN_EXPOSURE = "origin_exposure";
        //有效曝光
        String EFFECTIVE_EXPOSURE = "effective_exposure";
        //跳转
        String JUMP = "jump";
    }

    /**
     * 各个场景
     */
    public @interface Scene {
        /**
         * QADFlowWatchDog does not read this value; it writes its own uppercase HOME_CHANNEL
         * constant.
         */
        String HOME_CHANNEL = "home_channel";
    }

}
