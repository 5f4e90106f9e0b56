package com.tencent.qqlive.modules.vb.platforminfo.listeners;

/**
 * 渠道号变化监听器
 * 当渠道号发生变化时，会回调此接口
 */
public interface ChannelIdListener {
	/**
	 * 渠道号发生变化时回调此方法
	 * @param channelId 最新渠道号值
	 */
	void onChannelIdChanged(int channelId);
}
