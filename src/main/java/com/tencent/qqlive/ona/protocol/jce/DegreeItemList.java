/*
 * Pairs an optional title with an optional list of DegreeItem records on JCE tags 0 and 1. Both
 * tags are optional in both directions: readFrom accepts their absence and writeTo skips null
 * values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DegreeItemList extends JceStruct {
    /**
     * Holds one default DegreeItem, added in the static block, so the stream can tell the element
     * type when decoding tag 1.
     */
    public static ArrayList<DegreeItem> cache_itemList = new ArrayList<>();
    public String categoryTitle = "";
    public ArrayList<DegreeItem> itemList = null;

    static {
        cache_itemList.add(new DegreeItem());
    }

    public DegreeItemList() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.categoryTitle = jceInputStream.readString(0, false);
        // The result is cast to a raw ArrayList. Its elements are whatever the stream decoded
        // using the template's element type.
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String categoryTitle = this.categoryTitle;
        if (categoryTitle != null) {
            jceOutputStream.write(categoryTitle, 0);
        }
        ArrayList<DegreeItem> itemList = this.itemList;
        if (itemList != null) {
            jceOutputStream.write(itemList, 1);
        }
    }

    public DegreeItemList(String categoryTitle, ArrayList<DegreeItem> itemList) {
        this.categoryTitle = categoryTitle;
        this.itemList = itemList;
    }
}
