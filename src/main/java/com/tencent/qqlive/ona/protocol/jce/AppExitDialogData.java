/*
 * Carries a required string at tag 0, a required Action at tag 1, and an optional long and int at
 * tags 2 and 3. writeTo writes all four unconditionally in the same tag order readFrom uses.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppExitDialogData extends JceStruct
{
	/**
	 * Handed to the reader as the type template for tag 1, so the stream is decoded as an Action
	 * struct.
	 */
	public static Action cache_action = new Action();
	public String content = "";
	public Action action = null;
	public long internval = 0L;
	public int condition = 0;
	public AppExitDialogData()
	{
	}

	public void readFrom(JceInputStream _is)
	{
		this.content = _is.readString(0, true);
		this.action = (Action)_is.read(cache_action, 1, true);
		this.internval = _is.read(this.internval, 2, false);
		this.condition = _is.read(this.condition, 3, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.content, 0);
		_os.write(this.action, 1);
		_os.write(this.internval, 2);
		_os.write(this.condition, 3);
	}

	public AppExitDialogData(String content, Action action, long internval, int condition)
	{
		this.content = content;
		this.action = action;
		this.internval = internval;
		this.condition = condition;
	}
}
