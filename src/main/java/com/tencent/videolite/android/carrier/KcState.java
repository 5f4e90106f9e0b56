/*
 * States that KcHelper derives from SDK results and sends to CarrierStateManager listeners.
 */
package com.tencent.videolite.android.carrier;

public enum KcState {
    // 是王卡，且不在wifi状态
    ENABLE,

    // 有kingcard卡，但是目前在wifi状态
    WIFI_ENABLE,

    // 其他第三方运营商卡
    DISABLE,

    // 是联通或者获取不到运营商，有可能有王卡
    TOBEACTIVATED,

    NOT_ACTIVE_UNICOM
}
