package com.tencent.qqlive.qadcore.widget.shake

/**
 * 摇一摇图标的放置方式：DEFAULT 按给定位置放置，CENTER 居中于目标视图。
 */
enum class ShakeCenter {
    DEFAULT,
    CENTER
}
