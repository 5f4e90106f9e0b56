/*
 * Holds a poster and a list of action-bar items, and converts both to and from the JCE tagged
 * binary form. readFrom fills the two fields from tags 0 and 1, using the static cache objects
 * only as type samples. writeTo emits the same tags and leaves out any field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaPoster extends JceStruct {
    public static Poster cache_poster = new Poster();
    /**
     * The static block adds one sample element because generics are erased at runtime, so the
     * decoder can learn the element type only from an instance.
     */
    public static ArrayList<KVActionBarItem> cache_actionBarList = new ArrayList<>();
    public Poster poster = null;
    public ArrayList<KVActionBarItem> actionBarList = null;

    static {
        cache_actionBarList.add(new KVActionBarItem());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, false);
        this.actionBarList = (ArrayList) jceInputStream.read(cache_actionBarList, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 0);
        }
        if (this.actionBarList != null) {
            jceOutputStream.write(this.actionBarList, 1);
        }
    }

    public MediaPoster(Poster poster, ArrayList<KVActionBarItem> actionBarList) {
        this.poster = poster;
        this.actionBarList = actionBarList;
    }

    public MediaPoster() {
    }
}
