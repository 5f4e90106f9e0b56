/*
 * Holds a validation block and an action for an H5 event, and converts them to and from the JCE
 * tagged binary format. validateInfo uses tag 0 and action uses tag 1. Both tags are optional on
 * read, and writeTo emits each one only when its field is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BigH5EventConfig extends JceStruct
{
	/**
	 * This is a static prototype handed to the stream so it knows which struct type to decode for
	 * tag 0. Every instance reads through this same object.
	 */
	public static EventValidateInfo cache_validateInfo = new EventValidateInfo();
	public static Action cache_action = new Action();
	
	/**
	 * 校验数据
	 */
	public EventValidateInfo validateInfo = null;
	
	/**
	 * 动作
	 */
	public Action action = null;

	public BigH5EventConfig()
	{
	}

	public BigH5EventConfig(EventValidateInfo validateInfo, Action action)
	{
		this.validateInfo = validateInfo;
		this.action = action;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		validateInfo = (EventValidateInfo)jceInputStream.read(cache_validateInfo, 0, false);
		// If tag 1 is missing, the stream hands back the value passed in rather than a decoded
		// Action.
		action = (Action)jceInputStream.read(cache_action, 1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (validateInfo != null) 
		{
			jceOutputStream.write(validateInfo, 0);
		}
		if (action != null) 
		{
			jceOutputStream.write(action, 1);
		}
	}

}
