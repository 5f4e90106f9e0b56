package com.tencent.submarine.ui.adapter

import java.util.HashSet

/**
 * 管理首页Tab的气泡状态。
 */
object ChannelBubbleManager {
    /**
     * Held only in memory, so clicked tabs are forgotten after a process restart. Adding a tab
     * twice is ignored.
     */
    private val bubbleDisabledSet = HashSet<Int>()
    /**
     * 添加到记录中。
     *
     * @param tabId 添加该频道的唯一标识。
     * @return true if this set did not already contain the specified clicked bubbles
     */
    fun addToClickedBubbles(tabId: Int) = bubbleDisabledSet.add(tabId)
    /**
     * 判断该频道的气泡是否被点击。
     *
     * @param tabId TabId。
     * @return 该频道的气泡是否被点击。
     */
    fun isBubbleClicked(tabId: Int) = bubbleDisabledSet.contains(tabId)
}
