/*
 * Decodes and encodes a reply holding an error code under tag 0 and an optional PrItem under tag
 * 1, in JCE tagged form.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InnerAdToastResponse extends JceStruct
{
	private static final long serialVersionUID = 0;
	/**
	 * Prototype that only names the struct type to decode for tag 1.
	 */
	public static PrItem cache_item = new PrItem();
	public int errCode = 0;
	@Nullable
	public PrItem item = null;

	public InnerAdToastResponse()
	{
	}

	public InnerAdToastResponse(int errCode, PrItem item)
	{
		this.errCode = errCode;
		this.item = item;
	}

	public void readFrom(JceInputStream readIs)
	{
		// Tag 0 is required, so input without it fails to decode, while item may be absent.
		this.errCode = readIs.read(this.errCode, 0, true);
		this.item = (PrItem)readIs.read(cache_item, 1, false);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.errCode, 0);
		if (this.item != null)
		{
			writeOs.write(this.item, 1);
		}
	}
}
