/*
 * Negative ids mark the fixed home entries, and the strings name report element ids and a package.
 */
@file:JvmName("HomeCategoryBeanKt")

package com.tencent.submarine.ui.entity

const val CATEGORY_ID_DIVIDER = -4
const val CATEGORY_ID_FAVORITE = -2
private const val CATEGORY_ID_LIBRARY = -3
const val CATEGORY_ID_MINE = -1
const val CHANNEL_BUTTON_ID = "channel_button"
const val BUBBLE_ID = "bubble"
const val VIDEO_LITE_PACKAGE = "com.tencent.videolite.android"
