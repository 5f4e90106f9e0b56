/*
 * Describes a button by its text, the action it triggers and an icon address, under JCE tags 0 to
 * 2. Every tag is optional on read and is written only when its field is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ButtonData extends JceStruct
{
	/**
	 * This is a static prototype that tells the stream to decode tag 1 as an Action.
	 */
	public static Action cache_action = new Action();
	
	/**
	 * 按钮文案
	 */
	public String btnText = "";
	
	/**
	 * 按钮action
	 */
	public Action action = null;
	
	/**
	 * 图标地址
	 */
	public String imgUrl = "";

	public ButtonData()
	{
	}

	public ButtonData(String btnText, Action action, String imgUrl)
	{
		this.btnText = btnText;
		this.action = action;
		this.imgUrl = imgUrl;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// Every tag is optional. Missing string tags follow the stream's default for absent
		// strings, and a missing action returns the prototype passed in.
		btnText = jceInputStream.readString(0, false);
		action = (Action)jceInputStream.read(cache_action, 1, false);
		imgUrl = jceInputStream.readString(2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Each null field is skipped, so its tag is absent from the output.
		if (btnText != null) 
		{
			jceOutputStream.write(btnText, 0);
		}
		if (action != null) 
		{
			jceOutputStream.write(action, 1);
		}
		if (imgUrl != null) 
		{
			jceOutputStream.write(imgUrl, 2);
		}
	}

}
