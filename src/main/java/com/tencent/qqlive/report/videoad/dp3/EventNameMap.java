/*
 * Lookup table from numeric DP3 codes to MTA event names for pre-roll video ads, filled once in
 * the constructor and read by NormalVideoAdMTAEventConverter. Codes fall into blocks: 315x for the
 * request flow, 3100–3113 for request failures, 325x for resource loading, 335x for playback, 330x
 * for errors and skips, 345x for clicks and 3551 for exceptions.
 */
package com.tencent.qqlive.report.videoad.dp3;

import java.util.HashMap;

class EventNameMap extends HashMap<Integer, String> {

    private final NormalVideoAdMTAEventConverter outerConverter;

    public EventNameMap(NormalVideoAdMTAEventConverter outerConverter) {
        this.outerConverter = outerConverter;
        put(3150, "ADPrerollSDKCalled");
        put(3151, "ADPrerollOrderRequestBegin");
        put(3152, "ADPrerollOrderRequestSuccess");
        //请求打失败相关的点都打ADPrerollOrderPlayFailed
        put(3100, "ADPrerollOrderPlayFailed");
        // The mapping is many-to-one: fourteen codes, 3100 through 3113, share this name, so an
        // event name cannot be turned back into a single code.
        put(3101, "ADPrerollOrderPlayFailed");
        put(3102, "ADPrerollOrderPlayFailed");
        put(3103, "ADPrerollOrderPlayFailed");

        put(3104, "ADPrerollOrderPlayFailed");
        put(3105, "ADPrerollOrderPlayFailed");
        put(3106, "ADPrerollOrderPlayFailed");
        put(3107, "ADPrerollOrderPlayFailed");
        put(3108, "ADPrerollOrderPlayFailed");
        put(3109, "ADPrerollOrderPlayFailed");
        put(3110, "ADPrerollOrderPlayFailed");
        put(3111, "ADPrerollOrderPlayFailed");
        put(3112, "ADPrerollOrderPlayFailed");
        put(3113, "ADPrerollOrderPlayFailed");
        // Codes with no entry, such as 3200, are absent, and the converter turns them into an
        // empty name.
        put(3250, "ADPrerollLoadResourceBegin");
        put(3251, "ADPrerollResourceAlreadyCached");
        put(3350, "ADPrerollPlayBegin");
        put(3351, "ADPrerollEmptyOrder");
        put(3352, "ADPrerollThirdPartyAPIReportFail");
        put(3353, "ADPrerollPlayFinish");

        put(3300, "ADPrerollPlayerError");
        put(3301, "ADPrerollExposureReportFail");
        put(3302, "ADPrerollSkippedByVipLogin");
        put(3303, "ADPrerollSkippedByUserExit");
        put(3304, "ADPrerollSkippedByUserCloseAd");
        put(3451, "ADPrerollUserClickAd");
        put(3452, "ADPrerollAdLandingPageClose");
        put(3551, "ADPrerollAdException");

    }
}
