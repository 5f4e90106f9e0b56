/*
 * Serializes a poster plus optional decorations as a JCE struct, with the same tag layout as the
 * other boutique items: tag 0 holds the required poster and tag 1 the optional decoration list.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONABoutiqueFilmItem extends JceStruct {

    static PosterInfo cache_poster;
    static ArrayList<Decor> cache_decorList;
    public PosterInfo poster = null;
    public ArrayList<Decor> decorList = null;

    public ONABoutiqueFilmItem() {
    }

    public ONABoutiqueFilmItem(
            PosterInfo poster,
            ArrayList<Decor> decorList
    ) {
        this.poster = poster;
        this.decorList = decorList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // No null guard, so poster must be non-null before writeTo; readFrom also requires tag 0.
        jceOutputStream.write(poster, 0);
        if (null != decorList) {
            jceOutputStream.write(decorList, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        poster = (PosterInfo) jceInputStream.read(cache_poster, 0, true);
        decorList = (ArrayList<Decor>) jceInputStream.read(cache_decorList, 1, false);
    }

    static {
        cache_poster = new PosterInfo();
        // One placeholder Decor acts as the element-type template for reading tag 1.
        cache_decorList = new ArrayList<>();
        Decor decor = new Decor();
        cache_decorList.add(decor);
    }
}
