/*
 * Reply to a single wallpaper query: a required error code at tag 0 and a required
 * DokiWallPaperItem at tag 1, decoded through a shared static template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WallPaperQueryResponse extends JceStruct
{
	public static DokiWallPaperItem cache_wallpaper = new DokiWallPaperItem();

	public WallPaperQueryResponse()
	{
		this.errCode = 0;
		this.wallpaper = null;
	}
	public WallPaperQueryResponse(int errCode, DokiWallPaperItem wallpaper)
	{
		this.errCode = 0;
		this.wallpaper = null;
		this.errCode = errCode;
		this.wallpaper = wallpaper;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.wallpaper = (DokiWallPaperItem)stream.read(cache_wallpaper, 1, true);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		// There is no null check here, and the no-arg constructor leaves wallpaper null, so it
		// must be assigned before writeTo.
		stream.write(this.wallpaper, 1);
	}

	public int errCode;
	public DokiWallPaperItem wallpaper;
}
