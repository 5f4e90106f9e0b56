/*
 * Holds four string identifiers and encodes them as optional JCE string fields at tags 0 to 3,
 * with readFrom and writeTo using the same tag for each field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoDefinitionActionRequest extends JceStruct
{
	public String pid;
	public String lid;
	public String cid;
	public String vid;
	
	public VideoDefinitionActionRequest()
	{
		this.pid = "";
		this.lid = "";
		this.cid = "";
		this.vid = "";
	}
	
	public VideoDefinitionActionRequest(final String pid, final String lid, final String cid, final String vid)
	{
		this.pid = pid;
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.pid = jceInputStream.readString(0, false);
		this.lid = jceInputStream.readString(1, false);
		this.cid = jceInputStream.readString(2, false);
		this.vid = jceInputStream.readString(3, false);
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		// Every field is optional, so a null one is left out of the output; an instance made with
		// the no-arg constructor writes all four tags, as empty strings.
		if (this.pid != null)
		{
			jceOutputStream.write(this.pid, 0);
		}
		if (this.lid != null)
		{
			jceOutputStream.write(this.lid, 1);
		}
		if (this.cid != null)
		{
			jceOutputStream.write(this.cid, 2);
		}
		if (this.vid != null)
		{
			jceOutputStream.write(this.vid, 3);
		}
	}
}
