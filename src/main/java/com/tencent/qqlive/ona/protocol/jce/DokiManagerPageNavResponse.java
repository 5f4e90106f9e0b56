/*
 * Wire response struct with two fields, errCode at tag 0 and a LiveTabModuleInfo list at tag 1.
 * Both are required on read and are written unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiManagerPageNavResponse extends JceStruct {
    public static ArrayList<LiveTabModuleInfo> cache_navList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<LiveTabModuleInfo> navList = null;

    public DokiManagerPageNavResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The list tag is required, so a response without tag 1 fails to decode even when errCode
        // reports a failure.
        this.navList = (ArrayList) jceInputStream.read(cache_navList, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // There is no null check here, so navList must be set, even if empty, before encoding.
        jceOutputStream.write(this.navList, 1);
    }

    public DokiManagerPageNavResponse(int errCode, ArrayList<LiveTabModuleInfo> navList) {
        this.errCode = errCode;
        this.navList = navList;
    }

    static {
        cache_navList.add(new LiveTabModuleInfo());
    }
}
