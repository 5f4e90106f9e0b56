/*
 * Holds a required list of PowerGenerationInfoItem entries at tag 0 and optional reportKey,
 * reportParams, type and dataKey strings at tags 1 to 4. readFrom and writeTo visit the tags in
 * ascending order. A missing list on read throws, and null strings are left out on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPowerGenerationInfoList extends JceStruct {
    /**
     * Holds one PowerGenerationInfoItem, added in the static block, as the element sample for
     * decoding tag 0.
     */
    public static ArrayList<PowerGenerationInfoItem> cache_powerGenerationInfoItem = new ArrayList<>();
    public String dataKey = "";
    public ArrayList<PowerGenerationInfoItem> powerGenerationInfoItem = null;
    public String reportKey = "";
    public String reportParams = "";
    public String type = "";

    public ONAPowerGenerationInfoList() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Raw ArrayList cast; the entry type comes from the sample element, and a missing tag 0
        // throws rather than returning null.
        this.powerGenerationInfoItem = (ArrayList) jceInputStream.read(cache_powerGenerationInfoItem, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.type = jceInputStream.readString(3, false);
        this.dataKey = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally, so the list must be non-null before writing; the default
        // constructor leaves it null.
        jceOutputStream.write(this.powerGenerationInfoItem, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.type != null) {
            jceOutputStream.write(this.type, 3);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 4);
        }
    }

    static {
        // Class initialization finishes before any instance exists, so this sample is present on
        // the first read.
        PowerGenerationInfoItem item = new PowerGenerationInfoItem();
        cache_powerGenerationInfoItem.add(item);
    }

    public ONAPowerGenerationInfoList(ArrayList<PowerGenerationInfoItem> powerGenerationInfoItem, String reportKey, String reportParams, String type, String dataKey) {
        this.powerGenerationInfoItem = powerGenerationInfoItem;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.type = type;
        this.dataKey = dataKey;
    }
}
