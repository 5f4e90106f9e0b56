/*
 * Describes one light-up effect as a JCE struct of eight strings under tags 0 to 7, and readFrom
 * and writeTo must keep those tags in step. Only effectId (tag 0) is required: it is read with the
 * required flag and written unconditionally, while the other seven strings are written only when
 * they are non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveLightEffectInfo extends JceStruct{
	
	/**
	 * 点亮效果标识，颜色、动效
	 */
	public String effectId = "";
	
	/**
	 * 点亮艺人id
	 */
	public String starId = "";
	
	/**
	 * 艺人广告图片url
	 */
	public String adImageUrl = "";
	
	/**
	 * 艺人名字
	 */
	public String starName = "";
	
	/**
	 * 艺人头像url
	 */
	public String starHeadUrl = "";
	
	/**
	 * 直播点亮title
	 */
	public String title = "";
	
	/**
	 * 直播点亮subtitle
	 */
	public String subTitle = "";
	
	/**
	 * 直播点亮效果资源url
	 */
	public String effectH5Url = "";

	public LiveLightEffectInfo() {
	}

	/**
	 * Assigns all eight strings in tag order; any of tags 1 to 7 may be null, because writeTo then
	 * omits that tag.
	 */
	public LiveLightEffectInfo(String effectId, String starId, String adImageUrl, String starName, String starHeadUrl, String title, String subTitle, String effectH5Url) {
		this.effectId = effectId;
		this.starId = starId;
		this.adImageUrl = adImageUrl;
		this.starName = starName;
		this.starHeadUrl = starHeadUrl;
		this.title = title;
		this.subTitle = subTitle;
		this.effectH5Url = effectH5Url;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.effectId = _is.readString(0, true);
		this.starId = _is.readString(1, false);
		this.adImageUrl = _is.readString(2, false);
		this.starName = _is.readString(3, false);
		this.starHeadUrl = _is.readString(4, false);
		this.title = _is.readString(5, false);
		this.subTitle = _is.readString(6, false);
		this.effectH5Url = _is.readString(7, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.effectId, 0);
		// A null string here drops tag 1 from the output instead of writing an empty value, so a
		// reader sees the tag as absent.
		if (this.starId != null) {
			_os.write(this.starId, 1);
		}
		if (this.adImageUrl != null) {
			_os.write(this.adImageUrl, 2);
		}
		if (this.starName != null) {
			_os.write(this.starName, 3);
		}
		if (this.starHeadUrl != null) {
			_os.write(this.starHeadUrl, 4);
		}
		if (this.title != null) {
			_os.write(this.title, 5);
		}
		if (this.subTitle != null) {
			_os.write(this.subTitle, 6);
		}
		if (this.effectH5Url != null) {
			_os.write(this.effectH5Url, 7);
		}
	}
}
