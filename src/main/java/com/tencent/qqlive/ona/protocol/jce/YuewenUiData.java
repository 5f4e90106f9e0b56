/*
 * Carries a yuewenId, a Poster and a status as a JCE struct with tags 0 to 2, none of them
 * required on read. The static cache_poster is created once when the class loads and is passed to
 * every readFrom for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YuewenUiData extends JceStruct
{
	// Prototype instance the stream uses to decode the poster field
	public static Poster cache_poster;

	public YuewenUiData()
	{
		yuewenId = "";
		poster = null;
		status = 0;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		yuewenId = stream.readString(0, false);
		poster = (Poster) stream.read(cache_poster, 1, false);
		status = stream.read(status, 2, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		if (yuewenId != null)
			stream.write(yuewenId, 0);
		// A null yuewenId or poster is left out of the output, while status, an int, always goes
		// out.
		if (poster != null)
			stream.write(poster, 1);
		stream.write(status, 2);
	}

	public String yuewenId;
	public Poster poster;
	public int status;

	static
	{
		cache_poster = new Poster();
	}

	public YuewenUiData(String yuewenId, Poster poster, int status)
	{
		this.yuewenId = yuewenId;
		this.poster = poster;
		this.status = status;
	}
}
