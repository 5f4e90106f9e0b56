/*
 * Holds the data for a corner tag as a JCE struct with twelve tagged fields: six strings, four
 * nested structs and two bytes. readFrom decodes tags 0 to 11 in order, all of them optional.
 * writeTo encodes the same tags, skipping null references but always writing the two byte fields.
 * The tag numbers are the wire contract, so they must match in both methods and with the peer.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *角标数据
 */
public final class TagInfo extends JceStruct {

	/**
	 * Type prototypes for the decoder's nested-struct reads at tags 4, 5, 6 and 9. They are static
	 * and shared by every instance.
	 */
	public static ActionBarInfo cache_actionBar = new ActionBarInfo();
	public static VRSSItem cache_vRSSItem = new VRSSItem();
	public static Action cache_action = new Action();
	public static ResourceBannerItem cache_resourceBannerItem = new ResourceBannerItem();

    
    //角标图片Url
    public String imageUrl = "";
    
    //第一行文字说明
    public String firstLine = "";
    
    //第二行文字说明
    public String secondLine = "";
    
    public String iconUrl = "";
    
    public ActionBarInfo actionBar = null;
    
    public VRSSItem vRSSItem = null;
    
    public Action action = null;
    
    public byte tagUIType = 0;
    
    //角标类型
    public byte tagType = 0;

    //资源型广告
    public ResourceBannerItem resourceBannerItem = null;

    //上报key
    public String reportKey = "";

    //上报参数
    public String reportParams = "";

	public TagInfo() {
	}

	/**
	 * Assigns all twelve fields as given, with no null checks. Any null string or struct passed
	 * here is later left out by writeTo.
	 */
	public TagInfo(
			String imageUrl, 
			String firstLine, 
			String secondLine, 
			String iconUrl, 
			ActionBarInfo actionBar,
			VRSSItem vRSSItem, 
			Action action, 
			byte tagUIType, 
			byte tagType,
			ResourceBannerItem resourceBannerItem,
			String reportKey,
			String reportParams) {
		this.imageUrl = imageUrl;
		this.firstLine = firstLine;
		this.secondLine = secondLine;
		this.iconUrl = iconUrl;
		this.actionBar = actionBar;
		this.vRSSItem = vRSSItem;
		this.action = action;
		this.tagUIType = tagUIType;
		this.tagType = tagType;
		this.resourceBannerItem = resourceBannerItem;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.imageUrl = _is.readString(0, false);
		this.firstLine = _is.readString(1, false);
		this.secondLine = _is.readString(2, false);
		this.iconUrl = _is.readString(3, false);
		this.actionBar = (ActionBarInfo) _is.read(cache_actionBar, 4, false);
		this.vRSSItem = (VRSSItem) _is.read(cache_vRSSItem, 5, false);
		this.action = (Action) _is.read(cache_action, 6, false);
		// The current field value is passed in, so a missing tag 7 or 8 leaves the byte as it was,
		// which is 0 on a fresh object.
		this.tagUIType = _is.read(tagUIType, 7, false);
		this.tagType = _is.read(tagType, 8, false);
		this.resourceBannerItem = (ResourceBannerItem) _is.read(cache_resourceBannerItem, 9, false);
		this.reportKey = _is.readString(10, false);
		this.reportParams = _is.readString(11, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        if (null != imageUrl) {
            _os.write(imageUrl, 0);
        }
        if (null != firstLine) {
            _os.write(firstLine, 1);
        }
        if (null != secondLine) {
            _os.write(secondLine, 2);
        }
        if (null != iconUrl) {
            _os.write(iconUrl, 3);
        }
        if (null != actionBar) {
            _os.write(actionBar, 4);
        }
        if (null != vRSSItem) {
            _os.write(vRSSItem, 5);
        }
        if (null != action) {
            _os.write(action, 6);
        }
        // Bytes are primitives and cannot be null, so they are written unconditionally, and a
        // value of 0 is still sent.
        _os.write(tagUIType, 7);
        _os.write(tagType, 8);
        if (null != resourceBannerItem) {
            _os.write(resourceBannerItem, 9);
        }
        if (null != reportKey) {
            _os.write(reportKey, 10);
        }
        if (null != reportParams) {
            _os.write(reportParams, 11);
        }
	}

}
