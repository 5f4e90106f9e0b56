/*
 * Holds the fields for one video entry as a JCE struct: a vid, a count, a data key, a list of
 * ActorInfo, a Poster, a title and a flag. Its tags run from 1 to 7 with none required, and
 * readFrom and writeTo must keep the same tag for each field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveWhyMeInfo extends JceStruct {
    public static ArrayList<ActorInfo> cache_actors = new ArrayList();
    public static Poster cache_poster;
    public String vid = "";
    public long zanNum = 0;
    public String dataKey = "";
    public ArrayList<ActorInfo> actors = null;
    public Poster poster = null;
    public String title = "";
    public boolean isPraiseOpen = true;

    // Prototype instances used by JceInputStream to decode the list and struct fields
    static {
        // A single ActorInfo element gives the decoder the element type for the actors list at tag
        // 4.
        ActorInfo info = new ActorInfo();
        cache_actors.add(info);
        cache_poster = new Poster();
    }

    public LiveWhyMeInfo() {
    }

    public LiveWhyMeInfo(String vid, long zanNum, String dataKey, ArrayList<ActorInfo> actors, Poster poster, String title, boolean isPraiseOpen) {
        this.vid = vid;
        this.zanNum = zanNum;
        this.dataKey = dataKey;
        this.actors = actors;
        this.poster = poster;
        this.title = title;
        this.isPraiseOpen = isPraiseOpen;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // No tag 0 is used, and every read is optional. Strings are replaced by whatever
        // readString returns, while zanNum and isPraiseOpen keep their current values when their
        // tags are absent.
        this.vid = jceInputStream.readString(1, false);
        this.zanNum = jceInputStream.read(this.zanNum, 2, false);
        this.dataKey = jceInputStream.readString(3, false);
        this.actors = (ArrayList) jceInputStream.read(cache_actors, 4, false);
        this.poster = (Poster) jceInputStream.read(cache_poster, 5, false);
        this.title = jceInputStream.readString(6, false);
        this.isPraiseOpen = jceInputStream.read(this.isPraiseOpen, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null strings, the null list and the null poster are skipped, but zanNum and isPraiseOpen
        // are always written.
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 1);
        }
        jceOutputStream.write(this.zanNum, 2);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        if (this.actors != null) {
            jceOutputStream.write(this.actors, 4);
        }
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 5);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 6);
        }
        jceOutputStream.write(this.isPraiseOpen, 7);
    }
}
