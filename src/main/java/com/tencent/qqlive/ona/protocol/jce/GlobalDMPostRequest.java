/*
 * Request body for posting a message, with a required property id at tag 0 and optional skin,
 * time, content, nickname and head-URL fields at tags 1 to 5. writeTo emits the tags in ascending
 * order and skips any null object or string. readFrom reads them back in that same order, so the
 * two methods and the peer must agree on every tag number.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMPostRequest extends JceStruct {
    /**
     * Shared prototype handed to the reader so it knows which struct type to decode at tag 1. It
     * is not the value stored in skinItem.
     */
    public static GlobalDMSkinItem cache_skinItem = new GlobalDMSkinItem();
    public String propertyId;
    public GlobalDMSkinItem skinItem;
    public long time;
    public String sContent;
    public String strNickName;
    public String strHeadUrl;

    public GlobalDMPostRequest() {
        this.propertyId = "";
        this.skinItem = null;
        this.time = 0;
        this.sContent = "";
        this.strNickName = "";
        this.strHeadUrl = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.propertyId = jceInputStream.readString(0, true);
        this.skinItem = (GlobalDMSkinItem) jceInputStream.read(cache_skinItem, 1, false);
        this.time = jceInputStream.read(this.time, 2, false);
        this.sContent = jceInputStream.readString(3, false);
        this.strNickName = jceInputStream.readString(4, false);
        this.strHeadUrl = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // propertyId is written with no null check, unlike the optional fields below, so it must
        // be set before serialising.
        jceOutputStream.write(this.propertyId, 0);
        if (this.skinItem != null) {
            jceOutputStream.write(this.skinItem, 1);
        }
        jceOutputStream.write(this.time, 2);
        if (this.sContent != null) {
            jceOutputStream.write(this.sContent, 3);
        }
        if (this.strNickName != null) {
            jceOutputStream.write(this.strNickName, 4);
        }
        if (this.strHeadUrl != null) {
            jceOutputStream.write(this.strHeadUrl, 5);
        }
    }

    public GlobalDMPostRequest(String propertyId, GlobalDMSkinItem skinItem, long time, String sContent, String strNickName, String strHeadUrl) {
        this.propertyId = "";
        this.skinItem = null;
        this.time = 0;
        this.sContent = "";
        this.strNickName = "";
        this.strHeadUrl = "";
        this.propertyId = propertyId;
        this.skinItem = skinItem;
        this.time = time;
        this.sContent = sContent;
        this.strNickName = strNickName;
        this.strHeadUrl = strHeadUrl;
    }
}
