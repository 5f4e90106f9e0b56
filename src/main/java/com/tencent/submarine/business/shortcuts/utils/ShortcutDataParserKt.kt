/*
 * Converts shortcut definitions from two sources, a JSON array and a list of protobuf items, into
 * ShortcutEntity lists ordered by index. Both overloads follow the same path: read each item, drop
 * it if action or title is empty, and drop it if any field is missing or has the wrong type, in
 * which case the exception is logged and the loop goes on. The surviving entity is tagged STATIC
 * or PERSONALIZE by source. Each overload returns null rather than an empty list when no item
 * survives, so callers must check for null.
 */
package com.tencent.submarine.business.shortcuts.utils

import android.text.TextUtils
import com.tencent.qqlive.protocol.pb.submarine.SubmarineShortcutItem
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.shortcuts.entity.ShortcutCategory
import com.tencent.submarine.business.shortcuts.entity.ShortcutEntity
import org.json.JSONArray
import org.json.JSONObject

/** Json 数据中的 title 标题 */
private const val TAB_CONFIG_KEY_TITLE = "title"

/** Json 数据中的 subtitle 副标题 */
private const val TAB_CONFIG_KEY_DES = "subtitle"

/** Json 数据中的 icon 项 */
private const val TAB_CONFIG_KEY_ICON = "icon"

/** Json 数据中的 action 项 */
private const val TAB_CONFIG_KEY_ACTION = "action"

/** Json 数据中的 index 项 */
private const val TAB_CONFIG_KEY_INDEX = "index"

private const val TAG = "ShortcutDataParser"

/**
 * 生成静态快捷键数据对象列表
 */
fun parse(shortcutsInfo: JSONArray): MutableList<ShortcutEntity>? {
    val shortcutList = mutableListOf<ShortcutEntity>()

    for (i in 0 until shortcutsInfo.length()) {
        try {
            // A non-object element or a missing key throws here or below, and the catch turns that
            // into a skipped item rather than an aborted parse.
            val itemJSONObj : JSONObject = shortcutsInfo[i] as JSONObject

            val action = itemJSONObj[TAB_CONFIG_KEY_ACTION] as String
            val title = itemJSONObj[TAB_CONFIG_KEY_TITLE] as String
            // 快捷图标的跳转地址 [action] 和 快捷入口名 [title] 属于必填字段，如缺少其中之一，丢弃该快捷入口数据
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(title)) {
                continue
            }

            // Unlike action and title, subtitle and icon get no emptiness check, but they must be
            // present as strings or the whole item is dropped.
            val des = itemJSONObj[TAB_CONFIG_KEY_DES] as String
            val iconUrl = itemJSONObj[TAB_CONFIG_KEY_ICON] as String
            val type = ShortcutCategory.STATIC
            // index must already be an Int in the JSON; a string such as "2" fails the cast and
            // the item is skipped.
            val index = itemJSONObj[TAB_CONFIG_KEY_INDEX] as Int
            shortcutList.add(ShortcutEntity(action, title, des, iconUrl, type, index))
        } catch (e: Exception) {
            QQLiveLog.e(TAG, "Failed to parse static shortcut: ${e.message}")
        }
    }

    if (shortcutList.size == 0) {
        return null
    }

    if (shortcutList.size > 1) {
        // sortBy is stable, so items that share an index keep their array order: indices 3, 1, 3
        // become 1, 3, 3, with the two 3s in their original order.
        shortcutList.sortBy { element -> element.index }
    }

    return shortcutList
}

/**
 * 生成个性化热点对象列表
 */
fun parse(shortcutsInfo: MutableList<SubmarineShortcutItem>): MutableList<ShortcutEntity>? {
    val shortcutList = mutableListOf<ShortcutEntity>()
    for (i in shortcutsInfo.indices) {
        try {
            val shortcutItem = shortcutsInfo[i]
            // 快捷键的跳转地址 [action] 和 快捷键名 [title] 属于必填字段，如缺少其中之一，丢弃该快捷键数据
            val action = shortcutItem.action as String
            // A null action or title fails the cast and lands in the catch, so the emptiness check
            // below only sees non-null strings.
            val title = shortcutItem.title as String
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(title)) {
                continue
            }

            val subtitle = shortcutItem.subtitle as String
            val icon = shortcutItem.icon as String
            val type = ShortcutCategory.PERSONALIZE
            // The PERSONALIZE tag tells these entities apart from the STATIC ones built from JSON.
            val index = shortcutItem.index as Int

            shortcutList.add(ShortcutEntity(action, title, subtitle, icon, type, index))
        } catch (e: Exception) {
            QQLiveLog.e(TAG, "Failed to parse personalize shortcut: ${e.message}")
        }
    }

    if (shortcutList.size == 0) {
        return null
    }

    if (shortcutList.size > 1) {
        shortcutList.sortBy { element -> element.index }
    }

    return shortcutList
}
