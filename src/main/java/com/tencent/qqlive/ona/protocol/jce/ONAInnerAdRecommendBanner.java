/*
 * Carries a list of recommendation items plus a placeholder flag, encoded and decoded with JCE
 * tags 0 and 1. readFrom and writeTo use the same tag numbers, so a written banner reads back
 * intact.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAInnerAdRecommendBanner extends JceStruct {
    /**
     * Shared sample list whose one element tells the decoder which type to build for each entry of
     * tag 0.
     */
    public static ArrayList<InnerAdRecommendItem> cache_itemList = new ArrayList<InnerAdRecommendItem>();
    public ArrayList<InnerAdRecommendItem> itemList = null;
    public boolean adPlaceholder = false;

    static {
        cache_itemList.add(new InnerAdRecommendItem());
    }

    public ONAInnerAdRecommendBanner() {
    }

    public ONAInnerAdRecommendBanner(ArrayList<InnerAdRecommendItem> itemList, boolean adPlaceholder) {
        this.itemList = itemList;
        this.adPlaceholder = adPlaceholder;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, true);
        this.adPlaceholder = jceInputStream.read(this.adPlaceholder, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemList, 0);
        jceOutputStream.write(this.adPlaceholder, 1);
    }
}
