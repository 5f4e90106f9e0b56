/*
 * Holds one ranked fan entry as a JCE struct with nine tagged fields, tags 0 to 8. readFrom
 * decodes them from a JceInputStream and writeTo encodes them in the same tag order, so each
 * field's tag must match in both methods. Tags 0 to 3 are required on read and tags 4 to 8 are
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AnchorFansItem extends JceStruct
{
	/**
	 * Passed to the reader as the type template for tag 7, so the stream is decoded as an Action
	 * struct.
	 */
	public static Action cache_action = new Action();
	public int rankNum = 0;
	public int userType = 0;
	public String userID = "";
	public int giftNum = 0;
	public String nick = "";
	public String headUrl = "";
	public String giftImgUrl = "";
	public Action action = null;
	public int uiType = 0;
	public AnchorFansItem()
	{
	}

	public void readFrom(JceInputStream _is)
	{
		this.rankNum = _is.read(this.rankNum, 0, true);
		this.userType = _is.read(this.userType, 1, true);
		this.userID = _is.readString(2, true);
		this.giftNum = _is.read(this.giftNum, 3, true);
		this.nick = _is.readString(4, false);
		this.headUrl = _is.readString(5, false);
		this.giftImgUrl = _is.readString(6, false);
		this.action = (Action)_is.read(cache_action, 7, false);
		// The current value is passed as the default, so on a new instance a stream without tag 8
		// leaves uiType at 0.
		this.uiType = _is.read(this.uiType, 8, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.rankNum, 0);
		_os.write(this.userType, 1);
		_os.write(this.userID, 2);
		_os.write(this.giftNum, 3);
		// Optional tags 4 to 7 are written only when non-null, so a null field is left out of the
		// stream and a reader sees that tag as absent.
		if (this.nick != null)
		{
			_os.write(this.nick, 4);
		}
		if (this.headUrl != null)
		{
			_os.write(this.headUrl, 5);
		}
		if (this.giftImgUrl != null)
		{
			_os.write(this.giftImgUrl, 6);
		}
		if (this.action != null)
		{
			_os.write(this.action, 7);
		}
		_os.write(this.uiType, 8);
	}

	public AnchorFansItem(int rankNum, int userType, String userID, int giftNum, String nick, String headUrl, String giftImgUrl, Action action, int uiType)
	{
		this.rankNum = rankNum;
		this.userType = userType;
		this.userID = userID;
		this.giftNum = giftNum;
		this.nick = nick;
		this.headUrl = headUrl;
		this.giftImgUrl = giftImgUrl;
		this.action = action;
		this.uiType = uiType;
	}
}
