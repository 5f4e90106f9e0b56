/*
 * Reply for a Doki wallpaper page. Tags 0–3 carry the error code, TempletLine rows, paging token
 * and next-page flag; they are required and written without null checks. Tags 4–9 add a
 * post-button data key, a title, a Doki id, a WallPaperHeadInfo header and two report strings,
 * each optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Doki壁纸页响应
 *
 */
public final class DokiWallPaperPageResponse extends JceStruct {

	public int errCode = 0;//错误码
	public ArrayList<TempletLine> uiData = null;//页面实体数据
	public String pageContext = "";//分页信息
	public boolean hasNextPage = true;//是否有下一页
	public String postDataKey = "";//投稿按钮跳转
	public String title = "";//doki标题
	public String dokiId = "";//dokiId
	public WallPaperHeadInfo wallPaperHeadInfo = null;//壁纸头部数据
	public String reportKey = "";//页面上报key
	public String reportParams = "";//跳转页面上报参数

	public DokiWallPaperPageResponse () {
	}

	public DokiWallPaperPageResponse (
		int errCode,
		ArrayList<TempletLine> uiData,
		String pageContext,
		boolean hasNextPage,
		String postDataKey,
		String title,
		String dokiId,
		WallPaperHeadInfo wallPaperHeadInfo,
		String reportKey,
		String reportParams)
	{
		this.errCode = errCode;
		this.uiData = uiData;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.postDataKey = postDataKey;
		this.title = title;
		this.dokiId = dokiId;
		this.wallPaperHeadInfo = wallPaperHeadInfo;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		this.errCode = paramJceInputStream.read(this.errCode, 0, true);
		// Tag 1 is required, so a reply without the row list fails to decode; cache_uiData
		// supplies the TempletLine element type.
		this.uiData = (ArrayList<TempletLine>) paramJceInputStream.read(cache_uiData, 1, true);
		this.pageContext = paramJceInputStream.readString(2, true);
		this.hasNextPage = paramJceInputStream.read(this.hasNextPage, 3, true);
		this.postDataKey = paramJceInputStream.readString(4, false);
		this.title = paramJceInputStream.readString(5, false);
		this.dokiId = paramJceInputStream.readString(6, false);
		// The header is optional, so wallPaperHeadInfo may be null after decoding and must be
		// checked before use.
		this.wallPaperHeadInfo = (WallPaperHeadInfo) paramJceInputStream.read(cache_wallPaperHeadInfo, 7, false);
		this.reportKey = paramJceInputStream.readString(8, false);
		this.reportParams = paramJceInputStream.readString(9, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.errCode, 0);
		// uiData defaults to null but has no guard here, so it must be assigned before
		// serializing, and pageContext must be non-null too.
		paramJceOutputStream.write(this.uiData, 1);
		paramJceOutputStream.write(this.pageContext, 2);
		paramJceOutputStream.write(this.hasNextPage, 3);
		if (null != this.postDataKey) {
			paramJceOutputStream.write(this.postDataKey, 4);
		}
		if (null != this.title) {
			paramJceOutputStream.write(this.title, 5);
		}
		if (null != this.dokiId) {
			paramJceOutputStream.write(this.dokiId, 6);
		}
		if (null != this.wallPaperHeadInfo) {
			paramJceOutputStream.write(this.wallPaperHeadInfo, 7);
		}
		if (null != this.reportKey) {
			paramJceOutputStream.write(this.reportKey, 8);
		}
		if (null != this.reportParams) {
			paramJceOutputStream.write(this.reportParams, 9);
		}
	}

	/**
	 * Static samples used by readFrom: a one-element list marking TempletLine as the element type,
	 * and a blank WallPaperHeadInfo for tag 7.
	 */
	public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
	static {
		TempletLine tmp = new TempletLine();
		cache_uiData.add(tmp);
	}
	public static WallPaperHeadInfo cache_wallPaperHeadInfo = new WallPaperHeadInfo();

}
