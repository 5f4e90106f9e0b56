/*
 * Defines a source-retained string annotation that limits annotated values to the eight access
 * point name constants below, so lint can flag any other string passed where it is used.
 */
package com.tencent.qqlive.modules.vb.netstate.export;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 移动网络接入点名称
 */
@StringDef({MobileAccessPointName.APN_CMWAP, MobileAccessPointName.APN_CMNET, MobileAccessPointName.APN_UNIWAP, MobileAccessPointName.APN_UNINET,
        MobileAccessPointName.APN_3GWAP, MobileAccessPointName.APN_3GNET, MobileAccessPointName.APN_CTWAP, MobileAccessPointName.APN_CTNET})
@Retention(RetentionPolicy.SOURCE)
public @interface MobileAccessPointName {
    // Each value is a lowercase literal, so matching a system APN string against these constants
    // with equals succeeds only if that string is lowercase too.
    String APN_CMWAP = "cmwap";

    String APN_CMNET = "cmnet";

    String APN_UNIWAP = "uniwap";

    String APN_UNINET = "uninet";

    String APN_3GWAP = "3gwap";

    String APN_3GNET = "3gnet";

    String APN_CTWAP = "ctwap";

    String APN_CTNET = "ctnet";
}
