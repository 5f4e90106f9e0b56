/*
 * Stores a required poster at JCE tag 0 and an optional decor list at tag 1. writeTo skips the
 * list when null, and readFrom returns it as null when the tag is absent.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAUGCVideoMod extends JceStruct {

    static PosterInfo cache_poster = new PosterInfo();
    /**
     * One Decor entry gives the reader the element type for the list at tag 1.
     */
    static ArrayList<Decor> cache_decorList = new ArrayList<>();

    static {
        Decor decor = new Decor();
        cache_decorList.add(decor);
    }

    public PosterInfo poster = null;
    public ArrayList<Decor> decorList = null;

    public ONAUGCVideoMod() {
    }

    public ONAUGCVideoMod(PosterInfo poster, ArrayList<Decor> decorList) {
        this.poster = poster;
        this.decorList = decorList;
    }

    public void writeTo(JceOutputStream stream) {
        // poster has no null check here, and readFrom treats it as required.
        stream.write(this.poster, 0);
        ArrayList<Decor> decorList = this.decorList;
        if (decorList != null) {
            stream.write(decorList, 1);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.poster = (PosterInfo) stream.read(cache_poster, 0, true);
        this.decorList = (ArrayList) stream.read(cache_decorList, 1, false);
    }
}
