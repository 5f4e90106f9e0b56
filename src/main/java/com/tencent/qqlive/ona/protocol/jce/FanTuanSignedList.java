/*
 * Wraps a single required list of FanInvolveItem structs at tag 0; readFrom decodes it using a
 * shared sample list and writeTo emits it without a null guard.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanSignedList extends JceStruct {
    public static ArrayList<FanInvolveItem> cache_fanInvolves = new ArrayList<>();
    public ArrayList<FanInvolveItem> fanInvolves = null;

    static {
        // The one default item lets the JCE reader build a FanInvolveItem for each entry read from
        // tag 0.
        FanInvolveItem fanInvolveItem = new FanInvolveItem();
        cache_fanInvolves.add(fanInvolveItem);
    }

    public FanTuanSignedList() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanInvolves = (ArrayList) jceInputStream.read(cache_fanInvolves, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanInvolves, 0);
    }

    public FanTuanSignedList(ArrayList<FanInvolveItem> fanInvolves) {
        this.fanInvolves = fanInvolves;
    }
}
