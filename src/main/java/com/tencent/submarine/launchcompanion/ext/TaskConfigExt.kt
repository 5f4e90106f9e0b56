/*
 * Reads a tab's JSON config string to get its display style and on/off switch, falling back to
 * defaults when the string is null, empty or not valid JSON.
 */
package com.tencent.submarine.launchcompanion.ext

import com.tencent.submarine.business.tab.manager.TabManagerHelper
import com.tencent.submarine.launchcompanion.BaseLaunchCompanionTask
import org.json.JSONException
import org.json.JSONObject

private const val TAB_CONFIG_STYLE = "style"

private const val TAB_CONFIG_SWITCH = "switch"

private const val TAB_CONFIG_DEFAULT_STYLE = "default"

/**
 * Because getString throws JSONException for a missing key, a missing style, an empty style and
 * bad JSON all give "default".
 */
fun BaseLaunchCompanionTask.getConfigStyle(tabKey: String): String {
    val tabConfigString = TabManagerHelper.getConfigString(tabKey)

    if (tabConfigString.isNullOrEmpty()) {
        return TAB_CONFIG_DEFAULT_STYLE
    }

    return try {
        JSONObject(tabConfigString).getString(TAB_CONFIG_STYLE).ifEmpty { TAB_CONFIG_DEFAULT_STYLE }
    } catch (e: JSONException) {
        e.printStackTrace()
        TAB_CONFIG_DEFAULT_STYLE
    }
}

/**
 * Null config, a missing key or bad JSON counts as on; otherwise only a switch of exactly 1 is on,
 * so 0 or 2 is off.
 */
fun BaseLaunchCompanionTask.isToggleOn(tabKey: String): Boolean {
    val tabConfigString = TabManagerHelper.getConfigString(tabKey)

    if (tabConfigString.isNullOrEmpty()) {
        return true
    }

    return try {
        val configState = JSONObject(tabConfigString).getInt(TAB_CONFIG_SWITCH)
        configState == 1
    } catch (e: JSONException) {
        e.printStackTrace()
        true
    }
}
