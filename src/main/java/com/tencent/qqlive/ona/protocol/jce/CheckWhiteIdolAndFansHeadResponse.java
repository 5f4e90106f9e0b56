/*
 * Response holding a required common-result struct at tag 0, followed by an optional state struct
 * and two optional strings at tags 1 to 3. readFrom and writeTo walk the tags in the same
 * ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckWhiteIdolAndFansHeadResponse extends JceStruct
{
	/**
	 * Static templates shared by all instances fix the struct types decoded for tags 0 and 1.
	 */
	public static CommRsp cache_stCommRsp = new CommRsp();
	public static AccountState cache_stIdolState = new AccountState();

  	public CommRsp stCommRsp = null;
  	public AccountState stIdolState = null;
  	public String strKey1 = "";
  	public String strRewardUrl = "";

	public CheckWhiteIdolAndFansHeadResponse()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.stCommRsp = (CommRsp) jceInputStream.read(cache_stCommRsp, 0, true);
		this.stIdolState = (AccountState) jceInputStream.read(cache_stIdolState, 1, false);
		this.strKey1 = jceInputStream.readString(2, false);
		this.strRewardUrl = jceInputStream.readString(3, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Only stCommRsp is written without a null check, and each of the three optional fields is
		// left out of the output when it is null.
		jceOutputStream.write(this.stCommRsp, 0);
		if(this.stIdolState != null) {
			jceOutputStream.write(this.stIdolState, 1);
		}
		if(this.strKey1 != null) {
			jceOutputStream.write(this.strKey1, 2);
		}
		if(this.strRewardUrl != null) {
			jceOutputStream.write(this.strRewardUrl, 3);
		}
	}
    
	public CheckWhiteIdolAndFansHeadResponse(CommRsp stCommRsp, AccountState stIdolState, String strKey1, String strRewardUrl)
	{
		this.stCommRsp = stCommRsp;
		this.stIdolState = stIdolState;
		this.strKey1 = strKey1;
		this.strRewardUrl = strRewardUrl;
	}
}
