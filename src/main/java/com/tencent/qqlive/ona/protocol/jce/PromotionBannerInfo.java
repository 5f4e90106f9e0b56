/*
 * Describes a promotion banner: a required tap Action at tag 0, then optional tapTitle, title,
 * subTitle and imageUrl strings at tags 1 to 4, and an int type at tag 5. The static
 * cache_tapAction, created in the static block, is the template used to decode tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PromotionBannerInfo extends JceStruct
{
	public static Action cache_tapAction;
	public Action tapAction = null;
	public String tapTitle = "";
	public String title = "";
	public String subTitle = "";
	public String imageUrl = "";
	public int type = 0;

	public PromotionBannerInfo()
	{
	}

	public PromotionBannerInfo(Action tapAction, String tapTitle, String title, String subTitle, String imageUrl, int type) {
		this.tapAction = tapAction;
		this.tapTitle = tapTitle;
		this.title = title;
		this.subTitle = subTitle;
		this.imageUrl = imageUrl;
		this.type = type;
	}

	public void readFrom(JceInputStream stream) {
		// tapAction is the only field read with the required flag, and writeTo likewise writes it
		// on every call.
		this.tapAction = ((Action)stream.read(cache_tapAction, 0, true));
		this.tapTitle = stream.readString(1, false);
		this.title = stream.readString(2, false);
		this.subTitle = stream.readString(3, false);
		this.imageUrl = stream.readString(4, false);
		this.type = stream.read(this.type, 5, false);
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.tapAction, 0);
		if (this.tapTitle != null) {
			stream.write(this.tapTitle, 1);
		}
		if (this.title != null) {
			stream.write(this.title, 2);
		}
		if (this.subTitle != null) {
			stream.write(this.subTitle, 3);
		}
		if (this.imageUrl != null) {
			stream.write(this.imageUrl, 4);
		}
		// type is a primitive and so is written on every call, even when it holds 0.
		stream.write(this.type, 5);
	}

	static {
		cache_tapAction = new Action();
	}
}
