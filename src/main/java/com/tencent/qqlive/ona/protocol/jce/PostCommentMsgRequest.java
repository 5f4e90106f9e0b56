/*
 * Builds a comment-message post request. A parent id and the content sit on required tags 0 and 1,
 * followed by an optional sequence string, data key, int cfrom, uploaded image list and star info
 * on tags 2 to 6. readFrom decodes in that tag order, using static templates for the list and
 * struct types. writeTo mirrors it and skips null optional strings and objects.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PostCommentMsgRequest extends JceStruct
{
	public static ArrayList<CircleUploadImageUrl> cache_imageList;
	public static STStarInfo cache_userStarInfo;
	public String parentId = "";
	public String content = "";
	public String seq = "";
	public String dataKey = "";
	public int cfrom = 0;
	public ArrayList<CircleUploadImageUrl> imageList = null;
	public STStarInfo userStarInfo = null;

	static
	{
		cache_imageList = new ArrayList<CircleUploadImageUrl>();
		cache_imageList.add(new CircleUploadImageUrl());
		cache_userStarInfo = new STStarInfo();
	}

	public PostCommentMsgRequest()
	{
	}

	public PostCommentMsgRequest(String parentId, String content, String seq, String dataKey, int cfrom,
			ArrayList<CircleUploadImageUrl> imageList, STStarInfo userStarInfo)
	{
		this.parentId = parentId;
		this.content = content;
		this.seq = seq;
		this.dataKey = dataKey;
		this.cfrom = cfrom;
		this.imageList = imageList;
		this.userStarInfo = userStarInfo;
	}

	public void readFrom(JceInputStream _is)
	{
		this.parentId = _is.readString(0, true);
		this.content = _is.readString(1, true);
		this.seq = _is.readString(2, false);
		this.dataKey = _is.readString(3, false);
		// cfrom keeps its current value, 0 on a fresh instance, when tag 4 is absent.
		this.cfrom = _is.read(this.cfrom, 4, false);
		this.imageList = (ArrayList<CircleUploadImageUrl>) _is.read(cache_imageList, 5, false);
		this.userStarInfo = (STStarInfo) _is.read(cache_userStarInfo, 6, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.parentId, 0);
		_os.write(this.content, 1);
		if (null != this.seq)
		{
			_os.write(this.seq, 2);
		}
		if (null != this.dataKey)
		{
			_os.write(this.dataKey, 3);
		}
		// cfrom is a primitive, so it is always written, even when it holds the default 0.
		_os.write(this.cfrom, 4);
		if (null != this.imageList)
		{
			_os.write(this.imageList, 5);
		}
		if (null != this.userStarInfo)
		{
			_os.write(this.userStarInfo, 6);
		}
	}
}
