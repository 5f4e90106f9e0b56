/*
 * Reply struct holding an int errCode at tag 0 and a list of FileListNode at tag 1, both read as
 * required. It follows the same element-template pattern as FileRequest, with its own cache_list
 * built once when the class loads.
 */
package com.tencent.qqlive.ona.protocol.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FileResponse extends JceStruct
{
	public static ArrayList<FileListNode> cache_list;

	public FileResponse()
	{
		errCode = 0;
		list = null;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		errCode = stream.read(errCode, 0, true);
		list = (ArrayList) stream.read(cache_list, 1, true);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(errCode, 0);
		// Both fields go out without null checks, so list has to be assigned before writeTo, since
		// the default constructor leaves it null.
		stream.write(list, 1);
	}

	public int errCode;
	public ArrayList<FileListNode> list;

	// Prototype list that tells the stream which element type to decode
	static
	{
		cache_list = new ArrayList<>();
		FileListNode node = new FileListNode();
		cache_list.add(node);
	}

	public FileResponse(int errCode, ArrayList<FileListNode> list)
	{
		this.errCode = errCode;
		this.list = list;
	}
}
