/*
 * Wraps a required list of AttentPoster entries plus an optional display count, encoded under JCE
 * tags 0 and 1. readFrom fails on a stream without tag 0, and writeTo sends both fields
 * unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPhoneMultAttentPoster extends JceStruct {
    public static ArrayList<AttentPoster> cache_posterList = new ArrayList<>();
    public ArrayList<AttentPoster> posterList = null;
    public int showNum = 0;

    public ONAPhoneMultAttentPoster() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required read: a stream without tag 0 throws instead of leaving posterList null.
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 0, true);
        this.showNum = jceInputStream.read(this.showNum, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // No null check, so posterList must be set before writing; the default constructor leaves
        // it null.
        jceOutputStream.write(this.posterList, 0);
        jceOutputStream.write(this.showNum, 1);
    }

    static {
        AttentPoster attentPoster = new AttentPoster();
        cache_posterList.add(attentPoster);
    }

    public ONAPhoneMultAttentPoster(ArrayList<AttentPoster> posterList, int showNum) {
        this.posterList = posterList;
        this.showNum = showNum;
    }
}
