/*
 * Defines a source-retained int annotation that limits values to the listed mobile connection
 * types.
 */
package com.tencent.qqlive.modules.vb.netstate.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 手机网络类型
 */
@IntDef({MobileNetType.TYPE_MOBILE, MobileNetType.TYPE_MMS, MobileNetType.TYPE_SUPL, MobileNetType.TYPE_DUN,
        MobileNetType.TYPE_HIPRI, MobileNetType.TYPE_FOTA, MobileNetType.TYPE_IMS, MobileNetType.TYPE_CBS,
        MobileNetType.TYPE_IA, MobileNetType.TYPE_EMERGENCY})
@Retention(RetentionPolicy.SOURCE)
public @interface MobileNetType {
    // The numbers are not contiguous (1, 6 to 9 and 13 are absent), so these values cannot index a
    // dense array or be range-checked as 0 to 15.
    int TYPE_MOBILE = 0;
    int TYPE_MMS = 2;
    int TYPE_SUPL = 3;
    int TYPE_DUN = 4;
    int TYPE_HIPRI = 5;
    int TYPE_FOTA = 10;
    int TYPE_IMS = 11;
    int TYPE_CBS = 12;
    int TYPE_IA = 14;
    int TYPE_EMERGENCY = 15;
}
