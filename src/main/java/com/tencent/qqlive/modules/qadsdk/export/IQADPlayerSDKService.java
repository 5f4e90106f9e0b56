package com.tencent.qqlive.modules.qadsdk.export;

import android.view.View;

import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.QADVideoData;

/**
 * 通用卡片服务，与SDK间共用的播放器服务
 */
public interface IQADPlayerSDKService {

	/**
	 * 通知外部控制链接的跳转
	 */
	void reLoadPage();

	/**
	 * 作为播放器上报的首帧渲染承载view，需要通知rangesdk
	 * @return View view
	 */
	View getPlayDisplayView();

	/**
	 * 获取视频播放时的listener，用于动态绑定上报
	 * @return IQADPlayerListener 播放回调事件的监听
	 */
	IQADPlayerListener getQADPlayerListener();

	/**
	 * 获取feed卡广告中视频相关的数据，业务方根据此初始化播放器中的信息
	 * @return
	 */
	QADVideoData getQADVideoData();


	/**
	 * 是否处于小窗播放模式
	 * @return 返回是否小窗
	 */
	boolean isFloatMode();

	/**
	 * 获取播放器的视频容器的ID来判断是否为同一个播放器
	 * @return 返回视频容器的ID
	 */
	int getAnchorViewId();
}
