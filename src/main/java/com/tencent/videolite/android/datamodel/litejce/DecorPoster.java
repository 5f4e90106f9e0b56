/*
 * Pairs a PosterInfo with a list of Decor strips and carries both as optional JCE fields under
 * tags 0 and 1; a null field is not written.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** 
 * 带装饰条的海报
 */
public final class DecorPoster extends JceStruct {

    static PosterInfo cache_poster = new PosterInfo();
    /**
     * Static type templates handed to read; the one Decor placed in the list tells the reader the
     * element type. They are shared by all instances and hold no per-object data.
     */
    static ArrayList<Decor> cache_decorList = new ArrayList<Decor>();

    static {
        Decor tmp = new Decor();
        cache_decorList.add(tmp);
    }

    public PosterInfo poster = null;
    public ArrayList<Decor> decorList = null;

    public DecorPoster() {
    }

    public DecorPoster(PosterInfo poster, ArrayList<Decor> decorList) {
        this.poster = poster;
        this.decorList = decorList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != poster) {
            _os.write(poster, 0);
        }
        if (null != decorList) {
            _os.write(decorList, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.poster = (PosterInfo) _is.read(cache_poster, 0, false);
        this.decorList = (ArrayList<Decor>) _is.read(cache_decorList, 1, false);
    }
}
