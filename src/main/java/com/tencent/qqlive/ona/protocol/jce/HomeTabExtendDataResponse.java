/*
 * Encodes and decodes a reply made of a required error code at tag 0 and an optional list of
 * extended tab items at tag 1. readFrom fails without tag 0, and writeTo leaves out tag 1 when the
 * list is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class HomeTabExtendDataResponse extends JceStruct {
    public static ArrayList<HomeTabExtendItemData> cache_homeTabExtendDataList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<HomeTabExtendItemData> homeTabExtendDataList = null;

    static {
        // The single blank element lets the decoder find the list's element type from its first
        // entry, because generic type arguments are erased at runtime; an empty template would
        // give it nothing to inspect.
        cache_homeTabExtendDataList.add(new HomeTabExtendItemData());
    }

    public HomeTabExtendDataResponse() {
    }

    public HomeTabExtendDataResponse(int errCode, ArrayList<HomeTabExtendItemData> homeTabExtendDataList) {
        this.errCode = errCode;
        this.homeTabExtendDataList = homeTabExtendDataList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.homeTabExtendDataList = (ArrayList) jceInputStream.read(cache_homeTabExtendDataList, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList<HomeTabExtendItemData> homeTabExtendDataList = this.homeTabExtendDataList;
        if (homeTabExtendDataList != null) {
            jceOutputStream.write(homeTabExtendDataList, 1);
        }
    }
}
