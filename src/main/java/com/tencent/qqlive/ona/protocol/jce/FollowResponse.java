/*
 * Holds the reply to a follow request as a JCE struct, with errCode required at tag 0 and every
 * other field optional. readFrom and writeTo use matching tags. A missing optional number keeps
 * the value the field held before the read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowResponse extends JceStruct {
    public int errCode = 0;
    public int followedNum = 0;
    public String msg = "";
    public int maxFollowNum = 0;
    public long toUserFansNum = 0;
    
    public FollowResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.followedNum = jceInputStream.read(this.followedNum, 1, false);
        this.maxFollowNum = jceInputStream.read(this.maxFollowNum, 2, false);
        this.toUserFansNum = jceInputStream.read(this.toUserFansNum, 3, false);
        // msg is declared second but sits at tag 4. The tag, not the field order, fixes its place
        // in the stream, so the tags in readFrom and writeTo must stay paired.
        this.msg = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.followedNum, 1);
        jceOutputStream.write(this.maxFollowNum, 2);
        jceOutputStream.write(this.toUserFansNum, 3);
        if (this.msg != null) {
            jceOutputStream.write(this.msg, 4);
        }
    }

	public FollowResponse(int errCode, int followedNum, int maxFollowNum, long toUserFansNum, String msg) {
		this.errCode = errCode;
		this.followedNum = followedNum;
		this.maxFollowNum = maxFollowNum;
		this.toUserFansNum = toUserFansNum;
		this.msg = msg;
	}
}
