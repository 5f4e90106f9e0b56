package com.tencent.qqlive.modules.qadsdk.export;

/**
 * Feed通用卡片业务层，与SDK共用的热区服务
 */
public interface IQADFocusHostService {

	/**
	 * 开始滚动
	 *
	 * @param userCall 是否用户操作
	 */
	void startAutoScroll(boolean userCall);

	/**
	 * 停止滚动
	 */
	void stopAutoScroll();

	/**
	 * 显示联动按钮
	 */
	void showLinkageButton();

	/**
	 * 显示负反馈弹窗
	 */
	void showNegativeFeedbackDialog();

	/**
	 * 暂停播放
	 */
	void focusPausePlay();

	/**
	 * 停止播放
	 */
	void focusStopPlay();

	/**
	 * 重新开始播放
	 */
	void focusResumePlay();

	/**
	 * 重新播放
	 */
	void focusReplay();

	/**
	 * 执行部分播放视频的逻辑
	 */
	void focusPartialPlay();

	/**
	 * 进入沉浸式
	 */
	void enterImmersiveMode();

	/**
	 * 更新ActionButton文案
	 *
	 * @param text 显示文案
	 */
	void updateActionButtonText(String text);

}
