/*
 * Contract for an item that can host playback. It supplies the view used to measure exposure, the
 * view that holds the player, the play key and parameters, an optional nested supplier, and hooks
 * for the manager and player events.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.view.View;

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;

public interface IAttachableItem {

	/**
	 * A common threshold value. ExposureRateSorter counts an item as playable when its exposure
	 * rate is at least getPlayableExposureRate; at 2/3, two thirds of the exposure anchor view
	 * must be visible.
	 */
	float PLAYABLE_EXPOSURE_RATE = 2 / 3f;

	/**
	 * 获取曝光率计算View
	 */
	View getExposureRateAnchorView();

	/**
	 * 获取挂载容器View
	 */
	View getAnchorView();

	/**
	 * 是否悬浮模式
	 */
	boolean isFloatMode();

	/**
	 * 获取可以播放的曝光率
	 */
	float getPlayableExposureRate();

	/**
	 * 获取播放Key
	 */
	String getPlayKey();

	/**
	 * 获取播放器参数
	 *
	 * @return
	 */
	ViewPlayParams getPlayParams();

	/**
	 * 获取下级的IAttachableSupplier，如果没有就会返回null
	 */
	IAttachableSupplier getSubIAttachableSupplier();

	/**
	 * 获取其他补充，如 videoCompletionAction 等数据
	 */
	Object getPlayerStateCallback();

	/**
	 * 获取是否能够连播
	 */
	boolean canPlayNext();

	/**
	 * 绑定 AttachPlayManager
	 */
	void bindAttachPlayManager(AttachPlayManager attachPlayManager);

	/**
	 * 绑定播放器状态事件回调
	 */
	void onBindPlayerEventHandler(IPlayerEventHandler playerEventHandler);
}
