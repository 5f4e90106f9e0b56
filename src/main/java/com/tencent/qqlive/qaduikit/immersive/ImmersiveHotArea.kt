package com.tencent.qqlive.qaduikit.immersive

import android.graphics.Rect

/**
 * @param hotArea 热区
 * @param touchX 触摸点x
 * @param touchY 触摸点y
 * @return 是否在热区中
 */
fun isInHotArea(hotArea: Rect, touchX: Int, touchY: Int): Boolean {
    // Left and top edges count as inside; right and bottom do not.
    return hotArea.contains(touchX, touchY)
}
