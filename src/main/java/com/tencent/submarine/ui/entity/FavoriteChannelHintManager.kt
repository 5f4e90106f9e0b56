/*
 * Decides whether the favorite channel hint shows, by comparing a remote tab config count with a
 * stored display counter keyed by app version. On first access the counter is read once into
 * count; if it is below the configured count, the stored value is incremented, while checks in
 * this process keep the earlier snapshot.
 */
package com.tencent.submarine.ui.entity

import com.tencent.submarine.basic.basicapi.utils.DeviceUtil
import com.tencent.submarine.basic.kvimpl.KV
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.tab.manager.TabManagerHelper

import org.json.JSONObject

/**
 * 关注频道入口气泡提示类
 * 记录已经展示的次数和读取TAB动态配置
 */
object FavoriteChannelHintManager {

    // 进行KV存储的开关版本
    private const val KEY_PREFIX = "kv_favorite_channel_notice_count"
    /**
     * Including the version name restarts the counter for every app version.
     */
    private val key by lazy { "${KEY_PREFIX}_${DeviceUtil.getVersionName()}" }
    private const val TAG = "FavoriteChannelHintManager"

    private val config by lazy {
        parseConfig()
    }
    private val count = getKVShowCount()

    init {
        if (isNeedShowHint()) {
            increaseCount()
        }
        QQLiveLog.i(TAG, "configCount: ${config.count}, count:$count, imageUrl:${getImageUrl()}, isNeedShowHint:${isNeedShowHint()}, key:$key")
    }

    /**
     * 被展示的次数
     */
    private fun getKVShowCount(): Int {
        return KV.getInteger(key, 0)
    }

    private fun getTABConfig(): String {
        return TabManagerHelper.getConfigString("config_favorite_notice_count")
    }

    private fun increaseCount() {
        KV.put(key, getKVShowCount() + 1)
    }

    internal fun parseConfig(): FavoriteChannelHintConfig {
        return try {
            val config = getTABConfig()
            val json = JSONObject(config)
            // optInt yields 0 for a missing count, and any parse failure returns defaults with
            // count 0, so the hint stays off.
            val count = json.optInt("count")
            val imageUrl = json.optString("image_url")
            FavoriteChannelHintConfig(
                count,
                imageUrl
            )
        } catch (e: Exception) {
            FavoriteChannelHintConfig()
        }
    }

    /**
     * 气泡图片地址
     */
    fun getImageUrl(): String {
        return config.image_url
    }

    /**
     * 是否该展示气泡
     */
    fun isNeedShowHint(): Boolean {
        // For example, a config count of 3 and a stored count of 2 gives true and the store
        // becomes 3; the next process reads 3 and gets false.
        return config.count > count
    }
}
