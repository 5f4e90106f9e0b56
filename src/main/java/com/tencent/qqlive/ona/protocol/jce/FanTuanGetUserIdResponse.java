/*
 * Response struct returning an error code and the fan group user id, both under required JCE tags
 * 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取粉团用户id
 */
public final class FanTuanGetUserIdResponse extends JceStruct {
	
	public int errCode = 0;
	//粉团用户id
	public String fanTuanUserId = "";
	
	public FanTuanGetUserIdResponse() {
	}
	
	public void readFrom(JceInputStream jceInputStream) {
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		// Required string: decoding fails if tag 1 is missing.
		this.fanTuanUserId = jceInputStream.readString(1, true);
	}
	
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.errCode, 0);
		// Written with no null check, so fanTuanUserId must be set before encoding.
		jceOutputStream.write(this.fanTuanUserId, 1);
	}
	
	public FanTuanGetUserIdResponse(int errCode, String fanTuanUserId) {
		this.errCode = errCode;
		this.fanTuanUserId = fanTuanUserId;
	}
	
}
