/*
 * Carries an error code and an optional list of MediaTabInfo entries as JCE tags 0 and 1. errCode
 * is required when reading and always written. tabList is read only if present and written only
 * when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaTabInfoListResponse extends JceStruct {
    public static ArrayList<MediaTabInfo> cache_tabList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<MediaTabInfo> tabList = null;

    static {
        // The one sample MediaTabInfo lets the decoder build each list element through that
        // class's readFrom.
        cache_tabList.add(new MediaTabInfo());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.tabList = (ArrayList) jceInputStream.read(cache_tabList, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.tabList != null) {
            jceOutputStream.write(this.tabList, 1);
        }
    }

    public MediaTabInfoListResponse(int errCode, ArrayList<MediaTabInfo> tabList) {
        this.errCode = errCode;
        this.tabList = tabList;
    }

    public MediaTabInfoListResponse() {
    }
}
