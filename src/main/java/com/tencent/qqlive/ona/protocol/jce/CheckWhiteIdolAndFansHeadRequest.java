/*
 * Request with a required account struct at tag 0 and an optional video struct at tag 1, encoded
 * with JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckWhiteIdolAndFansHeadRequest extends JceStruct
{
	public static AccountInfo cache_stIdolAccount = new AccountInfo();
	public static VideoInfo cache_stVideoInfo = new VideoInfo();

  	public AccountInfo stIdolAccount = null;
  	public VideoInfo stVideoInfo = null;

	public CheckWhiteIdolAndFansHeadRequest()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		// Tag 0 is required, so decoding raises an error if the stream lacks it, while tag 1 may
		// be missing.
		this.stIdolAccount = (AccountInfo) jceInputStream.read(cache_stIdolAccount, 0, true);
		this.stVideoInfo = (VideoInfo) jceInputStream.read(cache_stVideoInfo, 1, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// stIdolAccount is written unconditionally, so it must be non-null here.
		jceOutputStream.write(this.stIdolAccount, 0);
		if(this.stVideoInfo != null) {
			jceOutputStream.write(this.stVideoInfo, 1);
		}
	}
    
	public CheckWhiteIdolAndFansHeadRequest(AccountInfo stIdolAccount, VideoInfo stVideoInfo)
	{
		this.stIdolAccount = stIdolAccount;
		this.stVideoInfo = stVideoInfo;
	}
}
