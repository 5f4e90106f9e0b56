/*
 * Encodes and decodes a gift-present parameter made of a data key, an optional nested ShareItem, a
 * description and a unit, tagged 0 to 3. Every field is optional on both sides: readFrom reads
 * each one with the required flag off, and writeTo skips any that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PresentGiftParam extends JceStruct
{
	/**
	 * Template created once in the static block and passed to the stream, so that it decodes tag 1
	 * as a ShareItem.
	 */
	public static ShareItem cache_shareItem;
	public String propsDataKey = "";
	public ShareItem shareItem = null;
	public String desc = "";
	public String unit = "";

	public PresentGiftParam()
	{
	}

	public PresentGiftParam(String propsDataKey, ShareItem shareItem, String desc, String unit) {
		this.propsDataKey = propsDataKey;
		this.shareItem = shareItem;
		this.desc = desc;
		this.unit = unit;
	}

	public void readFrom(JceInputStream stream) {
		this.propsDataKey = stream.readString(0, false);
		// The shared template, not this.shareItem, is passed in, so the type is known even while
		// the instance field is null.
		this.shareItem = ((ShareItem)stream.read(cache_shareItem, 1, false));
		this.desc = stream.readString(2, false);
		this.unit = stream.readString(3, false);
	}

	public void writeTo(JceOutputStream stream) {
		if (this.propsDataKey != null) {
			stream.write(this.propsDataKey, 0);
		}
		if (this.shareItem != null) {
			stream.write(this.shareItem, 1);
		}
		if (this.desc != null) {
			stream.write(this.desc, 2);
		}
		if (this.unit != null)
			stream.write(this.unit, 3);
	}

	static {
		cache_shareItem = new ShareItem();
	}
}
