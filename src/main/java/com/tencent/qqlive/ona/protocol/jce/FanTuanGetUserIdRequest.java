/*
 * Request struct for the fan group user id, sending one int flag as optional JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取粉团用户id
 */
public final class FanTuanGetUserIdRequest extends JceStruct {
	
	public int flag = 0;
	
	public FanTuanGetUserIdRequest() {
	}
	
	public void readFrom(JceInputStream jceInputStream) {
		this.flag = jceInputStream.read(this.flag, 0, false);
	}
	
	public void writeTo(JceOutputStream jceOutputStream) {
		// Tag 0 here must match the tag used by readFrom.
		jceOutputStream.write(this.flag, 0);
	}
	
	public FanTuanGetUserIdRequest(int flag) {
		this.flag = flag;
	}
	
}
