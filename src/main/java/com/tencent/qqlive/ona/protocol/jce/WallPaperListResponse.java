/*
 * One page of wallpaper items, with an error code, a page context and a next-page flag. errCode,
 * pageContext and hasNextPage are required on read and always written. The list at tag 1 is
 * optional and left out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WallPaperListResponse extends JceStruct
{
	public static ArrayList<ONADokiWallPaperItem> cache_wallpaperList = new ArrayList<ONADokiWallPaperItem>();

	/**
	 * Seeds the shared template list with one item, so read can see the element type of the list
	 * it decodes.
	 */
	static
	{
		ONADokiWallPaperItem item = new ONADokiWallPaperItem();
		cache_wallpaperList.add(item);
	}

	public WallPaperListResponse()
	{
		this.errCode = 0;
		this.wallpaperList = null;
		this.pageContext = "";
		// hasNextPage starts true, but readFrom always replaces it because tag 3 is required.
		this.hasNextPage = true;
	}
	public WallPaperListResponse(int errCode, ArrayList<ONADokiWallPaperItem> wallpaperList, String pageContext, boolean hasNextPage)
	{
		this.errCode = 0;
		this.wallpaperList = null;
		this.pageContext = "";
		this.hasNextPage = true;
		this.errCode = errCode;
		this.wallpaperList = wallpaperList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.wallpaperList = (ArrayList)stream.read(cache_wallpaperList, 1, false);
		this.pageContext = stream.readString(2, true);
		this.hasNextPage = stream.read(this.hasNextPage, 3, true);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		if (this.wallpaperList != null) {
			stream.write(this.wallpaperList, 1);
		}

		stream.write(this.pageContext, 2);
		stream.write(this.hasNextPage, 3);
	}

	public int errCode;
	public ArrayList<ONADokiWallPaperItem> wallpaperList;
	public String pageContext;
	public boolean hasNextPage;
}
