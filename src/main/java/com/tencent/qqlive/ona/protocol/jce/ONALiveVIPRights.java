/*
 * Wraps a required list of right items with an optional title, encoded as JCE tags 0 and 1. The
 * static single-item list is passed to the decoder on every read to set the element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class ONALiveVIPRights extends JceStruct {
    // Template list the decoder uses to know the element type
    public static ArrayList<LiveVIPRightItem> cache_rightList = new ArrayList<>();
    public ArrayList<LiveVIPRightItem> rightList = null;
    public String title = "";

    static {
        LiveVIPRightItem item = new LiveVIPRightItem();
        cache_rightList.add(item);
    }

    public ONALiveVIPRights() {
    }

    public ONALiveVIPRights(ArrayList<LiveVIPRightItem> rightList, String title) {
        this.rightList = rightList;
        this.title = title;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a stream without it fails; the decoder returns a newly built list
        // rather than cache_rightList.
        this.rightList = (ArrayList) jceInputStream.read((Object) cache_rightList, 0, true);
        this.title = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null check, matching the required read, so rightList must be set before
        // encoding.
        jceOutputStream.write((Collection) this.rightList, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
    }
}
