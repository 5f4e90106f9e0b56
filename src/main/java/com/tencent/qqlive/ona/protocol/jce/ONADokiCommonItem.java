/*
 * Pairs an ActorInfo with reporting strings, an int uiType and an ActionBarInfo button, encoded
 * with JCE. actorInfo at tag 0 is required on read and written without a null check; the other
 * fields are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class ONADokiCommonItem extends com.qq.taf.jce.JceStruct 
{
	public ActorInfo actorInfo = null;
	public String reportKey = "";
	public String reportParams = "";
	public int uiType = 0;
	public ActionBarInfo rightActionButton = null;

	public ONADokiCommonItem()
	{

	}

	public ONADokiCommonItem(ActorInfo actorInfo
			, String reportKey
			, String reportParams
			, int uiType
			, ActionBarInfo rightActionButton)
	{
		this.actorInfo = actorInfo;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.uiType = uiType;
		this.rightActionButton = rightActionButton;
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// Fails the read when tag 0 is absent; cache_actorInfo only supplies the struct type.
		this.actorInfo = (ActorInfo) _is.read(cache_actorInfo, 0, true);
		this.reportKey = _is.readString(1, false);
		this.reportParams = _is.readString(2, false);
		this.uiType = _is.read(this.uiType, 3, false);
		this.rightActionButton = (ActionBarInfo) _is.read(cache_rightActionButton, 4, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		// actorInfo must be non-null before writeTo, because there is no guard here and readFrom
		// requires tag 0.
		_os.write(this.actorInfo, 0);
		if (null != this.reportKey)
		{
			_os.write(this.reportKey, 1);
		}
		if (null != this.reportParams)
		{
			_os.write(this.reportParams, 2);
		}
		// uiType is written on every call; a read missing tag 3 keeps the current value.
		_os.write(this.uiType, 3);
		if (null != this.rightActionButton)
		{
			_os.write(this.rightActionButton, 4);
		}
	}

	public static com.tencent.qqlive.ona.protocol.jce.ActorInfo cache_actorInfo = new com.tencent.qqlive.ona.protocol.jce.ActorInfo();
	/**
	 * Static type templates shared by all instances and used during readFrom.
	 */
	public static com.tencent.qqlive.ona.protocol.jce.ActionBarInfo cache_rightActionButton = new com.tencent.qqlive.ona.protocol.jce.ActionBarInfo();

}
