/*
 * Transfers a list of FanInvolveItem entries with report key and params as a Jce struct. The list
 * is required at tag 0 and the two strings are optional at tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 签约组件
 */

public final class ONAFanTuanSignedList extends JceStruct {

    public static ArrayList<FanInvolveItem> cache_fanInvolves = new ArrayList();
    public ArrayList<FanInvolveItem> fanInvolves = null;
    public String reportKey = "";
    public String reportParams = "";

    // Template element tells the Jce reader the list's element type
    static {
        cache_fanInvolves.add(new FanInvolveItem());
    }

    public ONAFanTuanSignedList() {
    }

    public ONAFanTuanSignedList(ArrayList<FanInvolveItem> fanInvolves, String reportKey, String reportParams) {
        this.fanInvolves = fanInvolves;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // A stream lacking tag 0 fails to decode. The element type for the unchecked cast comes
        // from the static template list.
        this.fanInvolves = (ArrayList<FanInvolveItem>)stream.read(cache_fanInvolves, 0, true);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // The list has no null guard, matching its required read. Tags 1 and 2 are emitted only
        // when their strings are non-null.
        stream.write(this.fanInvolves, 0);
        if(this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }

        if(this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }

    }
}
