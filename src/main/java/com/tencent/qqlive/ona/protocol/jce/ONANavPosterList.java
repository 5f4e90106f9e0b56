/*
 * Pairs a required list of LiveTabModuleInfo with uiType and an optional Poster list, mapped to
 * JCE tags 0, 1 and 2. Each static list holds one sample element so the stream knows what type to
 * decode for the list entries.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONANavPosterList extends JceStruct {
    public static ArrayList<LiveTabModuleInfo> cache_tabList = new ArrayList<>();
    public static ArrayList<Poster> cache_posterList;
    public ArrayList<LiveTabModuleInfo> tabList = null;
    public int uiType = 0;
    public ArrayList<Poster> posterList = null;

    public ONANavPosterList() {
    }

    public ONANavPosterList(ArrayList<LiveTabModuleInfo> tabList, int uiType, ArrayList<Poster> posterList) {
        this.tabList = tabList;
        this.uiType = uiType;
        this.posterList = posterList;
    }

    static {
        cache_tabList.add(new LiveTabModuleInfo());
        cache_posterList = new ArrayList<>();
        cache_posterList.add(new Poster());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required and tag 2 is optional. After decoding, tabList is therefore present
        // while posterList may be null.
        this.tabList = (ArrayList) jceInputStream.read(cache_tabList, 0, true);
        this.uiType = jceInputStream.read(this.uiType, 1, false);
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // tabList and uiType are written unconditionally, and posterList only when it is set.
        jceOutputStream.write(this.tabList, 0);
        jceOutputStream.write(this.uiType, 1);
        if (this.posterList != null) {
            jceOutputStream.write(this.posterList, 2);
        }
    }
}
