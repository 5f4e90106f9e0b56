/*
 * Holds one titled group of FanInvolveItem entries: the title at tag 0 and the list at tag 1, both
 * required, so readFrom fails if either tag is missing and writeTo writes both without null
 * checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FantuanRecommendStarsGroup extends JceStruct {
    public static ArrayList<FanInvolveItem> cache_starList = new ArrayList<>();
    public String title = "";
    public ArrayList<FanInvolveItem> starList = null;

    static {
        // Single default item that acts as the element-type sample for reading the list at tag 1.
        FanInvolveItem fanInvolveItem = new FanInvolveItem();
        cache_starList.add(fanInvolveItem);
    }

    public FantuanRecommendStarsGroup() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.starList = (ArrayList) jceInputStream.read(cache_starList, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.starList, 1);
    }

    public FantuanRecommendStarsGroup(String title, ArrayList<FanInvolveItem> starList) {
        this.title = title;
        this.starList = starList;
    }
}
