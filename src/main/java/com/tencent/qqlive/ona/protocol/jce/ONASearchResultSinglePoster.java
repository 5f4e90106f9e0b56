/*
 * Serializes a single search result poster: a required Poster at tag 0, an int type at tag 1, a
 * target id string at tag 2 and an optional list of line label strings at tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchResultSinglePoster extends JceStruct {
    public static Poster cache_poster = new Poster();
    /**
     * One "" element tells the decoder that tag 3 holds strings.
     */
    public static ArrayList<String> cache_lineLabel = new ArrayList<>();
    public Poster poster = null;
    public int type = 0;
    public String targetID = "";
    public ArrayList<String> lineLabel = null;

    static {
        cache_lineLabel.add("");
    }

    public ONASearchResultSinglePoster() {}

    public ONASearchResultSinglePoster(Poster poster, int type, String targetID, ArrayList<String> lineLabel) {
        this.poster = poster;
        this.type = type;
        this.targetID = targetID;
        this.lineLabel = lineLabel;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.poster = (Poster) stream.read(cache_poster, 0, true);
        // If tag 1 is absent, type keeps its current value, which is passed in as the fallback.
        this.type = stream.read(this.type, 1, false);
        this.targetID = stream.readString(2, false);
        this.lineLabel = (ArrayList) stream.read(cache_lineLabel, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.poster, 0);
        // poster and type are written unconditionally; for example, a fresh instance with a poster
        // set writes tag 0, tag 1 = 0 and tag 2 = "", but omits tag 3.
        stream.write(this.type, 1);
        if (this.targetID != null) {
            stream.write(this.targetID, 2);
        }
        if (this.lineLabel != null) {
            stream.write(this.lineLabel, 3);
        }
    }
}
