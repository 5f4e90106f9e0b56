package com.tencent.submarine.android.component.player.api

/**
 * 来源信息
 *
 * @param level1 第1级页面
 * @param level2 第2级页面
 * @param level3 第3级页面
 * @param element 页面内部元素Element ID
 */
data class SourcePagesInfo @JvmOverloads constructor(
    var level1: SourcePageItem? = null,
    var level2: SourcePageItem? = null,
    var level3: SourcePageItem? = null,
    var element: SourceElement? = null
)
