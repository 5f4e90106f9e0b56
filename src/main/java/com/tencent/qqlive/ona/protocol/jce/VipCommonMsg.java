/*
 * Models one VIP message entry and serializes it with JCE tags 0 to 7. The entry holds an id,
 * text, links, images, display timing, a mode and extra report key-value pairs. readFrom and
 * writeTo walk the same ascending tag order. Only displayTime at tag 1 is required when decoding.
 * The strings and the list are skipped on write when null, while the two ints are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VipCommonMsg extends JceStruct {
    public static ArrayList<ExtraReportKV> cache_extraReportKVs;
    public String id = "";
    public int displayTime = 0;
    public String text = "";
    public String actionUrl = "";
    public String bgImageUrl = "";
    public int showMode = 0;
    public ArrayList<ExtraReportKV> extraReportKVs = null;
    public String imageUrl = "";

    static {
        // Filled once in the static initializer, before any readFrom can run; the single empty
        // ExtraReportKV lets the decoder take the element type from the list's first item.
        cache_extraReportKVs = new ArrayList<>();
        cache_extraReportKVs.add(new ExtraReportKV());
    }

    public VipCommonMsg() {
    }

    public VipCommonMsg(String id, int displayTime, String text, String actionUrl, String bgImageUrl, int showMode, ArrayList<ExtraReportKV> extraReportKVs, String imageUrl) {
        this.id = id;
        this.displayTime = displayTime;
        this.text = text;
        this.actionUrl = actionUrl;
        this.bgImageUrl = bgImageUrl;
        this.showMode = showMode;
        this.extraReportKVs = extraReportKVs;
        this.imageUrl = imageUrl;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // readString returns null for a missing optional tag, so after a read an absent string is
        // null rather than its initial empty default.
        this.id = jceInputStream.readString(0, false);
        // displayTime is the only required tag here, even though id sits at the lower tag 0; a
        // stream without tag 1 throws.
        this.displayTime = jceInputStream.read(this.displayTime, 1, true);
        this.text = jceInputStream.readString(2, false);
        this.actionUrl = jceInputStream.readString(3, false);
        this.bgImageUrl = jceInputStream.readString(4, false);
        // For an absent optional int the passed current value comes back, so showMode keeps what
        // it held before the call, 0 on a fresh object.
        this.showMode = jceInputStream.read(this.showMode, 5, false);
        // The raw cast is needed because read is typed after the template list, whose first
        // element tells the decoder to build ExtraReportKV items.
        this.extraReportKVs = (ArrayList) jceInputStream.read(cache_extraReportKVs, 6, false);
        this.imageUrl = jceInputStream.readString(7, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is copied to a local, null-checked and written in ascending tag order,
        // matching the order readFrom scans in.
        String id = this.id;
        if (id != null) {
            jceOutputStream.write(id, 0);
        }
        jceOutputStream.write(this.displayTime, 1);
        String text = this.text;
        if (text != null) {
            jceOutputStream.write(text, 2);
        }
        String actionUrl = this.actionUrl;
        if (actionUrl != null) {
            jceOutputStream.write(actionUrl, 3);
        }
        String bgImageUrl = this.bgImageUrl;
        if (bgImageUrl != null) {
            jceOutputStream.write(bgImageUrl, 4);
        }
        jceOutputStream.write(this.showMode, 5);
        ArrayList<ExtraReportKV> extraReportKVs = this.extraReportKVs;
        if (extraReportKVs != null) {
            jceOutputStream.write(extraReportKVs, 6);
        }
        String imageUrl = this.imageUrl;
        if (imageUrl != null) {
            jceOutputStream.write(imageUrl, 7);
        }
    }
}
