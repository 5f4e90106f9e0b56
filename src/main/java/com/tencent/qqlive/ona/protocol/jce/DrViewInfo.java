/*
 * Pairs a templateId with a list of DrDataBinding entries. Both tags 0 and 1 are required when
 * decoding and are written unconditionally when encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * view信息
 *
 */
public final class DrViewInfo extends JceStruct {

	public long templateId = 0L;
	public ArrayList<DrDataBinding> dataBindingList = null;

	public DrViewInfo () {
	}

	public DrViewInfo (
		long templateId,
		ArrayList<DrDataBinding> dataBindingList)
	{
		this.templateId = templateId;
		this.dataBindingList = dataBindingList;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		this.templateId = paramJceInputStream.read(this.templateId, 0, true);
		// The blank DrDataBinding in cache_dataBindingList gives the element type, and a missing
		// list makes decoding fail.
		this.dataBindingList = (ArrayList<DrDataBinding>) paramJceInputStream.read(cache_dataBindingList, 1, true);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.templateId, 0);
		// dataBindingList starts as null and has no null guard here, so it must be assigned before
		// serializing.
		paramJceOutputStream.write(this.dataBindingList, 1);
	}

	public static ArrayList<DrDataBinding> cache_dataBindingList = new ArrayList<>();
	static {
		DrDataBinding tmp = new DrDataBinding();
		cache_dataBindingList.add(tmp);
	}

}
