/*
 * Carries one ad poster, with the image on the left and text on the right, as a JCE struct of
 * twenty fields at tags 0 to 19. readFrom decodes the tags in ascending order and writeTo encodes
 * them in the same order, so a field's tag number must match in both methods. Only seq at tag 0 is
 * read as required. writeTo skips any reference field that is null, and the primitive ints are
 * written every time. Every instance shares the public static cache_ fields, which are passed to
 * the stream's read calls as templates for the struct, map and list tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ONA左图(右文)海报
 */
public final class ONALeftImageRightTextAdPoster extends JceStruct {

	private static final long serialVersionUID = 0L;
	/**
	 * Template passed to read for tag 4. It is static, so every decode of this class uses the same
	 * object.
	 */
	public static AdCorner cache_corner = new AdCorner();
	public static MarkLabel cache_markLabel = new MarkLabel();
	/**
	 * Map template for tag 7. The static block puts one AdReport entry in it so the decoder has a
	 * key and value type to follow.
	 */
	public static Map<String, AdReport> cache_report = new HashMap<>();
	public static Map<String, String> cache_extraParam;
	public static Map<String, String> cache_adExperiment;
	public static ArrayList<MarkLabel> cache_markLabelList;
	public static AdAction cache_imageAction;
	public static AdAction cache_action = new AdAction();
	static {
		// Each container template gets a single placeholder element here. Class initialization
		// runs this block before any instance can call readFrom.
		AdReport tmpAdReport = new AdReport();
		cache_report.put("", tmpAdReport);
		cache_extraParam = new HashMap<String, String>();
		cache_extraParam.put("", "");
		cache_adExperiment = new HashMap<String, String>();
		cache_adExperiment.put("", "");
		// List template for tag 16. Its one MarkLabel element tells the decoder what type the
		// list's elements have.
		cache_markLabelList = new ArrayList<com.tencent.qqlive.ona.protocol.jce.MarkLabel>();
		MarkLabel tmpMarkLabel = new MarkLabel();
		cache_markLabelList.add(tmpMarkLabel);
		cache_imageAction = new AdAction();
	}

	//序号
	public int seq = 0;
	//广告id
	@Nullable
	public String adId = "";
	//主标题
	@Nullable
	public String title = "";
	//副标题
	@Nullable
	public String subtitle = "";
	//角标
	@Nullable
	public AdCorner corner = null;
	//标签
	@Nullable
	public MarkLabel markLabel = null;
	//图片url
	@Nullable
	public String imageUrl = "";
	//上报key-value
	@Nullable
	public Map<String, AdReport> report = null;
	//类型
	public int type = 0;
	//下载url
	@Nullable
	public String downloadUrl = "";
	//扩展信息
	@Nullable
	public Map<String, String> extraParam = null;
	//上报
	@Nullable
	public String adReportKey = "";
	/**
	 * Optional string at tag 12, written only when non-null.
	 */
	@Nullable
	public String adReportParams = "";
	//广告实验相关
	@Nullable
	public Map<String, String> adExperiment = null;

	/**
	 * Optional int at tag 14. If the tag is absent on read, the field keeps its current value,
	 * because that value is passed in as the default.
	 */
	public int downloadType = 0;
	@Nullable
	public String vid = "";
	//标签列表
	@Nullable
	public ArrayList<MarkLabel> markLabelList = null;
	//ONA UI样式
	public int uiStyle = 0;
	/**
	 * Tag 18 has its own template, cache_imageAction, separate from cache_action at tag 19,
	 * although both hold the AdAction type.
	 */
	@Nullable
	public AdAction imageAction = null;
	@Nullable
	public AdAction action = null;

	/**
	 * A fresh instance has empty strings and null struct and container fields. Its writeTo emits
	 * tags 0, 1, 2, 3, 6, 8, 9, 11, 12, 14, 15 and 17, and leaves out 4, 5, 7, 10, 13, 16, 18 and
	 * 19.
	 */
	public ONALeftImageRightTextAdPoster() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		// The true flag makes tag 0 required, so decoding fails when seq is missing. Every later
		// read passes false and accepts an absent tag.
		this.seq = jceInputStream.read(this.seq, 0, true);
		this.adId = jceInputStream.readString(1, false);
		this.title = jceInputStream.readString(2, false);
		this.subtitle = jceInputStream.readString(3, false);
		// The cache object only tells read which struct type to decode. The result is cast back to
		// AdCorner.
		this.corner = ((AdCorner) jceInputStream.read(cache_corner, 4, false));
		this.markLabel = ((MarkLabel) jceInputStream.read(cache_markLabel, 5, false));
		this.imageUrl = jceInputStream.readString(6, false);
		// The raw Map cast is unchecked. The key and value types come from the template entry.
		this.report = ((Map) jceInputStream.read(cache_report, 7, false));
		// Int reads pass the current field value as the default. If tag 8 is absent, type stays as
		// it was, which is 0 on a fresh instance.
		this.type = jceInputStream.read(this.type, 8, false);
		this.downloadUrl = jceInputStream.readString(9, false);
		this.extraParam = ((Map) jceInputStream.read(cache_extraParam, 10, false));
		this.adReportKey = jceInputStream.readString(11, false);
		this.adReportParams = jceInputStream.readString(12, false);
		this.adExperiment = ((Map) jceInputStream.read(cache_adExperiment, 13, false));
		this.downloadType = jceInputStream.read(this.downloadType, 14, false);
		this.vid = jceInputStream.readString(15, false);
		this.markLabelList = ((ArrayList) jceInputStream.read(cache_markLabelList, 16, false));
		this.uiStyle = jceInputStream.read(this.uiStyle, 17, false);
		this.imageAction = ((AdAction) jceInputStream.read(cache_imageAction, 18, false));
		this.action = ((AdAction) jceInputStream.read(cache_action, 19, false));
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		// The primitive tags 0, 8, 14 and 17 need no null check and are always written.
		jceOutputStream.write(this.seq, 0);
		if (this.adId != null) {
			jceOutputStream.write(this.adId, 1);
		}
		if (this.title != null) {
			jceOutputStream.write(this.title, 2);
		}
		if (this.subtitle != null) {
			jceOutputStream.write(this.subtitle, 3);
		}
		if (this.corner != null) {
			jceOutputStream.write(this.corner, 4);
		}
		if (this.markLabel != null) {
			jceOutputStream.write(this.markLabel, 5);
		}
		if (this.imageUrl != null) {
			jceOutputStream.write(this.imageUrl, 6);
		}
		if (this.report != null) {
			jceOutputStream.write(this.report, 7);
		}
		jceOutputStream.write(this.type, 8);
		if (this.downloadUrl != null) {
			jceOutputStream.write(this.downloadUrl, 9);
		}
		if (this.extraParam != null) {
			jceOutputStream.write(this.extraParam, 10);
		}
		if (this.adReportKey != null) {
			jceOutputStream.write(this.adReportKey, 11);
		}
		if (this.adReportParams != null) {
			jceOutputStream.write(this.adReportParams, 12);
		}
		if (this.adExperiment != null) {
			jceOutputStream.write(this.adExperiment, 13);
		}
		jceOutputStream.write(this.downloadType, 14);
		if (this.vid != null) {
			jceOutputStream.write(this.vid, 15);
		}
		if (this.markLabelList != null) {
			jceOutputStream.write(this.markLabelList, 16);
		}
		jceOutputStream.write(this.uiStyle, 17);
		if (this.imageAction != null) {
			jceOutputStream.write(this.imageAction, 18);
		}
		if (this.action != null) {
			jceOutputStream.write(this.action, 19);
		}
	}

	/**
	 * Each argument is stored as given, including null, and writeTo then leaves that field's tag
	 * out. The maps and list are not copied, so later changes by the caller show up in this
	 * struct.
	 */
	public ONALeftImageRightTextAdPoster(int seq, String adId, String title, String subtitle, AdCorner corner, MarkLabel markLabel, String imageUrl, Map<String, AdReport> report, int type, String downloadUrl, Map<String, String> extraParam, String adReportKey, String adReportParams, Map<String, String> adExperiment, int downloadType, String vid, ArrayList<MarkLabel> markLabelList, int uiStyle, AdAction imageAction, AdAction action) {
		this.seq = seq;
		this.adId = adId;
		this.title = title;
		this.subtitle = subtitle;
		this.corner = corner;
		this.markLabel = markLabel;
		this.imageUrl = imageUrl;
		this.report = report;
		this.type = type;
		this.downloadUrl = downloadUrl;
		this.extraParam = extraParam;
		this.adReportKey = adReportKey;
		this.adReportParams = adReportParams;
		this.adExperiment = adExperiment;
		this.downloadType = downloadType;
		this.vid = vid;
		this.markLabelList = markLabelList;
		this.uiStyle = uiStyle;
		this.imageAction = imageAction;
		this.action = action;
	}
}
