/*
 * Response pairing a required error code at tag 0 with an optional VipUserInfo at tag 1. The
 * nested struct decodes through the shared static template and is left out of writeTo when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipUserInfoResponse extends JceStruct
{
	/**
	 * Template shared by every instance and reused on each readFrom.
	 */
	public static VipUserInfo cache_vipUserInfo = new VipUserInfo();

	public VipUserInfoResponse()
	{
		this.errCode = 0;
		this.vipUserInfo = null;
	}
	public VipUserInfoResponse(int errCode, VipUserInfo vipUserInfo)
	{
		this.errCode = 0;
		this.vipUserInfo = null;
		this.errCode = errCode;
		this.vipUserInfo = vipUserInfo;
	}
	@Override
	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.vipUserInfo = (VipUserInfo)stream.read(cache_vipUserInfo, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		if (this.vipUserInfo != null) {
			stream.write(this.vipUserInfo, 1);
		}
	}

	public int errCode;
	public VipUserInfo vipUserInfo;
}
