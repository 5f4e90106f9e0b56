/*
 * Wraps a required list of Poster structs at tag 0 and an optional group index at tag 1, read and
 * written under the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PosterGroup extends JceStruct {
    public static ArrayList<Poster> cache_posterList;
    public ArrayList<Poster> posterList = null;
    public int groupIndex = 0;

    static {
        // The single placeholder Poster marks tag 0 as a list of Poster structs; this template is
        // shared by every PosterGroup.
        cache_posterList = new ArrayList<>();
        cache_posterList.add(new Poster());
    }

    public PosterGroup() {
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Required is true, so decoding throws if tag 0 is missing. groupIndex keeps its current
        // value when tag 1 is absent.
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 0, true);
        this.groupIndex = jceInputStream.read(this.groupIndex, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.posterList, 0);
        jceOutputStream.write(this.groupIndex, 1);
    }

    public PosterGroup(ArrayList<Poster> posterList, int groupIndex) {
        this.posterList = posterList;
        this.groupIndex = groupIndex;
    }
}
