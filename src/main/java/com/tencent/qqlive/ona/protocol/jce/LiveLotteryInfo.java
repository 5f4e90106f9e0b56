/*
 * Holds a lottery entry's display data as a JCE struct: a title under required tag 0, then an
 * optional icon, background colour, nested Action and description under tags 1 to 4. readFrom and
 * writeTo walk the same tags in order, and writeTo leaves out any optional tag whose value is
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveLotteryInfo extends JceStruct{
	
	/**
	 * 标题
	 */
	public String title = "";
	
	/**
	 * 图标
	 */
	public String iconUrl = "";
	
	/**
	 * 背景色
	 */
	public String bgColor = "";
	
	/**
	 * 点击跳转
	 */
	public com.tencent.qqlive.ona.protocol.jce.Action action = null;
	
	/**
	 * 文字
	 */
	public String desc = "";

	public LiveLotteryInfo() {
	}

	public LiveLotteryInfo(String title, String iconUrl, String bgColor, com.tencent.qqlive.ona.protocol.jce.Action action, String desc) {
		this.title = title;
		this.iconUrl = iconUrl;
		this.bgColor = bgColor;
		this.action = action;
		this.desc = desc;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.title = _is.readString(0, true);
		this.iconUrl = _is.readString(1, false);
		this.bgColor = _is.readString(2, false);
		// cache_action is a shared type prototype telling the stream to decode tag 3 as an Action.
		this.action = (com.tencent.qqlive.ona.protocol.jce.Action) _is.read(cache_action, 3, false);
		this.desc = _is.readString(4, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.title, 0);
		if (this.iconUrl != null) {
			_os.write(this.iconUrl, 1);
		}
		if (this.bgColor != null) {
			_os.write(this.bgColor, 2);
		}
		if (this.action != null) {
			_os.write(this.action, 3);
		}
		if (this.desc != null) {
			_os.write(this.desc, 4);
		}
	}
	public static com.tencent.qqlive.ona.protocol.jce.Action cache_action = new Action();
}
