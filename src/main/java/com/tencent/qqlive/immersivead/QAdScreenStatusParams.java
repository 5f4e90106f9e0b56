/*
 * Event payload that tells listeners whether the screen is in vertical orientation.
 */
package com.tencent.qqlive.immersivead;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

public class QAdScreenStatusParams extends IQAdEventObject {

    public boolean isVerticalScreen = true;

    public QAdScreenStatusParams(Boolean isVertical) {
        // Always replaces the default of true. Passing a null Boolean throws a
        // NullPointerException on unboxing.
        isVerticalScreen = isVertical;
    }
}
