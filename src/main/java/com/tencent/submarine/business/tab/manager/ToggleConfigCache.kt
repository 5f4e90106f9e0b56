/*
 * Keeps a process-wide map of toggle states. Each key is filled from TabManagerHelper on its first
 * lookup, and setToggleState can override it.
 */
package com.tencent.submarine.business.tab.manager

import java.util.concurrent.ConcurrentHashMap

/**
 * 缓存一些toggle配置
 */
object ToggleConfigCache {
    /**
     * 缓存toggle配置 key是toggle key，value是toggle状态
     */
    private val toggleMap = ConcurrentHashMap<String, Boolean>()

    /**
     * 获取toggle状态，未缓存时从TabManagerHelper读取并缓存
     */
    fun isToggleOn(key: String): Boolean {
        // Once a key is present, whether read or set, TabManagerHelper is no longer consulted for
        // it, so a value from setToggleState wins over later reads.
        if (!toggleMap.containsKey(key)) {
            toggleMap[key] = TabManagerHelper.isToggleOn(key)
        }
        return toggleMap[key]!!
    }

    /**
     * 设置toggle状态
     */
    fun setToggleState(key: String, state: Boolean) {
        toggleMap[key] = state
    }
}
