/*
 * Wraps a single required list of SearchSubjectBannerItem under JCE tag 0. readFrom decodes it
 * using a shared static one-element template list, and writeTo writes it back under the same tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchSubjectBannerList extends JceStruct {
    public static ArrayList<SearchSubjectBannerItem> cache_itemList;
    public ArrayList<SearchSubjectBannerItem> itemList;

    static {
        // One placeholder element tells the reader which element type to build for each entry of
        // tag 0.
        cache_itemList = new ArrayList<SearchSubjectBannerItem>();
        SearchSubjectBannerItem item = new SearchSubjectBannerItem();
        cache_itemList.add(item);
    }



    public ONASearchSubjectBannerList() {
        this.itemList = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.itemList = (ArrayList) jceInputStream.read(this.cache_itemList, 0, true);
    }

    /**
     * itemList has no null guard here, so it must be set before writing. The default constructor
     * leaves it null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemList, 0);
    }

    public ONASearchSubjectBannerList(ArrayList<SearchSubjectBannerItem> itemList) {
        this.itemList = itemList;
    }
}
