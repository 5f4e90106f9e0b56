/*
 * Describes one content item: a required id string at tag 0, an optional nested GlobalDMSkinItem
 * at tag 1, a long at tag 2 and four optional strings at tags 3 to 6. readFrom reads the tags in
 * order, using cache_skinItem as the nested type template. writeTo always writes tags 0 and 2 but
 * skips tag 1 and the strings when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMContent extends JceStruct {
    public static GlobalDMSkinItem cache_skinItem;
    public String globalDMId;
    public String previewContent;
    public String sContent;
    public String strHeadUrl;
    public String strNickName;
    public GlobalDMSkinItem skinItem;
    public long time;

    public GlobalDMContent() {
        this.globalDMId = "";
        this.skinItem = null;
        this.time = 0;
        this.strNickName = "";
        this.strHeadUrl = "";
        this.sContent = "";
        this.previewContent = "";
    }

    /**
     * References are stored directly, so the skinItem passed in is the same object that writeTo
     * later encodes.
     */
    public GlobalDMContent(String globalDMId, GlobalDMSkinItem skinItem, long time, String strNickName, String strHeadUrl, String sContent, String previewContent) {
        this.globalDMId = "";
        this.skinItem = null;
        this.time = 0;
        this.strNickName = "";
        this.strHeadUrl = "";
        this.sContent = "";
        this.previewContent = "";
        this.globalDMId = globalDMId;
        this.skinItem = skinItem;
        this.time = time;
        this.strNickName = strNickName;
        this.strHeadUrl = strHeadUrl;
        this.sContent = sContent;
        this.previewContent = previewContent;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.globalDMId = jceInputStream.readString(0, true);
        // An absent tag 1 leaves skinItem null, and writeTo then leaves it out.
        this.skinItem = (GlobalDMSkinItem) jceInputStream.read(cache_skinItem, 1, false);
        // time keeps its current value when tag 2 is missing, 0 for a fresh no-arg instance.
        this.time = jceInputStream.read(this.time, 2, false);
        this.strNickName = jceInputStream.readString(3, false);
        this.strHeadUrl = jceInputStream.readString(4, false);
        this.sContent = jceInputStream.readString(5, false);
        this.previewContent = jceInputStream.readString(6, false);
    }

    static {
        cache_skinItem = new GlobalDMSkinItem();
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.globalDMId, 0);
        if (this.skinItem != null) {
            jceOutputStream.write(this.skinItem, 1);
        }
        // time is written even when it is 0, so tag 2 is always present in the output.
        jceOutputStream.write(this.time, 2);
        if (this.strNickName != null) {
            jceOutputStream.write(this.strNickName, 3);
        }
        if (this.strHeadUrl != null) {
            jceOutputStream.write(this.strHeadUrl, 4);
        }
        if (this.sContent != null) {
            jceOutputStream.write(this.sContent, 5);
        }
        if (this.previewContent != null) {
            jceOutputStream.write(this.previewContent, 6);
        }
    }
}
