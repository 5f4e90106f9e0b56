package com.tencent.qqlive.qadcore.common.kotlin.extensions

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * 将unit=dp的数值转为px, 展示或动画取整避免模糊
 */
val Number.dp
    get() = dpF.roundToInt()

/**
 * 将unit=dp的数值转为px, 将Number提升至Float之后再转px
 */
val Number.dpF: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * 函数形式的 [dp]，供以 getDp(value) 调用的代码使用
 */
fun getDp(value: Int): Int = value.dp
