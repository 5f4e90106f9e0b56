/*
 * Wraps a required list of grid items (tag 0) with two optional report strings (tags 1 and 2) for
 * JCE encoding. readFrom demands tag 0 and tolerates missing strings, and writeTo mirrors it by
 * writing the list unconditionally and each string only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAIntentionLabelList extends JceStruct {
    /**
     * Type sample for the tag 0 decoder; the one GridItem in it stands for the element type, not
     * for real data.
     */
    public static ArrayList<GridItem> cache_itemList = new ArrayList<GridItem>();
    public ArrayList<GridItem> itemList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_itemList.add(new GridItem());
    }

    public ONAIntentionLabelList() {
    }

    public ONAIntentionLabelList(ArrayList<GridItem> itemList, String reportKey, String reportParams) {
        this.itemList = itemList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
