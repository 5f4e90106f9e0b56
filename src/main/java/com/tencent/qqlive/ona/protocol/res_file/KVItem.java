/*
 * Key/value record used as the extra entries of FileNode and FileListNode. It holds a key, a
 * single value, an id and a list of values at tags 0 to 3. Every tag is optional on read and
 * skipped on write when null. Its no-argument constructor is what FileNode and FileListNode call
 * to build their element templates.
 */
package com.tencent.qqlive.ona.protocol.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class KVItem extends JceStruct
{
	public static ArrayList<String> cache_itemValues;

	/**
	 * Strings start empty and the list starts null. Writing a fresh instance therefore emits tags
	 * 0 to 2 as empty strings and no tag 3.
	 */
	public KVItem()
	{
		itemKey = "";
		itemValue = "";
		itemId = "";
		itemValues = null;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		itemKey = stream.readString(0, false);
		itemValue = stream.readString(1, false);
		itemId = stream.readString(2, false);
		itemValues = (ArrayList) stream.read(cache_itemValues, 3, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		if (itemKey != null)
			stream.write(itemKey, 0);
		if (itemValue != null)
			stream.write(itemValue, 1);
		if (itemId != null)
			stream.write(itemId, 2);
		if (itemValues != null)
			stream.write(itemValues, 3);
	}

	public String itemKey;
	public String itemValue;
	public String itemId;
	public ArrayList<String> itemValues;

	// Prototype list that tells the stream which element type to decode
	static
	{
		cache_itemValues = new ArrayList<>();
		cache_itemValues.add("");
	}

	/**
	 * Stores the given references as passed. A null argument here means that tag is omitted by
	 * writeTo.
	 */
	public KVItem(String itemKey, String itemValue, String itemId, ArrayList<String> itemValues)
	{
		this.itemKey = itemKey;
		this.itemValue = itemValue;
		this.itemId = itemId;
		this.itemValues = itemValues;
	}
}
