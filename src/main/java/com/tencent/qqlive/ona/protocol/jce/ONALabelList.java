/*
 * Encodes a required list of icon tag texts at tag 0 with optional report strings at tags 1 and 2,
 * reading and writing the tags in the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONALabelList extends JceStruct {
    /**
     * Type template for tag 0: the one IconTagText added in the static block tells the decoder
     * what to create for each list entry.
     */
    public static ArrayList<IconTagText> cache_tags = new ArrayList<IconTagText>();
    public ArrayList<IconTagText> tags = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_tags.add(new IconTagText());
    }

    public ONALabelList() {
    }

    public ONALabelList(ArrayList<IconTagText> tags, String reportKey, String reportParams) {
        this.tags = tags;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.tags = (ArrayList) jceInputStream.read(cache_tags, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // No null check here, as tag 0 is the one the reader requires.
        jceOutputStream.write(this.tags, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
