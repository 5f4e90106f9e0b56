package com.tencent.qqlive.modules.vb.netstate.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 网络协议类型
 */
@IntDef({NetProtoType.NET_PROTO_UNKNOWN, NetProtoType.NET_PROTO_GPRS, NetProtoType.NET_PROTO_EDGE, NetProtoType.NET_PROTO_UMTS,
        NetProtoType.NET_PROTO_CDMA, NetProtoType.NET_PROTO_EVDO_0, NetProtoType.NET_PROTO_EVDO_A, NetProtoType.NET_PROTO_1XRTT,
        NetProtoType.NET_PROTO_HSDPA, NetProtoType.NET_PROTO_HSUPA, NetProtoType.NET_PROTO_HSPA, NetProtoType.NET_PROTO_IDEN,
        NetProtoType.NET_PROTO_EVDO_B, NetProtoType.NET_PROTO_LTE, NetProtoType.NET_PROTO_EHRPD, NetProtoType.NET_PROTO_HSPAP,
        NetProtoType.NET_PROTO_GSM, NetProtoType.NET_PROTO_SCDMA, NetProtoType.NET_PROTO_IWLAN, NetProtoType.NET_PROTO_LTE_CA,
        NetProtoType.NET_PROTO_NR})
@Retention(RetentionPolicy.SOURCE)
public @interface NetProtoType {
    /**
     * 未知网络类型
     */
    int NET_PROTO_UNKNOWN = 0;
    /**
     * GPRS
     */
    int NET_PROTO_GPRS = 1;
    /**
     * EDGE
     */
    int NET_PROTO_EDGE = 2;
    /**
     * UMTS
     */
    int NET_PROTO_UMTS = 3;
    /**
     * CDMA
     */
    int NET_PROTO_CDMA = 4;
    /**
     * EVDO revision 0
     */
    int NET_PROTO_EVDO_0 = 5;
    /**
     * EVDO revision A
     */
    int NET_PROTO_EVDO_A = 6;
    /**
     * 1xRTT
     */
    int NET_PROTO_1XRTT = 7;
    /**
     * HSDPA
     */
    int NET_PROTO_HSDPA = 8;
    /**
     * HSUPA
     */
    int NET_PROTO_HSUPA = 9;
    /**
     * HSPA
     */
    int NET_PROTO_HSPA = 10;
    /**
     * iDen
     */
    int NET_PROTO_IDEN = 11;
    /**
     * EVDO revision B
     */
    int NET_PROTO_EVDO_B = 12;
    /**
     * LTE
     */
    int NET_PROTO_LTE = 13;
    /**
     * eHRPD
     */
    int NET_PROTO_EHRPD = 14;
    /**
     * HSPA+
     */
    int NET_PROTO_HSPAP = 15;
    /**
     * GSM
     */
    int NET_PROTO_GSM = 16;
    /**
     * TD-SCDMA
     */
    int NET_PROTO_SCDMA = 17;
    /**
     * IWLAN
     */
    int NET_PROTO_IWLAN = 18;
    /**
     * LTE-CA
     */
    int NET_PROTO_LTE_CA = 19;
    /**
     * NR
     */
    int NET_PROTO_NR = 20;
}
