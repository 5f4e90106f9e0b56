/*
 * Defines a source-retained int annotation for the connection category. Negative values mark
 * unknown, other or wired links, 0 means disconnected, 1 is Wi-Fi, and 2 to 6 equal the mobile
 * generation number.
 */
package com.tencent.qqlive.modules.vb.netstate.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 网络类型
 */
@IntDef({
        // Wi-Fi is 1 and ethernet is -1, so testing value > 0 does not mean a mobile network; only
        // 2 to 6 are mobile generations, for example 4 for 4G.
        NetType.NET_TYPE_UNKNOWN, NetType.NET_TYPE_MOBILE_UNKNOWN, NetType.NET_TYPE_OTHERS,
        NetType.NET_TYPE_ETHERNET, NetType.NET_TYPE_DISCONNECTED, NetType.NET_TYPE_2G,
        NetType.NET_TYPE_3G, NetType.NET_TYPE_4G, NetType.NET_TYPE_5G, NetType.NET_TYPE_6G,
        NetType.NET_TYPE_WIFI
})
@Retention(RetentionPolicy.SOURCE)
public @interface NetType {
    /**
     * 网络未知类型，优先判断为此错误
     */
    int NET_TYPE_UNKNOWN = -4;

    /**
     * 移动网络未知类型，例如小于2.5g，或者大于6.5g的网络类型无法判断
     */
    int NET_TYPE_MOBILE_UNKNOWN = -3;

    /**
     * 其它非2，3、4、5G、6G、Wi-Fi、以太网的网络
     */
    int NET_TYPE_OTHERS = -2;

    /**
     * 以太网
     */
    int NET_TYPE_ETHERNET = -1;

    /**
     * 断网
     */
    int NET_TYPE_DISCONNECTED = 0;

    /**
     * 2G(小于3G)
     */
    int NET_TYPE_2G = 2;

    /**
     * 3G网络(3个G)
     */
    int NET_TYPE_3G = 3;

    /**
     * 4G网络(4个g)
     */
    int NET_TYPE_4G = 4;

    /**
     * 5G网络(5个G)
     */
    int NET_TYPE_5G = 5;

    /**
     * 6G网络(6个G)
     */
    int NET_TYPE_6G = 6;

    /**
     * wifi网络连接类型
     */
    int NET_TYPE_WIFI = 1;

}
