/*
 * Describes one wallpaper entry, which may hold a still picture, a live wallpaper or both, along
 * with a display download count, share data, labels and an id. Every tag from 0 to 5 is optional:
 * readFrom accepts any subset and writeTo skips null fields. A default-constructed item therefore
 * writes only the two empty strings at tags 2 and 5. Nested structs and the label list are decoded
 * using the static cache_ objects as type samples.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 
 * 壁纸编目类型
 *
 */
public final class DokiWallPaperItem extends JceStruct {

	public DokiPicWallPaperItem picWallpaperItem = null;//静态壁纸实例
	public DokiLiveWallpaperItem liveWallpaperItem = null;//动态壁纸实例
	public String downloadTimes = "";//下载数 如12.5万
	public ShareItem shareItem = null;//分享服务
	public ArrayList<MarkLabel> marklabels = null;//标签信息
	public String wallPaperId = "";//壁纸ID

	public DokiWallPaperItem () {
	}

	public DokiWallPaperItem (
		DokiPicWallPaperItem picWallpaperItem,
		DokiLiveWallpaperItem liveWallpaperItem,
		String downloadTimes,
		ShareItem shareItem,
		ArrayList<MarkLabel> marklabels,
		String wallPaperId)
	{
		this.picWallpaperItem = picWallpaperItem;
		this.liveWallpaperItem = liveWallpaperItem;
		this.downloadTimes = downloadTimes;
		this.shareItem = shareItem;
		this.marklabels = marklabels;
		this.wallPaperId = wallPaperId;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		// The two wallpaper kinds are read independently and nothing here requires exactly one of
		// them, so consumers must handle either being null.
		this.picWallpaperItem = (DokiPicWallPaperItem) paramJceInputStream.read(cache_picWallpaperItem, 0, false);
		this.liveWallpaperItem = (DokiLiveWallpaperItem) paramJceInputStream.read(cache_liveWallpaperItem, 1, false);
		this.downloadTimes = paramJceInputStream.readString(2, false);
		// cache_shareItem is passed only as a sample of the type to decode at tag 3.
		this.shareItem = (ShareItem) paramJceInputStream.read(cache_shareItem, 3, false);
		this.marklabels = (ArrayList<MarkLabel>) paramJceInputStream.read(cache_marklabels, 4, false);
		this.wallPaperId = paramJceInputStream.readString(5, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		// Every field is guarded by a null check, matching the all-optional reads, so partial
		// items can be sent.
		if (null != this.picWallpaperItem) {
			paramJceOutputStream.write(this.picWallpaperItem, 0);
		}
		if (null != this.liveWallpaperItem) {
			paramJceOutputStream.write(this.liveWallpaperItem, 1);
		}
		if (null != this.downloadTimes) {
			paramJceOutputStream.write(this.downloadTimes, 2);
		}
		if (null != this.shareItem) {
			paramJceOutputStream.write(this.shareItem, 3);
		}
		if (null != this.marklabels) {
			paramJceOutputStream.write(this.marklabels, 4);
		}
		if (null != this.wallPaperId) {
			paramJceOutputStream.write(this.wallPaperId, 5);
		}
	}

	/**
	 * Static sample objects shared by every instance, which readFrom passes so the stream knows
	 * which types to decode at tags 0, 1, 3 and 4.
	 */
	public static DokiPicWallPaperItem cache_picWallpaperItem = new DokiPicWallPaperItem();
	public static DokiLiveWallpaperItem cache_liveWallpaperItem = new DokiLiveWallpaperItem();
	public static ShareItem cache_shareItem = new ShareItem();
	public static ArrayList<MarkLabel> cache_marklabels = new ArrayList<>();
	static {
		MarkLabel tmp = new MarkLabel();
		cache_marklabels.add(tmp);
	}

}
