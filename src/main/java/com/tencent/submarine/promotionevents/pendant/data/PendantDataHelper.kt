/*
 * Parses a JSON config string, fetched by key through TabManagerHelper, into a PendantBannerState
 * that holds only pendants passing a visibility and completeness check, and returns null on any
 * parse error. Separately, it keeps an in-memory map of carousel keys the user has closed.
 */
package com.tencent.submarine.promotionevents.pendant.data

import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.tab.manager.TabManagerHelper
import org.json.JSONArray
import org.json.JSONObject

object PendantDataHelper {

    /**
     * Held in memory only, so closed flags reset when the process restarts; keys absent from the
     * map read as not closed.
     */
    private val closeMap = mutableMapOf<String, Boolean>()

    fun isClosedByUser(key: String): Boolean {
        return closeMap[key] ?: false
    }

    fun putClose(carouselKey: String, close: Boolean) {
        closeMap[carouselKey] = close
    }

    /**
     * Returns null when the fetched string cannot be parsed; an empty pendants array yields a
     * non-null state with an empty list.
     */
    fun loadConfigFromTab(key: String): PendantBannerState? {
        val string = TabManagerHelper.getConfigString(key)
        return parseConfig(string)
    }

    private fun parseConfig(config: String): PendantBannerState? {
        val resolveList = mutableListOf<PendantItemState>()
        try {
            QQLiveLog.i(TAG, "load from TAB, activity_pendants string: $config")
            val jsonObject = JSONObject(config)
            // optInt falls back to 0, so a missing flag makes the banner non-deletable.
            val isDeletable = jsonObject.optInt("is_deletable")
            // Unlike the opt calls, getJSONArray throws when pendants is absent, which lands in
            // the catch and returns null.
            val activityPendants: JSONArray = jsonObject.getJSONArray("pendants")
            val activityPendantSize = activityPendants.length()
            for (index in 0 until activityPendantSize) {
                // Array entries that are not objects are skipped rather than failing the whole
                // parse.
                val activityPendant = activityPendants.get(index) as? JSONObject
                if (activityPendant != null) {
                    val title = activityPendant.optString("title")
                    val activityIcon = activityPendant.optString("image_url")
                    val jumpUrl = activityPendant.optString("jump_url")
                    val isShow = activityPendant.optInt("is_show")
                    val displayDuration = activityPendant.optInt("display_duration")
                    val activityId = activityPendant.optString("id")
                    val scheduleList = arrayListOf<Long>()
                    val tips = activityPendant.optString("tips")
                    val finishDesc = activityPendant.optString("finish_desc")
                    val animImageUrl = activityPendant.optString("anim_image_url")
                    val defaultImageUrl = activityPendant.optString("default_image_url")
                    val schedule = activityPendant.optJSONArray("schedule")
                    if (schedule != null) {
                        for (index in 0 until schedule.length()) {
                            // Only entries read as Int are kept; strings or fractional numbers are
                            // dropped silently.
                            val scheduleTime = schedule.get(index) as? Int
                            if (scheduleTime != null) {
                                scheduleList.add(scheduleTime.toLong())
                            }
                        }
                    }
                    // Example: is_show 1, display_duration 5 and a non-blank title, image_url and
                    // jump_url keep the item, while display_duration 0 or a blank jump_url drops
                    // it. id, tips and the image fields are not checked.
                    if (isShow > 0 && displayDuration > 0 && title.isNotBlank() &&
                        activityIcon.isNotBlank() && jumpUrl.isNotBlank()
                    ) {
                        resolveList.add(
                            PendantItemState(
                                title = title,
                                imageUrl = activityIcon,
                                jumpUrl = jumpUrl,
                                displayDuration = displayDuration,
                                id = activityId,
                                scheduleList = scheduleList,
                                tips = tips,
                                finishDesc = finishDesc,
                                animImageUrl = animImageUrl,
                                defaultImageUrl = defaultImageUrl
                            )
                        )
                    }
                }
            }
            return PendantBannerState(isDeletable > 0, resolveList)
        } catch (ex: Exception) {
            QQLiveLog.i(TAG, "load from TAB, encounter error: ${ex.message}")
            return null
        }
    }

    const val TAG = "PendantDataHelper"
}
