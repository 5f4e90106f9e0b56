/*
 * Describes one actor portrait: name, id, face image address, a list of key-value detail items,
 * vote data and an action, on JCE tags 0 to 5. Only the name on tag 0 is read as required; every
 * other field is optional. writeTo drops each null optional field from the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PortraitInfo extends JceStruct
{
	public static ArrayList<KVItem> cache_detailInfo;
	public static VoteData cache_voteData;
	public static Action cache_action;
	public String actorName = "";
	public String actorId = "";
	public String faceImageUrl = "";
	public ArrayList<KVItem> detailInfo = null;
	public VoteData voteData = null;
	public Action action = null;

	/**
	 * These static instances are templates passed to the stream so it knows which types to decode
	 * for tags 3, 4 and 5. The list holds one sample item to give its element type.
	 */
	static
	{
		cache_detailInfo = new ArrayList<KVItem>();
		cache_detailInfo.add(new KVItem());
		cache_voteData = new VoteData();
		cache_action = new Action();
	}

	public PortraitInfo()
	{
	}

	public PortraitInfo(String actorName, String actorId, String faceImageUrl, ArrayList<KVItem> detailInfo,
			VoteData voteData, Action action)
	{
		this.actorName = actorName;
		this.actorId = actorId;
		this.faceImageUrl = faceImageUrl;
		this.detailInfo = detailInfo;
		this.voteData = voteData;
		this.action = action;
	}

	public void readFrom(JceInputStream _is)
	{
		this.actorName = _is.readString(0, true);
		this.actorId = _is.readString(1, false);
		this.faceImageUrl = _is.readString(2, false);
		this.detailInfo = (ArrayList<KVItem>) _is.read(cache_detailInfo, 3, false);
		this.voteData = (VoteData) _is.read(cache_voteData, 4, false);
		this.action = (Action) _is.read(cache_action, 5, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.actorName, 0);
		if (null != this.actorId)
		{
			_os.write(this.actorId, 1);
		}
		if (null != this.faceImageUrl)
		{
			_os.write(this.faceImageUrl, 2);
		}
		if (null != this.detailInfo)
		{
			_os.write(this.detailInfo, 3);
		}
		if (null != this.voteData)
		{
			_os.write(this.voteData, 4);
		}
		if (null != this.action)
		{
			_os.write(this.action, 5);
		}
	}
}
