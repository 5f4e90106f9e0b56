/*
 * Groups a required int type with two optional lists as a JCE struct: KVItem extras at tag 1 and
 * FileNode entries at tag 2. The static cache lists are built once, each holding one default
 * element. They are shared by all instances and handed to the stream on every readFrom.
 */
package com.tencent.qqlive.ona.protocol.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FileListNode extends JceStruct
{
	public static ArrayList<KVItem> cache_extra;
	public static ArrayList<FileNode> cache_list;

	public FileListNode()
	{
		type = 0;
		extra = null;
		list = null;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		type = stream.read(type, 0, true);
		// The raw ArrayList cast is unchecked, so the elements are whatever type the stream built
		// from the cache_extra template.
		extra = (ArrayList) stream.read(cache_extra, 1, false);
		list = (ArrayList) stream.read(cache_list, 2, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(type, 0);
		// Null lists are omitted from the output. A reader accepts this because tags 1 and 2 are
		// read as optional.
		if (extra != null)
			stream.write(extra, 1);
		if (list != null)
			stream.write(list, 2);
	}

	public int type;
	public ArrayList<KVItem> extra;
	public ArrayList<FileNode> list;

	// Prototype lists that tell the stream which element type to decode
	static
	{
		cache_extra = new ArrayList<>();
		KVItem item = new KVItem();
		cache_extra.add(item);
		cache_list = new ArrayList<>();
		FileNode node = new FileNode();
		cache_list.add(node);
	}

	public FileListNode(int type, ArrayList<KVItem> extra, ArrayList<FileNode> list)
	{
		this.type = type;
		this.extra = extra;
		this.list = list;
	}
}
