/*
 * Carries a DokiCardBaseInfo plus three reporting strings and encodes them with JCE under tags 0
 * to 3. Every field is optional in both directions: readFrom requires none, and writeTo skips any
 * field that is null. An instance with all four fields null therefore writes nothing.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class ONADokiCommonFeedCard extends com.qq.taf.jce.JceStruct 
{
	public DokiCardBaseInfo cardInfo = null;
	public String reportKey = "";
	public String reportParams = "";
	public String reportEventId = "";

	public ONADokiCommonFeedCard()
	{

	}

	public ONADokiCommonFeedCard(DokiCardBaseInfo cardInfo
			, String reportKey
			, String reportParams
			, String reportEventId)
	{
		this.cardInfo = cardInfo;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.reportEventId = reportEventId;
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// cardInfo is optional even at tag 0; cache_cardInfo only names the struct type to decode.
		this.cardInfo = (DokiCardBaseInfo) _is.read(cache_cardInfo, 0, false);
		this.reportKey = _is.readString(1, false);
		this.reportParams = _is.readString(2, false);
		this.reportEventId = _is.readString(3, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		// Each field, tag 0 included, is written only when non-null, which matches its optional
		// read.
		if (null != this.cardInfo)
		{
			_os.write(this.cardInfo, 0);
		}
		if (null != this.reportKey)
		{
			_os.write(this.reportKey, 1);
		}
		if (null != this.reportParams)
		{
			_os.write(this.reportParams, 2);
		}
		if (null != this.reportEventId)
		{
			_os.write(this.reportEventId, 3);
		}
	}

	/**
	 * Shared static template; ONADokiCoverCard keeps its own separate one of the same type.
	 */
	public static com.tencent.qqlive.ona.protocol.jce.DokiCardBaseInfo cache_cardInfo = new com.tencent.qqlive.ona.protocol.jce.DokiCardBaseInfo();

}
