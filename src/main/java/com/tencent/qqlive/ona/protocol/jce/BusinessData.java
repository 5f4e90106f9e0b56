/*
 * Pairs a business type name with an opaque byte payload for that type, under JCE tags 0 and 1.
 * Both tags are required on read and both are written without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessData extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * This one-element array serves only as a type hint, so the stream decodes tag 1 as a byte
	 * array. The static block fills it once, when the class loads.
	 */
	public static byte[] cache_data;
	
	static 
	{
		cache_data = new byte[1];
		cache_data[0] = 0;
	}
	
	/**
	 * 业务类型
	 */
	@Nullable
	public String businessType = "";
	
	/**
	 * 每个业务类型需要传输的数据
	 */
	@Nullable
	public byte[] data = null;

	public BusinessData()
	{
	}

	public BusinessData(String businessType, byte[] data)
	{
		this.businessType = businessType;
		this.data = data;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		businessType = jceInputStream.readString(0, true);
		// The payload is required, so a stream lacking tag 1 fails to decode.
		data = jceInputStream.read(cache_data, 1, true);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(businessType, 0);
		jceOutputStream.write(data, 1);
	}

}
