/*
 * Holds ad playback details: an ad id, a play duration as a long and an int ad type, all optional
 * at tags 0–2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 
 * 广告播放信息
 *
 */
public final class DynamicAdInfo extends JceStruct {
	public static int cache_adType;
	private static final long serialVersionUID = 0L;

	@Nullable
	public String adId = "";
	public long adPlayDuration = 0L;
	public int adType = 0;

	public DynamicAdInfo () {
	}

	public DynamicAdInfo (
		String adId,
		long adPlayDuration,
		int adType)
	{
		this.adId = adId;
		this.adPlayDuration = adPlayDuration;
		this.adType = adType;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		// adId is marked @Nullable because an absent tag 0 can leave it null after decoding, and
		// writeTo skips it in that case.
		this.adId = paramJceInputStream.readString(0, false);
		this.adPlayDuration = paramJceInputStream.read(this.adPlayDuration, 1, false);
		this.adType = paramJceInputStream.read(this.adType, 2, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		if (null != this.adId) {
			paramJceOutputStream.write(this.adId, 0);
		}
		// Duration and type are primitives, so they are always written, even at their default of
		// 0.
		paramJceOutputStream.write(this.adPlayDuration, 1);
		paramJceOutputStream.write(this.adType, 2);
	}

}
