package com.tencent.submarine.basic.component.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * Truncates toward zero: 1.dp at density 2.75 gives 2, not 3.
 */
val Number.dp: Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * Function forms of [dp], for callers written as 6.getDp() or getDp(6).
 */
@JvmName("numberGetDp")
fun Number.getDp(): Int = dp

@JvmName("getDpOf")
fun getDp(value: Number): Int = value.dp
