/*
 * Holds a list of TempletLine rows plus two report strings as a JCE struct. The list at tag 0 is
 * required when reading and written unconditionally, and the strings at tags 1 and 2 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAHorizontalList extends JceStruct {
    public static ArrayList<TempletLine> cache_uiDatas = new ArrayList<>();
    public String reportKey;
    public String reportParams;
    public ArrayList<TempletLine> uiDatas;

    static {
        // One sample TempletLine lets the reader know the element type when it decodes tag 0.
        TempletLine templetLine = new TempletLine();
        cache_uiDatas.add(templetLine);
    }

    /**
     * uiDatas starts null, so assign it before writeTo, which writes tag 0 without a null check.
     */
    public ONAHorizontalList() {
        this.uiDatas = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    public ONAHorizontalList(ArrayList<TempletLine> uiDatas, String reportKey, String reportParams) {
        this.uiDatas = uiDatas;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Decoding fails if tag 0 is absent, since it is read as required.
        this.uiDatas = (ArrayList) jceInputStream.read(cache_uiDatas, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiDatas, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
