/*
 * Describes a task tip text block as a JCE struct of eleven tagged fields. They run from a UI type
 * at tag 0, through titles, image and page URLs, a jump action, report strings and a right-side
 * button, to a left icon position at tag 10. readFrom treats only tag 0 as required, so a stream
 * without uiType fails to decode, while every other tag may be absent. writeTo always writes the
 * two int fields and skips any null string or struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *任务文案
 */
public final class TaskTipsInfo extends JceStruct {

	/**
	 * Type prototypes for the nested structs at tags 6 and 9, shared statically by all instances.
	 */
	public static Action cache_action = new Action();
	public static ActionBarInfo cache_rightButton = new ActionBarInfo();

    
    //文案类型
    public int uiType = 0;
    
    //主标题
    public String title = "";
    
    //副标题
    public String subTitle = "";
    
    //左侧icon
    public String leftIconImgUrl = "";
    
    //背景图片
    public String bgImgUrl = "";
    
    //h5地址
    public String h5Url = "";
    
    //跳转链接
    public Action action = null;

    //上报key
    public String reportKey = "";

    //上报参数
    public String reportParams = "";

    //右侧按钮
    public ActionBarInfo rightButton = null;

    //左侧icon的位置
    public int leftIconPosition = 0;

	public TaskTipsInfo() {
	}

	public TaskTipsInfo(
			int uiType, 
			String title, 
			String subTitle, 
			String leftIconImgUrl, 
			String bgImgUrl, 
			String h5Url, 
			Action action, 
			String reportKey,
			String reportParams,
			ActionBarInfo rightButton,
			int leftIconPosition) {
		this.uiType = uiType;
		this.title = title;
		this.subTitle = subTitle;
		this.leftIconImgUrl = leftIconImgUrl;
		this.bgImgUrl = bgImgUrl;
		this.h5Url = h5Url;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.rightButton = rightButton;
		this.leftIconPosition = leftIconPosition;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// This is a required read: a missing tag 0 makes decoding fail instead of falling back to
		// the current value.
		this.uiType = _is.read(uiType, 0, true);
		this.title = _is.readString(1, false);
		this.subTitle = _is.readString(2, false);
		this.leftIconImgUrl = _is.readString(3, false);
		this.bgImgUrl = _is.readString(4, false);
		this.h5Url = _is.readString(5, false);
		this.action = (Action) _is.read(cache_action, 6, false);
		this.reportKey = _is.readString(7, false);
		this.reportParams = _is.readString(8, false);
		this.rightButton = (ActionBarInfo) _is.read(cache_rightButton, 9, false);
		// A missing tag 10 keeps leftIconPosition as it was, which is 0 on a fresh object.
		this.leftIconPosition = _is.read(leftIconPosition, 10, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.write(uiType, 0);
        if (null != title) {
            _os.write(title, 1);
        }
        if (null != subTitle) {
            _os.write(subTitle, 2);
        }
        if (null != leftIconImgUrl) {
            _os.write(leftIconImgUrl, 3);
        }
        if (null != bgImgUrl) {
            _os.write(bgImgUrl, 4);
        }
        if (null != h5Url) {
            _os.write(h5Url, 5);
        }
        if (null != action) {
            _os.write(action, 6);
        }
        if (null != reportKey) {
            _os.write(reportKey, 7);
        }
        if (null != reportParams) {
            _os.write(reportParams, 8);
        }
        if (null != rightButton) {
            _os.write(rightButton, 9);
        }
        _os.write(leftIconPosition, 10);
	}

}
