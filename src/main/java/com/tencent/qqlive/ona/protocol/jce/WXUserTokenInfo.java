/*
 * Holds a user's nickname, face image URL, open id, access and refresh tokens, and the access
 * token's expiry time, moved through JCE tags 0 to 5. Every tag is optional on read. The five
 * strings are written only when non-null, while the expiry time is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WXUserTokenInfo extends JceStruct
{

	public WXUserTokenInfo()
	{
		this.wxNickName = "";
		this.wxFaceImageUrl = "";
		this.wxOpenId = "";
		this.accessToken = "";
		this.refreshToken = "";
		this.accessTokenExpireTime = 0L;
	}
	public WXUserTokenInfo(String wxNickName, String wxFaceImageUrl, String wxOpenId, String accessToken, String refreshToken, long accessTokenExpireTime)
	{
		this.wxNickName = "";
		this.wxFaceImageUrl = "";
		this.wxOpenId = "";
		this.accessToken = "";
		this.refreshToken = "";
		this.accessTokenExpireTime = 0L;
		this.wxNickName = wxNickName;
		this.wxFaceImageUrl = wxFaceImageUrl;
		this.wxOpenId = wxOpenId;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.accessTokenExpireTime = accessTokenExpireTime;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.wxNickName = stream.readString(0, false);
		this.wxFaceImageUrl = stream.readString(1, false);
		this.wxOpenId = stream.readString(2, false);
		// readString takes no fallback value, unlike the long read below, so the empty-string
		// constructor defaults are not what fills a missing string tag.
		this.accessToken = stream.readString(3, false);
		this.refreshToken = stream.readString(4, false);
		this.accessTokenExpireTime = stream.read(this.accessTokenExpireTime, 5, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		if (this.wxNickName != null) {
			stream.write(this.wxNickName, 0);
		}

		if (this.wxFaceImageUrl != null) {
			stream.write(this.wxFaceImageUrl, 1);
		}

		if (this.wxOpenId != null) {
			stream.write(this.wxOpenId, 2);
		}

		if (this.accessToken != null) {
			stream.write(this.accessToken, 3);
		}

		if (this.refreshToken != null) {
			stream.write(this.refreshToken, 4);
		}

		// The expiry is a primitive and goes out on every call, as 0 when never set.
		stream.write(this.accessTokenExpireTime, 5);
	}

	public String wxNickName;
	public String wxFaceImageUrl;
	public String wxOpenId;
	public String accessToken;
	public String refreshToken;
	public long accessTokenExpireTime;
}
