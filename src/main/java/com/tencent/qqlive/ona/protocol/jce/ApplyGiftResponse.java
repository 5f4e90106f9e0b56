/*
 * Carries the result of a gift application, JCE tags 0 to 3: an error code, the gift item, a rank
 * and a product type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 申请礼物响应
 */
public final class ApplyGiftResponse extends JceStruct
{
	// 错误码
	public int errCode = 0;

	// 礼物信息
	public LiveGiftItem giftItem = null;

	// 排名
	public long rank = 0L;

	// 商品类型
	public int productType = 0;


	public ApplyGiftResponse()
	{
	}

	public void readFrom(JceInputStream _os)
	{
		errCode = _os.read(errCode, 0, true);
		// The shared static cache_giftItem is handed to the reader as the template for decoding
		// the nested struct at optional tag 1.
		giftItem = (LiveGiftItem) _os.read(cache_giftItem, 1, false);
		rank = _os.read(rank, 2, false);
		productType = _os.read(productType, 3, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(errCode, 0);
		if (null != giftItem)
		{
			_os.write(giftItem, 1);
		}
		_os.write(rank, 2);
		_os.write(productType, 3);
	}

	public ApplyGiftResponse(int errCode, LiveGiftItem giftItem, long rank, int productType)
	{
		this.errCode = errCode;
		this.giftItem = giftItem;
		this.rank = rank;
		this.productType = productType;
	}

	public static LiveGiftItem cache_giftItem = new LiveGiftItem();
}
