/*
 * Encodes a follower count as a required long at tag 0 and an optional title string at tag 1,
 * which is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveAttentNumber extends JceStruct {
	
	// 关注人数
	public long attentNumber = 0L;
	// 直播用语 (如：正在关注直播情况)
	public String title = "";
	
	
	public ONALiveAttentNumber() {
	}
	
	public void readFrom(JceInputStream jceInputStream) {
		// The current value is passed as the default for the long read. Because the tag is
		// required, a missing count makes decoding fail instead of keeping that default.
		attentNumber = jceInputStream.read(attentNumber, 0, true);
		title = jceInputStream.readString(1, false);
	}
	
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(attentNumber, 0);
		if (title != null) {
			jceOutputStream.write(title, 1);
		}
	}
	
	public ONALiveAttentNumber (long attentNumber, String title) {
		this.attentNumber = attentNumber;
		this.title = title;
	}
	
}
