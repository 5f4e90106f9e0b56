/*
 * Wraps one optional ad order item under JCE tag 0. writeTo omits the tag when the item is null,
 * matching the Nullable marker on the field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BrandRewardAdItem extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * This is a static prototype that tells the stream which struct type to decode for tag 0.
	 */
	public static AdOrderItem cache_adOrderItem = new AdOrderItem();
	
	@Nullable
	public AdOrderItem adOrderItem = null;

	public BrandRewardAdItem()
	{
	}

	public BrandRewardAdItem(AdOrderItem adOrderItem)
	{
		this.adOrderItem = adOrderItem;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// When tag 0 is absent, the stream returns the value passed in rather than a newly decoded
		// item.
		adOrderItem = (AdOrderItem)jceInputStream.read(cache_adOrderItem, 0, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (adOrderItem != null) 
		{
			jceOutputStream.write(adOrderItem, 0);
		}
	}

}
