/*
 * Represents a fan news post with an image list: required text segments on tag 0, then optional
 * images, face URL, detail text, comment count, type, an Action and left and right icon URL lists
 * on tags 1 to 8. Unlike ONAFanNews it has no share count, so commentNum sits at tag 4 and the
 * fields after it move down by one. readFrom and writeTo must keep this numbering in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFanNewsWithImgList extends JceStruct {
	/**
	 * Both icon URL lists start null and are left out by writeTo until assigned, while faceUrl and
	 * detailInfo start empty and are written.
	 */
	public ONAFanNewsWithImgList() {
		this.content = null;
		this.imgList = null;
		this.faceUrl = "";
		this.detailInfo = "";
		this.commentNum = 0;
		this.type = 0;
		this.action = null;
		this.leftIconUrl = null;
		this.rightIconUrl = null;
	}

	public ONAFanNewsWithImgList(ArrayList<String> content, ArrayList<VideoImage> imgList, String faceUrl, String detailInfo, int commentNum, int type, Action action, ArrayList<String> leftIconUrl, ArrayList<String> rightIconUrl) {
		this.content = content;
		this.imgList = imgList;
		this.faceUrl = faceUrl;
		this.detailInfo = detailInfo;
		this.commentNum = commentNum;
		this.type = type;
		this.action = action;
		this.leftIconUrl = leftIconUrl;
		this.rightIconUrl = rightIconUrl;
	}

	public static ArrayList<String> cache_content;
	public static ArrayList<VideoImage> cache_imgList;
	public static Action cache_action;
	public static ArrayList<String> cache_leftIconUrl;
	public static ArrayList<String> cache_rightIconUrl;
	public ArrayList<String> content;
	public ArrayList<VideoImage> imgList;
	public String faceUrl;
	public String detailInfo;
	public int commentNum;
	public int type;
	public Action action;
	public ArrayList<String> leftIconUrl;
	public ArrayList<String> rightIconUrl;

	static {
		// Three of the templates are one-element String lists; each only gives the reader the
		// element type for its tag.
		cache_content = new ArrayList<String>();
		cache_content.add("");
		cache_imgList = new ArrayList<VideoImage>();
		VideoImage videoImage = new VideoImage();
		cache_imgList.add(videoImage);
		cache_action = new Action();
		cache_leftIconUrl = new ArrayList<String>();
		cache_leftIconUrl.add("");
		cache_rightIconUrl = new ArrayList<String>();
		cache_rightIconUrl.add("");
	}

	public void readFrom(JceInputStream _is) {
		this.content = ((ArrayList<String>) _is.read(cache_content, 0, true));
		this.imgList = ((ArrayList<VideoImage>) _is.read(cache_imgList, 1, false));
		this.faceUrl = _is.readString(2, false);
		this.detailInfo = _is.readString(3, false);
		this.commentNum = _is.read(commentNum, 4, false);
		this.type = _is.read(type, 5, false);
		this.action = ((Action) _is.read(cache_action, 6, false));
		this.leftIconUrl = ((ArrayList<String>) _is.read(cache_leftIconUrl, 7, false));
		this.rightIconUrl = ((ArrayList<String>) _is.read(cache_rightIconUrl, 8, false));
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
		// commentNum and type are always written, so a zero count still appears on the wire at
		// tags 4 and 5.
		_os.write(this.commentNum, 4);
		_os.write(this.type, 5);
		if (this.action != null) {
			_os.write(this.action, 6);
		}
		if (this.leftIconUrl != null) {
			_os.write(this.leftIconUrl, 7);
		}
		if (this.rightIconUrl != null) {
			_os.write(this.rightIconUrl, 8);
		}
	}
}
