/*
 * Response struct for the unread count, mapping the error code, total count, newest message time
 * and that message's user to JCE tags 0 to 3. The first three are required when reading; the user
 * is optional and is written only when set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取未读消息数
 */
public final class FanTuanGetUnReadMsgCountResponse extends JceStruct {
	
	public int errCode = 0;
	//总未读消息数
	public int count = 0;
	//最新消息时间
	public long modifyTime = 0;
	//最新消息的用户
	public ActorInfo userInfo = null;
	
	public FanTuanGetUnReadMsgCountResponse() {
	}
	
	public void readFrom(JceInputStream jceInputStream) {
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.count = jceInputStream.read(this.count, 1, true);
		this.modifyTime = jceInputStream.read(this.modifyTime, 2, true);
		// A missing tag 3 leaves userInfo null, so callers must check it before use.
		this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 3, false);
	}
	
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.errCode, 0);
		jceOutputStream.write(this.count, 1);
		jceOutputStream.write(this.modifyTime, 2);
		if (null != this.userInfo) {
			jceOutputStream.write(this.userInfo, 3);
		}
	}
	
	public FanTuanGetUnReadMsgCountResponse(int errCode, int count, long modifyTime, ActorInfo userInfo) {
		this.errCode = errCode;
		this.count = count;
		this.modifyTime = modifyTime;
		this.userInfo = userInfo;
	}
	
	/**
	 * Static prototype handed to read() so it knows which struct type to build for tag 3; it is
	 * shared by every instance.
	 */
	public static ActorInfo cache_userInfo = new ActorInfo();
	
}
