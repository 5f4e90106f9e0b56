/*
 * Carries a titled list of OptionalItem entries with a current index and a UI type, and moves them
 * to and from the JCE tagged format. readFrom and writeTo handle the same tags in the same
 * ascending order: 0, 1, 2, then 4 to 7. Tag 3 is neither read nor written, so data under it is
 * not kept. All fields are optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAOptionalText extends JceStruct {
    /**
     * One-element sample list filled in the static block; its element tells the reader to decode
     * each tag 2 entry as an OptionalItem.
     */
    public static ArrayList<OptionalItem> cache_optionalList = new ArrayList<>();
    public String curDataKey = "";
    /**
     * Keeps its current value (0 unless set) when tag 1 is missing on read, and is written every
     * time.
     */
    public int curIndex = 0;
    public ArrayList<OptionalItem> optionalList = null;
    public String reportKey = "";
    public String reportParams = "";
    public String title = "";
    public int uiType = 0;

    public ONAOptionalText() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.curIndex = jceInputStream.read(this.curIndex, 1, false);
        // Raw ArrayList cast: the element type comes from the sample in cache_optionalList, not
        // from the generic type.
        this.optionalList = (ArrayList) jceInputStream.read(cache_optionalList, 2, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
        this.curDataKey = jceInputStream.readString(6, false);
        this.uiType = jceInputStream.read(this.uiType, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        // Ints are always written, even when 0, unlike the null-checked references around them.
        jceOutputStream.write(this.curIndex, 1);
        if (this.optionalList != null) {
            jceOutputStream.write(this.optionalList, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
        if (this.curDataKey != null) {
            jceOutputStream.write(this.curDataKey, 6);
        }
        jceOutputStream.write(this.uiType, 7);
    }

    static {
        // Runs once at class load, before any readFrom can run, so the sample element is in place
        // when a list is decoded.
        OptionalItem optionalItem = new OptionalItem();
        cache_optionalList.add(optionalItem);
    }

    public ONAOptionalText(String title, int curIndex, ArrayList<OptionalItem> optionalList, String reportKey, String reportParams, String curDataKey, int uiType) {
        this.title = title;
        this.curIndex = curIndex;
        this.optionalList = optionalList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.curDataKey = curDataKey;
        this.uiType = uiType;
    }
}
