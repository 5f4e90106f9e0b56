/*
 * Describes a region as four float fractions, a begin and an end value on each axis. The values
 * are copied either from a DisAllowUILayoutConfig annotation or passed in directly. The fields are
 * public and mutable, and neither constructor checks range or order, so a begin value may exceed
 * its end value.
 */
package com.tencent.qqlive.uidetect.data;

import androidx.annotation.NonNull;

import java.io.Serializable;

import com.tencent.qqlive.uidetect.annotation.DisAllowUILayoutConfig;

public class QAdDisAllowUIParam implements Serializable {
    public float beginXPercent;
    public float beginYPercent;
    public float endXPercent;
    public float endYPercent;

    /**
     * Reads each of the four annotation members once, and the config must be non-null.
     */
    public QAdDisAllowUIParam(@NonNull DisAllowUILayoutConfig lightInteractiveView) {
        beginXPercent = lightInteractiveView.beginXPercent();
        beginYPercent = lightInteractiveView.beginYPercent();
        endXPercent = lightInteractiveView.endXPercent();
        endYPercent = lightInteractiveView.endYPercent();
    }

    public QAdDisAllowUIParam(float beginXPercent,
                              float beginYpercent,
                              float endXPercent,
                              float endYPercent) {
        this.beginXPercent = beginXPercent;
        this.beginYPercent = beginYpercent;
        this.endXPercent = endXPercent;
        this.endYPercent = endYPercent;
    }
}
