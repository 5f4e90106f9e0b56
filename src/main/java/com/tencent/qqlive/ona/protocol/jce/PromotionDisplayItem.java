/*
 * Holds a display item made of image URL, title and subtitle strings and an optional
 * ElementReportData, at JCE tags 0 to 3, all of them optional. The @Nullable marks match how the
 * code treats these fields: readFrom reads every tag with the required flag off and writeTo skips
 * nulls, so callers must handle any of them being null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PromotionDisplayItem extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Template created in the static block and handed to the stream, so that tag 3 is decoded as
	 * ElementReportData.
	 */
	public static ElementReportData cache_elementReportData;

	@Nullable
	public String imageUrl = "";

	@Nullable
	public String title = "";

	@Nullable
	public String subTitle = "";

	@Nullable
	public ElementReportData elementReportData = null;

	public PromotionDisplayItem()
	{
	}

	/**
	 * Stores each argument as given, null included; writeTo then leaves out any tag whose value is
	 * null.
	 */
	public PromotionDisplayItem(@Nullable String imageUrl, @Nullable String title, @Nullable String subTitle, @Nullable ElementReportData elementReportData) {
		this.imageUrl = imageUrl;
		this.title = title;
		this.subTitle = subTitle;
		this.elementReportData = elementReportData;
	}

	public void readFrom(JceInputStream stream) {
		this.imageUrl = stream.readString(0, false);
		this.title = stream.readString(1, false);
		this.subTitle = stream.readString(2, false);
		this.elementReportData = ((ElementReportData)stream.read(cache_elementReportData, 3, false));
	}

	public void writeTo(JceOutputStream stream) {
		if (this.imageUrl != null) {
			stream.write(this.imageUrl, 0);
		}
		if (this.title != null) {
			stream.write(this.title, 1);
		}
		if (this.subTitle != null) {
			stream.write(this.subTitle, 2);
		}
		if (this.elementReportData != null)
			stream.write(this.elementReportData, 3);
	}

	static {
		cache_elementReportData = new ElementReportData();
	}
}
