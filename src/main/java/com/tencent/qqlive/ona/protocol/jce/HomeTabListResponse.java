/*
 * Carries the tab-list reply: a required error code at tag 0, an optional list of tab settings at
 * tag 1 and an optional integer version at tag 2. readFrom rejects input that lacks tag 0. writeTo
 * always writes tags 0 and 2 and skips the list when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class HomeTabListResponse extends JceStruct {
    public static ArrayList<HomeTabData> cache_homeTabList;
    public int errCode = 0;
    public ArrayList<HomeTabData> homeTabList = null;
    public int version = 0;

    static {
        // The template list holds one blank tab so the decoder can take the element type from its
        // first entry; whether it is stored in the static field before or after the add makes no
        // difference.
        ArrayList<HomeTabData> tabList = new ArrayList<>();
        cache_homeTabList = tabList;
        tabList.add(new HomeTabData());
    }

    public HomeTabListResponse() {
    }

    public HomeTabListResponse(int errCode, ArrayList<HomeTabData> homeTabList, int version) {
        this.errCode = errCode;
        this.homeTabList = homeTabList;
        this.version = version;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.homeTabList = (ArrayList) jceInputStream.read(cache_homeTabList, 1, false);
        this.version = jceInputStream.read(this.version, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList<HomeTabData> homeTabList = this.homeTabList;
        if (homeTabList != null) {
            jceOutputStream.write(homeTabList, 1);
        }
        jceOutputStream.write(this.version, 2);
    }
}
