/*
 * Holds a video id, two ints named type and time, and an extra string, encoded under JCE tags 0
 * through 3 in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InputVideoFrameData extends JceStruct
{
	public String vid = "";
	public int type = 0;
	public int time = 0;
	public String extend_data = "";

	public InputVideoFrameData()
	{
	}

	public InputVideoFrameData(String vid, int type, int time, String extend_data)
	{
		this.vid = vid;
		this.type = type;
		this.time = time;
		this.extend_data = extend_data;
	}

	public void readFrom(JceInputStream readIs)
	{
		// All four tags are optional; the int reads pass the current field value as the fallback
		// for a missing tag.
		this.vid = readIs.readString(0, false);
		this.type = readIs.read(this.type, 1, false);
		this.time = readIs.read(this.time, 2, false);
		this.extend_data = readIs.readString(3, false);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		// Null strings are left out of the output, so a reader sees that tag as absent.
		if (this.vid != null)
		{
			writeOs.write(this.vid, 0);
		}
		writeOs.write(this.type, 1);
		writeOs.write(this.time, 2);
		if (this.extend_data != null)
		{
			writeOs.write(this.extend_data, 3);
		}
	}
}
