/*
 * Wraps a single introduction string at required tag 0, which writeTo writes unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveIntroduction extends JceStruct {
	
	public String introduction = "";
	
	
	public ONALiveIntroduction() {
	}
	
	public void readFrom(JceInputStream jceInputStream) {
		// Required, so a message without tag 0 fails to decode.
		introduction = jceInputStream.readString(0, true);
	}
	
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(introduction, 0);
	}
	
	public ONALiveIntroduction (String introduction) {
		this.introduction = introduction;
	}
	
}
