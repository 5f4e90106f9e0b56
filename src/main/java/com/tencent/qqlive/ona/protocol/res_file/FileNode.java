/*
 * Describes one file entry as a JCE struct. The name, version, url and md5 strings sit at tags 0
 * to 3 and are all required on read. An optional KVItem list sits at tag 4 and an optional bid
 * string at tag 5. FileListNode builds its list template from this class's no-argument
 * constructor, so that constructor must stay usable.
 */
package com.tencent.qqlive.ona.protocol.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FileNode extends JceStruct
{
	public static ArrayList<KVItem> cache_extra;

	public FileNode()
	{
		name = "";
		version = "";
		url = "";
		md5 = "";
		extra = null;
		bid = "";
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		name = stream.readString(0, true);
		version = stream.readString(1, true);
		url = stream.readString(2, true);
		md5 = stream.readString(3, true);
		extra = (ArrayList) stream.read(cache_extra, 4, false);
		bid = stream.readString(5, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// Tags 0 to 3 are written without null checks, matching their required reads. Only extra
		// and bid are skipped when null.
		stream.write(name, 0);
		stream.write(version, 1);
		stream.write(url, 2);
		stream.write(md5, 3);
		if (extra != null)
			stream.write(extra, 4);
		if (bid != null)
			stream.write(bid, 5);
	}

	public String name;
	public String version;
	public String url;
	public String md5;
	public ArrayList<KVItem> extra;
	public String bid;

	// Prototype list that tells the stream which element type to decode
	static
	{
		cache_extra = new ArrayList<>();
		KVItem item = new KVItem();
		cache_extra.add(item);
	}

	public FileNode(String name, String version, String url, String md5, ArrayList<KVItem> extra, String bid)
	{
		this.name = name;
		this.version = version;
		this.url = url;
		this.md5 = md5;
		this.extra = extra;
		this.bid = bid;
	}
}
