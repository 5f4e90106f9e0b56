/*
 * Holds one display egg record and converts it to and from the JCE tagged binary format. readFrom
 * and writeTo use the same tags, 0 to 4, in the same order. Tags 0 to 2 are required on read. The
 * two time points are optional and keep their current values when absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMDisplayEgg extends JceStruct {
    /**
     * Sample lists with one element each, built in the static block. They are passed to
     * stream.read only so the decoder knows the element type of tags 1 and 2.
     */
    public static ArrayList<DMDisplayEffect> cache_vecEffect;
    public static ArrayList<String> cache_vecKeyWord;

    public String eggId = "";
    public ArrayList<DMDisplayEffect> vecEffect = null;
    public ArrayList<String> vecKeyWord = null;
    public int beginTimePoint = 0;
    public int endTimePoint = 0;

    public DMDisplayEgg() {
    }

    static {
        cache_vecEffect = new ArrayList<>();
        DMDisplayEffect effect = new DMDisplayEffect();
        cache_vecEffect.add(effect);
        cache_vecKeyWord = new ArrayList<>();
        cache_vecKeyWord.add("");
    }

    public DMDisplayEgg(String eggId, ArrayList<DMDisplayEffect> vecEffect, ArrayList<String> vecKeyWord, int beginTimePoint, int endTimePoint) {
        this.eggId = eggId;
        this.vecEffect = vecEffect;
        this.vecKeyWord = vecKeyWord;
        this.beginTimePoint = beginTimePoint;
        this.endTimePoint = endTimePoint;
    }

    public void readFrom(JceInputStream stream) {
        this.eggId = stream.readString(0, true);
        this.vecEffect = (ArrayList) stream.read(cache_vecEffect, 1, true);
        this.vecKeyWord = (ArrayList) stream.read(cache_vecKeyWord, 2, true);
        // The current field is passed as the default, so a missing tag 3 or 4 leaves the value
        // already set, which is 0 on a fresh instance.
        this.beginTimePoint = stream.read(this.beginTimePoint, 3, false);
        this.endTimePoint = stream.read(this.endTimePoint, 4, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.eggId, 0);
        stream.write(this.vecEffect, 1);
        stream.write(this.vecKeyWord, 2);
        stream.write(this.beginTimePoint, 3);
        stream.write(this.endTimePoint, 4);
    }
}
