/*
 * Holds a list of PursuitItem and a focusIndex for JCE transfer, with the list at required tag 0
 * and focusIndex at optional tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPursuit extends JceStruct {
    public static ArrayList<PursuitItem> cache_list = new ArrayList<>();
    public ArrayList<PursuitItem> list = null;
    public int focusIndex = 0;

    static {
        // One sample element tells the reader what type to build for each entry of tag 0.
        cache_list.add(new PursuitItem());
    }

    public ONAPursuit() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.list = (ArrayList) jceInputStream.read(cache_list, 0, true);
        this.focusIndex = jceInputStream.read(this.focusIndex, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.list, 0);
        // focusIndex is an int, so it is always written, even at its default of 0.
        jceOutputStream.write(this.focusIndex, 1);
    }

    public ONAPursuit(ArrayList<PursuitItem> list, int focusIndex) {
        this.list = list;
        this.focusIndex = focusIndex;
    }
}
