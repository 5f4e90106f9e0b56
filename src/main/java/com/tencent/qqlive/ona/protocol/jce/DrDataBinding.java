/*
 * Holds one binding that sets a property of the view identified by id to a string value. All three
 * strings are required at tags 0–2, so writeTo sends each without a null check and each must be
 * non-null. DrViewInfo carries lists of these.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 数据绑定项
 *
 */
public final class DrDataBinding extends JceStruct {

	public String id = "";//view中的id
	public String property = "";//view中的属性名
	public String value = "";//view中该属性绑定的值

	public DrDataBinding () {
	}

	public DrDataBinding (
		String id,
		String property,
		String value)
	{
		this.id = id;
		this.property = property;
		this.value = value;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		// A stream missing any of the three tags fails to decode rather than yielding a partial
		// binding.
		this.id = paramJceInputStream.readString(0, true);
		this.property = paramJceInputStream.readString(1, true);
		this.value = paramJceInputStream.readString(2, true);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.id, 0);
		paramJceOutputStream.write(this.property, 1);
		paramJceOutputStream.write(this.value, 2);
	}
}
