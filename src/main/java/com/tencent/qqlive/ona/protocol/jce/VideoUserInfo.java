/*
 * Holds seven tagged values as a JCE struct: the string ckey, three ints and three more strings,
 * using tags 0 to 6. Only ckey at tag 0 is required on read. writeTo always writes ckey and the
 * three ints, and skips the optional strings when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoUserInfo extends JceStruct
{
	public String ckey;

	public int nettype;

	public int speed;

	public String speeds;

	public String telcom;

	public String unicom;

	public int unicomtype;

	/**
	 * unicomtype defaults to -1, unlike the other ints. An instance built with no arguments
	 * therefore sends -1 at tag 6.
	 */
	public VideoUserInfo()
	{
		this.ckey = "";
		this.nettype = 0;
		this.speed = 0;
		this.speeds = "";
		this.telcom = "";
		this.unicom = "";
		this.unicomtype = -1;
	}

	/**
	 * Arguments replace the defaults set just above. A null string argument leaves its field null,
	 * and writeTo then omits that tag.
	 */
	public VideoUserInfo(String ckey, int nettype, int speed, String speeds, String telcom, String unicom, int unicomtype)
	{
		this.ckey = "";
		this.nettype = 0;
		this.speed = 0;
		this.speeds = "";
		this.telcom = "";
		this.unicom = "";
		this.unicomtype = -1;
		this.ckey = ckey;
		this.nettype = nettype;
		this.speed = speed;
		this.speeds = speeds;
		this.telcom = telcom;
		this.unicom = unicom;
		this.unicomtype = unicomtype;
	}

	/**
	 * For int tags missing from the stream, the current field value is returned as the fallback.
	 * For example, a fresh instance read from a stream without tag 6 keeps unicomtype at -1.
	 */
	public void readFrom(JceInputStream jceInputStream)
	{
		this.ckey = jceInputStream.readString(0, true);
		this.nettype = jceInputStream.read(this.nettype, 1, false);
		this.speed = jceInputStream.read(this.speed, 2, false);
		this.speeds = jceInputStream.readString(3, false);
		this.telcom = jceInputStream.readString(4, false);
		this.unicom = jceInputStream.readString(5, false);
		this.unicomtype = jceInputStream.read(this.unicomtype, 6, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.ckey, 0);
		jceOutputStream.write(this.nettype, 1);
		jceOutputStream.write(this.speed, 2);
		if (this.speeds != null)
		{
			jceOutputStream.write(this.speeds, 3);
		}
		if (this.telcom != null)
		{
			jceOutputStream.write(this.telcom, 4);
		}
		if (this.unicom != null)
		{
			jceOutputStream.write(this.unicom, 5);
		}
		jceOutputStream.write(this.unicomtype, 6);
	}
}
