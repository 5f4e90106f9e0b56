/*
 * Represents a fan news post: required text segments on tag 0, then optional images, a face URL,
 * detail text, share and comment counts, a type code, an Action and report strings on tags 1 to 9.
 * readFrom and writeTo use identical tag numbers. The static cache objects give the reader element
 * and struct types, and writeTo leaves out any null optional object.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFanNews extends JceStruct {
	/**
	 * Lists and action start null while strings start empty, so right after construction writeTo
	 * emits tags 2, 3, 8 and 9 but not 1 or 7.
	 */
	public ONAFanNews() {
		this.content = null;
		this.imgList = null;
		this.faceUrl = "";
		this.detailInfo = "";
		this.shareNum = 0;
		this.commentNum = 0;
		this.type = 0;
		this.action = null;
		this.reportKey = "";
		this.reportParams = "";
	}

	public static ArrayList<String> cache_content;
	public static ArrayList<VideoImage> cache_imgList;
	public static Action cache_action;
	public ArrayList<String> content;
	public ArrayList<VideoImage> imgList;
	public String faceUrl;
	public String detailInfo;
	public int shareNum;
	public int commentNum;
	public int type;
	public Action action;
	public String reportKey;
	public String reportParams;

	public ONAFanNews(ArrayList<String> content, ArrayList<VideoImage> imgList, String faceUrl, String detailInfo, int shareNum, int commentNum, int type, Action action, String reportKey, String reportParams) {
		this.content = content;
		this.imgList = imgList;
		this.faceUrl = faceUrl;
		this.detailInfo = detailInfo;
		this.shareNum = shareNum;
		this.commentNum = commentNum;
		this.type = type;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	static {
		// cache_content holds one String so the reader decodes tag 0 as a list of strings.
		cache_content = new ArrayList<String>();
		cache_content.add("");
		cache_imgList = new ArrayList<VideoImage>();
		VideoImage videoImage = new VideoImage();
		cache_imgList.add(videoImage);
		cache_action = new Action();
	}

	public void readFrom(JceInputStream _is) {
		this.content = ((ArrayList<String>) _is.read(cache_content, 0, true));
		this.imgList = ((ArrayList<VideoImage>) _is.read(cache_imgList, 1, false));
		this.faceUrl = _is.readString(2, false);
		this.detailInfo = _is.readString(3, false);
		// The three counters pass their current values as defaults, so missing tags 4 to 6 keep 0
		// on a freshly built object.
		this.shareNum = _is.read(shareNum, 4, false);
		this.commentNum = _is.read(commentNum, 5, false);
		this.type = _is.read(type, 6, false);
		this.action = ((Action) _is.read(cache_action, 7, false));
		this.reportKey = _is.readString(8, false);
		this.reportParams = _is.readString(9, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.content, 0);

		if (this.imgList != null) {
			_os.write(this.imgList, 1);
		}
		if (this.faceUrl != null) {
			_os.write(this.faceUrl, 2);
		}
		if (this.detailInfo != null) {
			_os.write(this.detailInfo, 3);
		}
		// Counts and type go out unconditionally, even when zero.
		_os.write(this.shareNum, 4);
		_os.write(this.commentNum, 5);
		_os.write(this.type, 6);
		if (this.action != null) {
			_os.write(this.action, 7);
		}
		if (this.reportKey != null) {
			_os.write(this.reportKey, 8);
		}
		if (this.reportParams != null) {
			_os.write(this.reportParams, 9);
		}
	}
}
