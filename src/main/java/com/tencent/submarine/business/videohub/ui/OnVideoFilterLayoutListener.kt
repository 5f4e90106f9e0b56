package com.tencent.submarine.business.videohub.ui

/**
 * 筛选界面的监听事件
 */
interface OnVideoFilterLayoutListener {
    /**
     * 在需要确定高度的时候需要通过该回调来确定
     * @param height 高度
     * @param firstChannelId 第一个tab的id
     * @param firstChannelText 第一个tab的文案
     */
    fun onHeightCalculated(height: Int, firstChannelId: String, firstChannelText: String)

    /**
     * 点击槽位回调后的处理
     * @param channelId 槽位对应的id
     * @param channelText 槽位对应的文案
     */
    fun onTabSelect(channelId: String, channelText: String)

    /**
     * 搜索框的搜索点击事件
     */
    fun onSearchClick()

    /**
     * 返回按钮的点击事件
     */
    fun onBackClick()
}
