/*
 * Declares source-only int constants for the region the module runs in: unknown is 0, inland 1 and
 * overseas 2. Lint checks them through IntDef.
 */
package com.tencent.qqlive.modules.vb.location.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  区域模式
 *  用于标记VB所处的区域
 */

@Retention(RetentionPolicy.SOURCE)
@IntDef(flag = true, value = {
        VBAreaMode.VB_AREA_UNKNOWN,
        VBAreaMode.VB_AREA_OVER_SEA,
        VBAreaMode.VB_AREA_IN_LAND
})

public @interface VBAreaMode {
    int VB_AREA_UNKNOWN = 0;
    int VB_AREA_OVER_SEA = 2;
    int VB_AREA_IN_LAND = 1;
}
