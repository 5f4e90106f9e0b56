/*
 * Pairs a required poster at JCE tag 0 with an optional list of left-side decor at tag 1. writeTo
 * omits the list when null, and readFrom leaves it null when the tag is absent.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATopPosterItem extends JceStruct {

    static PosterInfo cache_poster = new PosterInfo();
    /**
     * Its one Decor element is the element template for reading tag 1.
     */
    static ArrayList<Decor> cache_leftDecorList = new ArrayList<>();

    static {
        Decor decor = new Decor();
        cache_leftDecorList.add(decor);
    }

    public PosterInfo poster = null;
    public ArrayList<Decor> leftDecorList = null;

    public ONATopPosterItem() {
    }

    public ONATopPosterItem(PosterInfo poster, ArrayList<Decor> leftDecorList) {
        this.poster = poster;
        this.leftDecorList = leftDecorList;
    }

    public void writeTo(JceOutputStream stream) {
        // poster is written unconditionally, so it must be set first.
        stream.write(this.poster, 0);
        ArrayList<Decor> leftDecorList = this.leftDecorList;
        if (leftDecorList != null) {
            stream.write(leftDecorList, 1);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.poster = (PosterInfo) stream.read(cache_poster, 0, true);
        this.leftDecorList = (ArrayList) stream.read(cache_leftDecorList, 1, false);
    }
}
