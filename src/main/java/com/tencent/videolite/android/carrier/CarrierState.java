package com.tencent.videolite.android.carrier;

/**
 * 标识各种状态
 */
public enum CarrierState {
    //以下状态为”激活了对应运营商“，并不保证WAP环境下可以获取到UnicomUserInfo
    //可以获取流量包及其他相关信息
    ENABLE,
    //没有当前运营商卡，但有运营商WIFI
    WIFI_ENABLE,
    //没有当前运营商卡，也没有当前运营商WIFI
    DISABLE,

    //LT 联通激活，但没有流量包的状态；
    TOBEACTIVATED,

    //以下状态为，联通非WAP流量下的特殊逻辑
    //LT 联通无卡，但打开过一次，曾经使用联通流量
    NOT_ACTIVE_UNICOM
    ;
}
