package com.tencent.qqlive.utils;

/**
 * Kind of network the device is on (access point name class).
 */
public enum APN {
    UN_DETECT,
    WIFI,
    CMWAP,
    CMNET,
    UNIWAP,
    UNINET,
    WAP3G,
    NET3G,
    CTWAP,
    CTNET,
    UNKNOWN,
    UNKNOW_WAP,
    NO_NETWORK,
    LTE,
    ETHERNET,
    NR;

    public byte getIntValue() {
        return (byte) this.ordinal();
    }

    public static APN valueOf(byte b) {
        if (b < 0 || b >= values().length) {
            return UNKNOWN;
        }
        return values()[b];
    }
}
