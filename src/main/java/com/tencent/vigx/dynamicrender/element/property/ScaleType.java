/*
 * Image scaling modes, eight values from CENTER to FOCUS_CROP.
 */
package com.tencent.vigx.dynamicrender.element.property;

public enum ScaleType {
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER,
    FIT_END,
    FIT_START,
    FIT_XY,
    FOCUS_CROP
}
