/*
 * Holds the fields of a gift-application request and converts them to and from a JCE tagged
 * stream. readFrom and writeTo give each field the same numeric tag, 0 through 9, so the two
 * methods must be edited together. A field's place in the stream is set by its tag, not by the
 * order in which it is declared.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 申请礼物请求
 */
public final class ApplyGiftRequest extends JceStruct
{
	// 商品ID
	public String productId = "";

	// 主播ID
	public String actorId = "";

	// 节目ID
	public String pid = "";

	// 消费类型
	public int keyType = 0;

	// 道具卡
	public String propsDataKey = "";

	// 申请模式
	public int model = 0;

	// 数量
	public long productNum = 0L;

	// 商品类型
	public int productType = 0;
	
	public int overRank = 0;
	
	// ID类型
	public int idType = 0;


	public ApplyGiftRequest()
	{
	}

	/**
	 * Only productId at tag 0 is read as required. Every other tag is optional, and the field's
	 * current value is passed in as the fallback for when that tag is absent.
	 */
	public void readFrom(JceInputStream _os)
	{
		productId = _os.readString(0, true);
		actorId = _os.readString(1, false);
		pid = _os.readString(2, false);
		keyType = _os.read(keyType, 3, false);
		propsDataKey = _os.readString(4, false);
		model = _os.read(model, 5, false);
		productNum = _os.read(productNum, 6, false);
		productType = _os.read(productType, 7, false);
		overRank = _os.read(overRank, 8, false);
		idType = _os.read(idType, 9, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(productId, 0);
		// Optional strings are written only when non-null, so a null actorId, pid or propsDataKey
		// leaves its tag out of the stream; the int and long fields have no null state and are
		// always written.
		if (null != actorId)
		{
			_os.write(actorId, 1);
		}
		if (null != pid)
		{
			_os.write(pid, 2);
		}
		_os.write(keyType, 3);
		if (null != propsDataKey)
		{
			_os.write(propsDataKey, 4);
		}
		_os.write(model, 5);
		_os.write(productNum, 6);
		_os.write(productType, 7);
		_os.write(overRank, 8);
		_os.write(idType, 9);
	}

	public ApplyGiftRequest(String productId, String actorId, String pid, int keyType, String propsDataKey, int model, long productNum, int productType, int overRank, int idType)
	{
		this.productId = productId;
		this.actorId = actorId;
		this.pid = pid;
		this.keyType = keyType;
		this.propsDataKey = propsDataKey;
		this.model = model;
		this.productNum = productNum;
		this.productType = productType;
		this.overRank = overRank;
		this.idType = idType;
	}
}
