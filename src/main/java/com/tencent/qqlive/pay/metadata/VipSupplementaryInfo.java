/*
 * Serializable pair nested in VipUserInfo: a flag, true by default, saying whether the title has
 * supplementary VIP content, and the image url for that marker.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

/**
 * 腾讯VIP影片补充信息
 *
 */
public final class VipSupplementaryInfo implements Serializable {

	//影片是否补充了腾讯VIP影片
	public boolean isSupplementaryVip = true;
	public String iconUrl = "";//补充了腾讯VIP影片的标识的图片url
	
	public VipSupplementaryInfo() {
	}
	
	public VipSupplementaryInfo(boolean isSupplementaryVip, String iconUrl) {
		this.isSupplementaryVip = isSupplementaryVip;
		this.iconUrl = iconUrl;
	}
}
