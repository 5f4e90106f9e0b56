/*
 * Defines a source-retained int annotation for a signal level scale running from 0 (none) to 4
 * (great), plus -1 for an unknown or invalid reading.
 */
package com.tencent.qqlive.modules.vb.netstate.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 网络信号强度
 */
@IntDef({
        NetSignalStrength.STRENGTH_UNKNOWN_OR_INVALID, NetSignalStrength.STRENGTH_NONE,
        NetSignalStrength.STRENGTH_POOR, NetSignalStrength.STRENGTH_MODERATE,
        NetSignalStrength.STRENGTH_GOOD, NetSignalStrength.STRENGTH_GREAT
})
@Retention(RetentionPolicy.SOURCE)
public @interface NetSignalStrength {
    // -1 lies outside the 0 to 4 scale, so a missing reading can be told apart from a real level
    // of zero.
    int STRENGTH_UNKNOWN_OR_INVALID = -1;
    int STRENGTH_NONE = 0;
    int STRENGTH_POOR = 1;
    int STRENGTH_MODERATE = 2;
    int STRENGTH_GOOD = 3;
    int STRENGTH_GREAT = 4;
}
