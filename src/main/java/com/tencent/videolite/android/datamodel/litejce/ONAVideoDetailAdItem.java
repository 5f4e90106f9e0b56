/*
 * Describes a detail-page ad request as JCE tags 0 to 2: a required int reqType, an optional
 * reqParams string and an optional Impression struct. Null optional fields are skipped on write
 * and come back null on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVideoDetailAdItem extends JceStruct {
    /**
     * Template that tells the decoder to build an Impression for tag 2.
     */
    static Impression cache_impression = new Impression();
    public int reqType = 0;
    public String reqParams = "";
    public Impression impression = null;

    public ONAVideoDetailAdItem() {
    }

    public ONAVideoDetailAdItem(int reqType, String reqParams, Impression impression) {
        this.reqType = reqType;
        this.reqParams = reqParams;
        this.impression = impression;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.reqType, 0);
        if (this.reqParams != null) {
            jceOutputStream.write(this.reqParams, 1);
        }

        if (this.impression != null) {
            jceOutputStream.write((JceStruct)this.impression, 2);
        }

    }

    public void readFrom(JceInputStream jceInputStream) {
        // This tag is required, so decoding fails if the stream lacks tag 0.
        this.reqType = jceInputStream.read(this.reqType, 0, true);
        this.reqParams = jceInputStream.readString(1, false);
        this.impression = (Impression)jceInputStream.read(cache_impression, 2, false);
    }
}
