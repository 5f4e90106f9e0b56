/*
 * Holds a live follow entry as a JCE struct. It has a required VideoAttentItem at tag 0 and three
 * optional strings, a title and two prices, at tags 1 to 3. writeTo writes tag 0 unconditionally
 * and the strings only when non-null, in the same tag order that readFrom reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveAttent extends JceStruct {

	public static VideoAttentItem cache_attentItem = new VideoAttentItem();

	//视频item
	public VideoAttentItem attentItem = null;
	//直播关注标题
	public String attentTitle = "";
	//原始价格
	public String origPrice = "";
	//当前价格
	public String price = "";

	public ONALiveAttent() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		// Tag 0 is required, and cache_attentItem serves only as the type template for the decode.
		attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 0, true);
		attentTitle = jceInputStream.readString(1, false);
		origPrice = jceInputStream.readString(2, false);
		price = jceInputStream.readString(3, false);
	}

	public void writeTo(JceOutputStream output) {
		// Written without a null check, mirroring the required read, so attentItem must be set
		// before encoding.
		output.write(attentItem, 0);
		if (null != attentTitle) {
			output.write(attentTitle, 1);
		}
		if (null != origPrice) {
			output.write(origPrice, 2);
		}
		if (null != price) {
			output.write(price, 3);
		}
	}

	public ONALiveAttent(VideoAttentItem attentItem, String attentTitle, String origPrice, String price) {
		this.attentItem = attentItem;
		this.attentTitle = attentTitle;
		this.origPrice = origPrice;
		this.price = price;
	}
	
}
