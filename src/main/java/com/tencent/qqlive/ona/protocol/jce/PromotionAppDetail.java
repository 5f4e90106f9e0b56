/*
 * Carries a promotion entry for an app: title and image URL strings, a tap Action, an AppInfo, two
 * report strings and a ResourceBannerItem, tagged 0 to 6. No field is required when read, and
 * writeTo skips any null field, so the encoded form may hold any subset of the seven tags. The
 * three static cache objects, set up once in the static block, are the templates readFrom passes
 * to the stream for the nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PromotionAppDetail extends JceStruct
{
	public static Action cache_action;
	public static AppInfo cache_appInfo;
	public static ResourceBannerItem cache_resourceBannerItem;
	public String title = "";
	public String imageUrl = "";
	public Action action = null;
	public AppInfo appInfo = null;
	public String reportKey = "";
	public String reportParams = "";
	public ResourceBannerItem resourceBannerItem = null;

	public PromotionAppDetail()
	{
	}

	public PromotionAppDetail(String title, String imageUrl, Action action, AppInfo appInfo, String reportKey, String reportParams, ResourceBannerItem resourceBannerItem) {
		this.title = title;
		this.imageUrl = imageUrl;
		this.action = action;
		this.appInfo = appInfo;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.resourceBannerItem = resourceBannerItem;
	}

	public void readFrom(JceInputStream stream) {
		this.title = stream.readString(0, false);
		this.imageUrl = stream.readString(1, false);
		// Each nested read passes the shared template rather than the instance field, so the
		// stream knows the type to decode even when the field is still null.
		this.action = ((Action)stream.read(cache_action, 2, false));
		this.appInfo = ((AppInfo)stream.read(cache_appInfo, 3, false));
		this.reportKey = stream.readString(4, false);
		this.reportParams = stream.readString(5, false);
		this.resourceBannerItem = ((ResourceBannerItem)stream.read(cache_resourceBannerItem, 6, false));
	}

	/**
	 * Writes go in ascending tag order, the same order readFrom reads them.
	 */
	public void writeTo(JceOutputStream stream) {
		if (this.title != null) {
			stream.write(this.title, 0);
		}
		if (this.imageUrl != null) {
			stream.write(this.imageUrl, 1);
		}
		if (this.action != null) {
			stream.write(this.action, 2);
		}
		if (this.appInfo != null) {
			stream.write(this.appInfo, 3);
		}
		if (this.reportKey != null) {
			stream.write(this.reportKey, 4);
		}
		if (this.reportParams != null) {
			stream.write(this.reportParams, 5);
		}
		if (this.resourceBannerItem != null)
			stream.write(this.resourceBannerItem, 6);
	}

	static {
		cache_action = new Action();

		cache_appInfo = new AppInfo();

		cache_resourceBannerItem = new ResourceBannerItem();
	}
}
