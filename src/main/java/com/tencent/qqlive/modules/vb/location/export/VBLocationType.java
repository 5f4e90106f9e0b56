package com.tencent.qqlive.modules.vb.location.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  位置信息的介质
 */

@Retention(RetentionPolicy.SOURCE)
@IntDef(flag = true, value = {
        VBLocationType.VB_LOCATON_THIRD_PARTY,
        VBLocationType.VB_LOCATION_GPS,
})

public @interface VBLocationType {
    /**
     * 第三方定位
     */
    int VB_LOCATON_THIRD_PARTY = 0;

    /**
     * GPS定位
     */
    int VB_LOCATION_GPS = 1;
}
