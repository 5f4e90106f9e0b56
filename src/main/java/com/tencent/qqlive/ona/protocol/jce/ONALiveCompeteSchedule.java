/*
 * Encodes a match schedule card as a JCE struct. It has a status, then two sides at tags 1 to 6,
 * each with an icon, a title and a score. After these come optional info, an Action, a string
 * list, two report strings and a UI style at tags 7 to 12. Tags 0 to 6 are required on read and
 * written without checks. Tags 7 to 11 are written only when non-null, and tag 12 is written every
 * time.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 赛程ONA
 */
public final class ONALiveCompeteSchedule extends JceStruct {

	/**
	 * Required int at tag 0.
	 */
	public int status = 0;
	public String leftIcon = "";
	public String leftTitle = "";
	public int leftScore = 0;
	public String rightIcon = "";
	public String rightTitle = "";
	public int rightScore = 0;
	@Nullable
	public String info = "";
	@Nullable
	public Action action = null;
	/**
	 * A static template declared among the instance fields. All instances share it, and it names
	 * the struct type for tag 8.
	 */
	public static Action cache_action = new Action();
	@Nullable
	public ArrayList<String> detailInfos = null;
	public static ArrayList<String> cache_detailInfos;
	
	static {
		// One placeholder string gives the decoder the element type of the tag 9 list.
		cache_detailInfos = new ArrayList<String>();
		cache_detailInfos.add("");
	}
	
	@Nullable
	public String reportKey = "";
	@Nullable
	public String reportParams = "";
	public int uiStyle = 0;
	
	public ONALiveCompeteSchedule() {
	}
	
	public void readFrom(JceInputStream jceInputStream) {
		status = jceInputStream.read(status, 0, true);
		// The side icons and titles at tags 1, 2, 4 and 5 are read as required, so a message
		// without any of them fails to decode.
		leftIcon = jceInputStream.readString(1, true);
		leftTitle = jceInputStream.readString(2, true);
		leftScore = jceInputStream.read(leftScore, 3, true);
		rightIcon = jceInputStream.readString(4, true);
		rightTitle = jceInputStream.readString(5, true);
		rightScore = jceInputStream.read(rightScore, 6, true);
		// From tag 7 on, every read is optional.
		info = jceInputStream.readString(7, false);
		action = (Action) jceInputStream.read(cache_action, 8, false);
		// Unchecked cast. The element type comes from cache_detailInfos.
		detailInfos = (ArrayList<String>) jceInputStream.read(cache_detailInfos, 9, false);
		reportKey = jceInputStream.readString(10, false);
		reportParams = jceInputStream.readString(11, false);
		// Optional int. If tag 12 is absent, uiStyle keeps its current value.
		uiStyle = jceInputStream.read(uiStyle, 12, false);
	}
	
	public void writeTo(JceOutputStream jceOutputStream) {
		// Tags 0 to 6 are written unconditionally, mirroring their required reads, so the four
		// side strings must be non-null before encoding.
		jceOutputStream.write(status, 0);
		jceOutputStream.write(leftIcon, 1);
		jceOutputStream.write(leftTitle, 2);
		jceOutputStream.write(leftScore, 3);
		jceOutputStream.write(rightIcon, 4);
		jceOutputStream.write(rightTitle, 5);
		jceOutputStream.write(rightScore, 6);
		if (info != null) {
			jceOutputStream.write(info, 7);
		}
		if (action != null) {
			jceOutputStream.write(action, 8);
		}
		if (detailInfos != null) {
			jceOutputStream.write(detailInfos, 9);
		}
		if (reportKey != null) {
			jceOutputStream.write(reportKey, 10);
		}
		if (reportParams != null) {
			jceOutputStream.write(reportParams, 11);
		}
		jceOutputStream.write(uiStyle, 12);
	}
	
	/**
	 * The parameters follow the tag order from 0 to 12. References are stored without copying.
	 */
	public ONALiveCompeteSchedule (int status, String leftIcon, String leftTitle, int leftScore, String rightIcon, String rightTitle, int rightScore, String info, Action action, ArrayList<String> detailInfos, String reportKey, String reportParams, int uiStyle) {
		this.status = status;
		this.leftIcon = leftIcon;
		this.leftTitle = leftTitle;
		this.leftScore = leftScore;
		this.rightIcon = rightIcon;
		this.rightTitle = rightTitle;
		this.rightScore = rightScore;
		this.info = info;
		this.action = action;
		this.detailInfos = detailInfos;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.uiStyle = uiStyle;
	}
	
}
