/*
 * Describes an entry tip in a tagged JCE layout. It has three required fields at tags 0 to 2
 * (itemId, buttonType, title) and twelve optional ones at tags 3 to 14. Of the optional fields,
 * eight are strings and four are nested structs: VideoAttentItem, Action, AppInfo and MarketInfo.
 * readFrom and writeTo walk tags 0 to 14 in the same order, and writeTo skips every optional field
 * that is null. The four static template instances, built when the class loads, tell the stream
 * which struct type to decode at tags 5, 7, 12 and 14.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EnterTipItem extends JceStruct {

    /**
     * Each of the four static fields is a shared empty instance used only as a decode template,
     * never as a result.
     */
    public static VideoAttentItem cache_attentItem;
    public static Action cache_action;
    public static AppInfo cache_appInfo;
    public static MarketInfo cache_marketInfo;
    public String itemId;
    public int buttonType;
    public String title;
    public String imgUrl;
    public String bgImgUrl;
    public VideoAttentItem attentItem;
    public String btnText;
    public Action action;
    public String reportKey;
    public String reportParams;
    public String titleColor;
    public String btnTextColor;
    public AppInfo appInfo;
    public String contextInfo;
    public MarketInfo marketInfo;

    /**
     * Strings default to empty and nested structs to null, so a default item writes every string
     * tag but none of tags 5, 7, 12 or 14.
     */
    public EnterTipItem() {
        this.itemId = "";
        this.buttonType = 0;
        this.title = "";
        this.imgUrl = "";
        this.bgImgUrl = "";
        this.attentItem = null;
        this.btnText = "";
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
        this.titleColor = "";
        this.btnTextColor = "";
        this.appInfo = null;
        this.contextInfo = "";
        this.marketInfo = null;
    }

    /**
     * Tag numbers must match writeTo exactly. itemId, buttonType and title are required, and their
     * absence is a decode error.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.itemId = jceInputStream.readString(0, true);
        // buttonType is the only numeric field and it is required, so an absent tag 1 is an error
        // rather than a fall back to the passed value.
        this.buttonType = jceInputStream.read(this.buttonType, 1, true);
        this.title = jceInputStream.readString(2, true);
        this.imgUrl = jceInputStream.readString(3, false);
        this.bgImgUrl = jceInputStream.readString(4, false);
        // Nested structs are decoded by their own readFrom through the static templates, so their
        // required fields must be present whenever the tag is.
        this.attentItem = (VideoAttentItem) jceInputStream
                .read(EnterTipItem.cache_attentItem, 5, false);
        this.btnText = jceInputStream.readString(6, false);
        this.action = (Action) jceInputStream.read(EnterTipItem.cache_action, 7, false);
        this.reportKey = jceInputStream.readString(8, false);
        this.reportParams = jceInputStream.readString(9, false);
        this.titleColor = jceInputStream.readString(10, false);
        this.btnTextColor = jceInputStream.readString(11, false);
        this.appInfo = (AppInfo) jceInputStream.read(EnterTipItem.cache_appInfo, 12, false);
        this.contextInfo = jceInputStream.readString(13, false);
        this.marketInfo = (MarketInfo) jceInputStream.read(EnterTipItem.cache_marketInfo, 14, false);
    }

    /**
     * Tags 0 to 2 are written unconditionally. Every later tag is written only when its field is
     * non-null.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemId, 0);
        jceOutputStream.write(this.buttonType, 1);
        jceOutputStream.write(this.title, 2);
        // The same null check repeats for each optional tag 3 to 14. A null field is simply absent
        // on the wire.
        if (this.imgUrl != null) {
            jceOutputStream.write(this.imgUrl, 3);
        }
        if (this.bgImgUrl != null) {
            jceOutputStream.write(this.bgImgUrl, 4);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 5);
        }
        if (this.btnText != null) {
            jceOutputStream.write(this.btnText, 6);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 7);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 8);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 9);
        }
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 10);
        }
        if (this.btnTextColor != null) {
            jceOutputStream.write(this.btnTextColor, 11);
        }
        if (this.appInfo != null) {
            jceOutputStream.write(this.appInfo, 12);
        }
        if (this.contextInfo != null) {
            jceOutputStream.write(this.contextInfo, 13);
        }
        if (this.marketInfo != null) {
            jceOutputStream.write(this.marketInfo, 14);
        }
    }

    /**
     * Stores all fifteen arguments as given. Nested structs are shared by reference, not copied.
     */
    public EnterTipItem(final String itemId, final int buttonType, final String title, final String imgUrl, final String bgImgUrl, final VideoAttentItem attentItem, final String btnText, final Action action, final String reportKey, final String reportParams, final String titleColor, final String btnTextColor, final AppInfo appInfo, final String contextInfo, final MarketInfo marketInfo) {
        this.itemId = "";
        this.buttonType = 0;
        this.title = "";
        this.imgUrl = "";
        this.bgImgUrl = "";
        this.attentItem = null;
        this.btnText = "";
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
        this.titleColor = "";
        this.btnTextColor = "";
        this.appInfo = null;
        this.contextInfo = "";
        this.marketInfo = null;
        this.itemId = itemId;
        this.buttonType = buttonType;
        this.title = title;
        this.imgUrl = imgUrl;
        this.bgImgUrl = bgImgUrl;
        this.attentItem = attentItem;
        this.btnText = btnText;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.titleColor = titleColor;
        this.btnTextColor = btnTextColor;
        this.appInfo = appInfo;
        this.contextInfo = contextInfo;
        this.marketInfo = marketInfo;
    }

    static {
        // The static block sits after the constructors, but static initialisers run when the class
        // loads, so all four templates exist before any readFrom call.
        EnterTipItem.cache_attentItem = new VideoAttentItem();
        EnterTipItem.cache_action = new Action();
        EnterTipItem.cache_appInfo = new AppInfo();
        EnterTipItem.cache_marketInfo = new MarketInfo();
    }
}
