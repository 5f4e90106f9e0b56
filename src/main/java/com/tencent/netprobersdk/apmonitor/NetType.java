package com.tencent.netprobersdk.apmonitor;

/**
 * Kind of the active network; typeValue is what reports carry.
 */
public enum NetType {
    UNKNOWN(0),
    NONE(1),
    WIFI(2),
    MOBILE_2G(3),
    MOBILE_3G(4),
    MOBILE_4G(5),
    MOBILE_5G(6),
    ETHERNET(7);

    private final int typeValue;

    NetType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }
}
