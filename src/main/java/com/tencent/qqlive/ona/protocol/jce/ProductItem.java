/*
 * Holds a product id string and a count as JCE tags 0 and 1. Both are required when read and both
 * are always written, so the encoded form always carries both tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProductItem extends JceStruct
{
	public String strProductId = "";
	public int iProductNum = 0;

	public ProductItem()
	{
	}

	public ProductItem(String strProductId, int iProductNum) {
		this.strProductId = strProductId;
		this.iProductNum = iProductNum;
	}

	public void readFrom(JceInputStream stream) {
		this.strProductId = stream.readString(0, true);
		this.iProductNum = stream.read(this.iProductNum, 1, true);
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.strProductId, 0);
		stream.write(this.iProductNum, 1);
	}
}
