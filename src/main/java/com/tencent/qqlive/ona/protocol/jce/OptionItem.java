/*
 * Holds an id and a title as required JCE string tags 0 and 1. readFrom throws through the stream
 * if either is missing, and writeTo emits both unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OptionItem extends JceStruct 
{

	/**
	 * ID
	 */
	public String id = "";

	/**
	 * 标题
	 */
	public String title = "";

	public OptionItem()
	{
	}

	public OptionItem(String id, String title)
	{
		this.id = id;
		this.title = title;
	}

	public void readFrom(JceInputStream _is)
	{
		id = _is.readString(0, true);
		title = _is.readString(1, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(id, 0);
		_os.write(title, 1);
	}

}
