/*
 * Wraps a list of DiscoveryEntryItem values together with a report key and report parameters, and
 * encodes them with JCE. The list under tag 0 is required on read and written without a null
 * check. The two report strings are optional and are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class ONADiscoveryEntry extends com.qq.taf.jce.JceStruct 
{
	public java.util.ArrayList<DiscoveryEntryItem> discoveryEntryLists = null;
	public String reportKey = "";
	public String reportParams = "";

	public ONADiscoveryEntry()
	{

	}

	public ONADiscoveryEntry(java.util.ArrayList<DiscoveryEntryItem> discoveryEntryLists
			, String reportKey
			, String reportParams)
	{
		this.discoveryEntryLists = discoveryEntryLists;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// cache_discoveryEntryLists supplies the element type; a stream without tag 0 makes this
		// read fail.
		this.discoveryEntryLists = (java.util.ArrayList<DiscoveryEntryItem>) _is.read(cache_discoveryEntryLists, 0, true);
		this.reportKey = _is.readString(1, false);
		this.reportParams = _is.readString(2, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		// The list must be non-null before writeTo, since there is no guard here and readFrom
		// requires tag 0.
		_os.write(this.discoveryEntryLists, 0);
		if (null != this.reportKey)
		{
			_os.write(this.reportKey, 1);
		}
		if (null != this.reportParams)
		{
			_os.write(this.reportParams, 2);
		}
	}

	/**
	 * The one DiscoveryEntryItem added below marks the element type for decoding.
	 */
	public static java.util.ArrayList<com.tencent.qqlive.ona.protocol.jce.DiscoveryEntryItem> cache_discoveryEntryLists = new java.util.ArrayList<com.tencent.qqlive.ona.protocol.jce.DiscoveryEntryItem>();
	static 
	{
		com.tencent.qqlive.ona.protocol.jce.DiscoveryEntryItem item = new com.tencent.qqlive.ona.protocol.jce.DiscoveryEntryItem();
		cache_discoveryEntryLists.add(item);
	}

}
