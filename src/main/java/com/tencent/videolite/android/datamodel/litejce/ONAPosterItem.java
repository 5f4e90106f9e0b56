/*
 * Carries a poster with an optional decor list and impression, encoded as JCE tags 0 to 2. Only
 * the poster at tag 0 is required on both sides. The other two are written only when non-null and
 * read as optional, so an absent tag leaves them null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPosterItem extends JceStruct {

    static PosterInfo cache_poster = new PosterInfo();
    /**
     * Holds one Decor so the reader can tell which element type to decode for the list at tag 1.
     */
    static ArrayList<Decor> cache_decorList = new ArrayList<>();
    static Impression cache_impression = new Impression();

    static {
        Decor decor = new Decor();
        cache_decorList.add(decor);
    }

    public PosterInfo poster = null;
    public ArrayList<Decor> decorList = null;
    public Impression impression = null;

    public ONAPosterItem() {
    }

    public ONAPosterItem(PosterInfo poster, ArrayList<Decor> decorList, Impression impression) {
        this.poster = poster;
        this.decorList = decorList;
        this.impression = impression;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.poster, 0);
        ArrayList<Decor> decorList = this.decorList;
        if (decorList != null) {
            stream.write(decorList, 1);
        }
        Impression impression = this.impression;
        if (impression != null) {
            stream.write(impression, 2);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.poster = (PosterInfo) stream.read(cache_poster, 0, true);
        this.decorList = (ArrayList) stream.read(cache_decorList, 1, false);
        this.impression = (Impression) stream.read(cache_impression, 2, false);
    }
}
