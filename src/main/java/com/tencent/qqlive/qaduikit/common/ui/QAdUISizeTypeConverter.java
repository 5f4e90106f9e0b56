package com.tencent.qqlive.qaduikit.common.ui;

import com.tencent.qqlive.modules.adaptive.UISizeType;

/**
 * Maps the adaptive module's size type to the ad SDK's int ui size type: 1 regular, 2 large,
 * 3 huge, 4 max, 0 unknown.
 */
public class QAdUISizeTypeConverter {

    public static int convertUISizeType(UISizeType uiSizeType) {
        if (uiSizeType == null) {
            return 0;
        }
        switch (uiSizeType) {
            case REGULAR:
                return 1;
            case LARGE:
                return 2;
            case HUGE:
                return 3;
            case MAX:
                return 4;
            default:
                return 0;
        }
    }
}
