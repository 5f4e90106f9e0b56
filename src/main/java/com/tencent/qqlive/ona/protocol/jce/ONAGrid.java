/*
 * Describes a grid of items with a row count, a display type, a child-mode button byte and
 * optional view styling, encoded as JCE tags 0 to 4. The item list and row count are required on
 * read. writeTo writes tags 0 to 3 unconditionally and writes tag 4 only when onaCSS is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGrid extends JceStruct {
    public static ArrayList<GridItem> cache_itemList = new ArrayList<>();
    public static ONAViewCSS cache_onaCSS;

    public ArrayList<GridItem> itemList = null;

    public int rowCount = 0;

    public byte uiType = 0;

    public byte childModeButtonShow = 0;

    public ONAViewCSS onaCSS = null;

    static {
        cache_itemList.add(new GridItem());
        // The style template is built in the static block after the list sample, and both are
        // ready before any readFrom call.
        cache_onaCSS = new ONAViewCSS();
    }

    public ONAGrid() {
    }

    public ONAGrid(ArrayList<GridItem> itemList, int rowCount, byte uiType, byte childModeButtonShow, ONAViewCSS onaCSS) {
        this.itemList = itemList;
        this.rowCount = rowCount;
        this.uiType = uiType;
        this.childModeButtonShow = childModeButtonShow;
        this.onaCSS = onaCSS;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 or 1 makes decoding fail, so a valid message always carries both the
        // list and the count.
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, true);
        this.rowCount = jceInputStream.read(this.rowCount, 1, true);
        this.uiType = jceInputStream.read(this.uiType, 2, false);
        this.childModeButtonShow = jceInputStream.read(this.childModeButtonShow, 3, false);
        this.onaCSS = (ONAViewCSS) jceInputStream.read(cache_onaCSS, 4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemList, 0);
        jceOutputStream.write(this.rowCount, 1);
        // uiType and childModeButtonShow are written even at 0, although readFrom also accepts
        // their absence.
        jceOutputStream.write(this.uiType, 2);
        jceOutputStream.write(this.childModeButtonShow, 3);
        if (this.onaCSS != null) {
            jceOutputStream.write(this.onaCSS, 4);
        }
    }
}
