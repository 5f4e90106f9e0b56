package com.tencent.qqlive.modules.qadsdk.export;

import android.view.View;

import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;

/**
 * 通用卡片服务，与SDK间共用的热区、小窗服务
 */
public interface IQADFocusSDKService {

	//************************************* focus Based qad_action action Begin ******************************************************

	/**
	 * 上传更新点击信息
	 * @param clickExtraInfo 点击所需信息
	 */
	void updateClickInfo(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

	/**
	 * 执行主标题点击上报
	 */
	void onTitleClick();

	/**
	 * 执行主副标题点击上报
	 */
	void onSubTitleClick();

	/**
	 * 取消立即曝光计时
	 */
	void cancelImmediateScroll();

	/**
	 * 在标准上报中添加aria_selected
	 * @param aria_selected 标准上报中新增参数
	 */
	void onSelect(boolean aria_selected);

	/**
	 * 显示负反馈弹窗
	 * @param dialog
	 * @param target
	 */
	void feedbackShow(IQADFeedBackDialog dialog, View target);

	//************************************* exp Based qad_action action End ******************************************************

	void brokenVideoExposureVrReport();

	/**
	 * source is an int code whose values are defined by the implementation.
	 */
	void brokenVideoNoneExposureVrReport(int source);

	/**
	 * clickArea is an int code naming the tapped region of the float area.
	 */
	void brokenVideoFloatAreaClickVrReport(int clickArea);

	/**
	 * This is reported apart from the area clicks above.
	 */
	void brokenVideoFloatCloseBtnClickVrReport();

}
