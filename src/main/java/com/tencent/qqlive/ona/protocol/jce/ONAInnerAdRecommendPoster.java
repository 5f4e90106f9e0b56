/*
 * Describes a poster block of recommendation items: an int layout at tag 0, a title item at tag 1
 * and an item list at tag 2, all optional on read. writeTo omits the title and the list when they
 * are null, so those tags can be absent from its output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAInnerAdRecommendPoster extends JceStruct {
    /**
     * Prototype that only tells the decoder which struct type to create for tag 1.
     */
    public static InnerAdRecommendItem cache_titleItem = new InnerAdRecommendItem();
    public static ArrayList<InnerAdRecommendItem> cache_itemList = new ArrayList<InnerAdRecommendItem>();
    public int uiLayout = 0;
    public InnerAdRecommendItem titleItem = null;
    public ArrayList<InnerAdRecommendItem> itemList = null;

    static {
        cache_itemList.add(new InnerAdRecommendItem());
    }

    public ONAInnerAdRecommendPoster() {
    }

    public ONAInnerAdRecommendPoster(int uiLayout, InnerAdRecommendItem titleItem, ArrayList<InnerAdRecommendItem> itemList) {
        this.uiLayout = uiLayout;
        this.titleItem = titleItem;
        this.itemList = itemList;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Passing the current value as the default means a missing tag 0 leaves uiLayout at 0.
        this.uiLayout = jceInputStream.read(this.uiLayout, 0, false);
        this.titleItem = (InnerAdRecommendItem) jceInputStream.read(cache_titleItem, 1, false);
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiLayout, 0);
        if (this.titleItem != null) {
            jceOutputStream.write(this.titleItem, 1);
        }
        if (this.itemList != null) {
            jceOutputStream.write(this.itemList, 2);
        }
    }
}
