/*
 * Holds a grid of GridItem entries with a line count, a background image URL and report strings as
 * a JCE struct. Every tag, 0 to 4, is optional on read, and writeTo uses the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAHowToHotWord extends JceStruct {
    public static ArrayList<GridItem> cache_itemList = new ArrayList<>();
    public String bgImageUrl;
    public ArrayList<GridItem> itemList;
    public int lineCount;
    public String reportKey;
    public String reportParams;

    static {
        // The single GridItem shows the reader what element type the list at tag 0 holds.
        GridItem gridItem = new GridItem();
        cache_itemList.add(gridItem);
    }

    /**
     * A fresh instance has no item list, so writeTo leaves out tag 0 but still writes lineCount 0
     * and the three empty strings.
     */
    public ONAHowToHotWord() {
        this.itemList = null;
        this.lineCount = 0;
        this.bgImageUrl = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    public ONAHowToHotWord(ArrayList<GridItem> itemList, int lineCount, String bgImageUrl, String reportKey, String reportParams) {
        this.itemList = itemList;
        this.lineCount = lineCount;
        this.bgImageUrl = bgImageUrl;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, false);
        // The current lineCount is the fallback, so a stream without tag 1 keeps the value already
        // held, which is 0 after the no-arg constructor.
        this.lineCount = jceInputStream.read(this.lineCount, 1, false);
        this.bgImageUrl = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // The list is optional in both directions, so a null list is simply not written.
        if (this.itemList != null) {
            jceOutputStream.write(this.itemList, 0);
        }
        // An int has no null state, so lineCount is always written, even when it is 0.
        jceOutputStream.write(this.lineCount, 1);
        if (this.bgImageUrl != null) {
            jceOutputStream.write(this.bgImageUrl, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }
}
