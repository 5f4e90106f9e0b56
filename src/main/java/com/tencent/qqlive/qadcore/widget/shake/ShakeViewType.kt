/*
 * Two style values with no fields or behaviour of their own.
 */
package com.tencent.qqlive.qadcore.widget.shake

/**
 * 摇一摇控件的样式：普通样式或圆形样式。
 */
enum class ShakeViewType {
    NORMAL,
    ROUND
}
