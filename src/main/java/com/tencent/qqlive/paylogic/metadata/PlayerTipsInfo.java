/*
 * Serializable tip data for the player area: left text, an optional highlighted part with its
 * action, a tip identifier and reporting values.
 */
package com.tencent.qqlive.paylogic.metadata;

import com.tencent.qqlive.pay.metadata.Action;

import java.io.Serializable;

public final class PlayerTipsInfo implements Serializable {

	public String   strTips = "";//播放位tips,为左侧文本
	public String   highlightMsg = "";//红色高亮tips，前端显示文案为？tipMsg，？内为highlightMsg；若Action为空则不显示?，直接显示highlightMsg；highlightMsg为null或highlightMsg.equalsIgnoreCase("")则不显示红色高亮tips
	/**
	 * Defaults to null, so the highlight text is shown without the wrapper unless an action is
	 * set.
	 */
	public Action   highlightAction = null;//红色高亮tips链接，触发动作为view
	public String   tipsId = "";	//tips统一标识Id
	public String   reportKey = "";	//上报key
	public String reportParams = "";//上报参数
}
