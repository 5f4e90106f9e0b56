package com.tencent.submarine.business.shortcuts.entity

/**
 * Parsed lists are sorted ascending by index, and the title is also used as the shortcut id.
 */
data class ShortcutEntity(
    /** 快捷键跳转地址 */
    val actionUrl: String,
    /** 快捷键标题 */
    val title: String,
    /** 快捷键副标题 */
    val description: String?,
    /** 快捷键 Icon url */
    val iconUrl: String?,
    /** 快捷键的类型 */
    val category: ShortcutCategory,
    /** 用于确定快捷键的显示顺序 */
    val index: Int
)
