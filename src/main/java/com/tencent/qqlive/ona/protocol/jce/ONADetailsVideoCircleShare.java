/*
 * Holds share data, a title, two key strings and a byte uiType, and encodes it with JCE under tags
 * 1 to 4; no field uses tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class ONADetailsVideoCircleShare extends com.qq.taf.jce.JceStruct 
{
	public String shareTitle = "";
	public String readKey = "";
	public String writeKey = "";
	public byte uiType = 0;

	public ONADetailsVideoCircleShare()
	{

	}

	public ONADetailsVideoCircleShare(String shareTitle
			, String readKey
			, String writeKey
			, byte uiType)
	{
		this.shareTitle = shareTitle;
		this.readKey = readKey;
		this.writeKey = writeKey;
		this.uiType = uiType;
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// Tags 1 to 3 are all required, so a stream missing any of them fails the read; uiType
		// falls back to its current value.
		this.shareTitle = _is.readString(1, true);
		this.readKey = _is.readString(2, true);
		this.writeKey = _is.readString(3, true);
		this.uiType = _is.read(this.uiType, 4, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		// There are no null checks here, so these three strings have to be set before writeTo
		// runs.
		_os.write(this.shareTitle, 1);
		_os.write(this.readKey, 2);
		_os.write(this.writeKey, 3);
		_os.write(this.uiType, 4);
	}

}
