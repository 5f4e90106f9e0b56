/*
 * Top-level request struct with a required list of FileListNode at tag 0 and an optional
 * FileSourceInfo at tag 1. Loading this class runs its static block, which builds a FileListNode
 * and a FileSourceInfo. That in turn loads those classes and their own templates, down to FileNode
 * and KVItem.
 */
package com.tencent.qqlive.ona.protocol.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FileRequest extends JceStruct
{
	public static ArrayList<FileListNode> cache_list;
	public static FileSourceInfo cache_sourceInfo;

	public FileRequest()
	{
		list = null;
		sourceInfo = null;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		list = (ArrayList) stream.read(cache_list, 0, true);
		sourceInfo = (FileSourceInfo) stream.read(cache_sourceInfo, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// list is required on read and written without a null check, so it should be set before
		// writeTo is called.
		stream.write(list, 0);
		if (sourceInfo != null)
			stream.write(sourceInfo, 1);
	}

	public ArrayList<FileListNode> list;
	public FileSourceInfo sourceInfo;

	// Prototypes that tell the stream which types to decode
	static
	{
		cache_list = new ArrayList<>();
		FileListNode node = new FileListNode();
		cache_list.add(node);
		cache_sourceInfo = new FileSourceInfo();
	}

	public FileRequest(ArrayList<FileListNode> list, FileSourceInfo sourceInfo)
	{
		this.list = list;
		this.sourceInfo = sourceInfo;
	}
}
