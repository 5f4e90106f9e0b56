/*
 * Holds title bar styling: a background image and color, a title, the text and color of the
 * open-membership button, the search area color, and a start and end time, on JCE tags 0 to 7.
 * Every tag is optional on read, so a sparse config still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TitleBarConfig extends JceStruct {
    public String bgUrl;	//背景图地址
    public String bgColor;	//背景色码值
    public String title;	//title
    public String openVipText;	//开通会员文案
    public String openVipBgColor;	//开通会员按钮背景色
    public String searchIconColor;	//搜索区域背景色码值FFFFFF白 000000黑
    /**
     * Nothing in this struct compares startTime with endTime or checks their order; the two values
     * are only carried.
     */
    public long startTime;	//开始时间
    public long endTime;	//结束时间

    public TitleBarConfig() {
    	this.bgUrl = "";
    	this.bgColor = "";
    	this.title = "";
    	this.openVipText = "";
    	this.openVipBgColor = "";
    	this.searchIconColor = "";
    	this.startTime = 0;
    	this.endTime = 0;
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each of the six strings and two times has its own tag, so a new field must take tag 8 or
        // higher to avoid clashing with these.
        this.bgUrl = jceInputStream.readString(0, false);
        this.bgColor = jceInputStream.readString(1, false);
        this.title = jceInputStream.readString(2, false);
        this.openVipText = jceInputStream.readString(3, false);
        this.openVipBgColor = jceInputStream.readString(4, false);
        this.searchIconColor = jceInputStream.readString(5, false);
        // For the two longs the current value is the default, so an absent tag leaves 0 on a fresh
        // instance, while a reused instance keeps its old time.
        this.startTime = jceInputStream.read(this.startTime, 6, false);
        this.endTime = jceInputStream.read(this.endTime, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each null string is skipped, so a config whose strings are all null writes only the two
        // time tags.
        if (null != this.bgUrl) {
            jceOutputStream.write(this.bgUrl, 0);
        }
        if (null != this.bgColor) {
            jceOutputStream.write(this.bgColor, 1);
        }
        if (null != this.title) {
            jceOutputStream.write(this.title, 2);
        }
        if (null != this.openVipText) {
            jceOutputStream.write(this.openVipText, 3);
        }
        if (null != this.openVipBgColor) {
            jceOutputStream.write(this.openVipBgColor, 4);
        }
        if (null != this.searchIconColor) {
            jceOutputStream.write(this.searchIconColor, 5);
        }
        // Both times are always written, even when zero.
        jceOutputStream.write(this.startTime, 6);
        jceOutputStream.write(this.endTime, 7);
    }

    public TitleBarConfig(String bgUrl, String bgColor, String title, String openVipText, String openVipBgColor, String searchIconColor, long startTime, long endTime) {
    	this.bgUrl = bgUrl;
    	this.bgColor = bgColor;
    	this.title = title;
    	this.openVipText = openVipText;
    	this.openVipBgColor = openVipBgColor;
    	this.searchIconColor = searchIconColor;
    	this.startTime = startTime;
    	this.endTime = endTime;
    }
}
