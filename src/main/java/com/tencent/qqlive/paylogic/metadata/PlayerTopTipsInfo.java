/*
 * Serializable banner data: one line of text and a left-side image URL.
 */
package com.tencent.qqlive.paylogic.metadata;

import java.io.Serializable;

public final class PlayerTopTipsInfo implements Serializable {

	public String  topTips = "";//横幅文字
	public String  leftImageUrl = "";//横幅左侧图片

}
