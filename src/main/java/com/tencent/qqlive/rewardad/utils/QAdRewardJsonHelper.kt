/*
 * Copies the "point_items" JSON array into a list of strings. A missing key, a non-array value or
 * a non-string element is caught, and the list returns whatever items were already collected,
 * possibly none.
 */
package com.tencent.qqlive.rewardad.utils

import org.json.JSONObject

object QAdRewardJsonHelper {

    private const val POINT_ITEMS = "point_items"

    // 从JsonObject 获取解锁list
    fun getBrandRewardUnlockList(jsonObject: JSONObject): List<String> {
        val items: MutableList<String> = ArrayList()
        try {
            val jsonArray = jsonObject.getJSONArray(POINT_ITEMS)
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray[i] as String
                items.add(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return items
    }
}
