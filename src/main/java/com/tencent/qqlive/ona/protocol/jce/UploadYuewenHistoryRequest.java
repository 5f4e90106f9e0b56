/*
 * Wraps one optional list of history entries at tag 0 for JCE transport. When the list is null,
 * writeTo emits no fields at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadYuewenHistoryRequest extends JceStruct {
    /**
     * Prototype list holding one empty entry, set up in the static block before any decode can
     * run. The reader uses it to learn the element type.
     */
    public static ArrayList<YuewenHistoryInfo> cache_yuewenBookInfos;
    public ArrayList<YuewenHistoryInfo> yuewenBookInfos = null;

    public UploadYuewenHistoryRequest() {
    }

    public UploadYuewenHistoryRequest(ArrayList<YuewenHistoryInfo> yuewenBookInfos) {
        this.yuewenBookInfos = yuewenBookInfos;
    }

    public final void readFrom(JceInputStream stream) {
        this.yuewenBookInfos = (ArrayList) stream.read(cache_yuewenBookInfos, 0, false);
    }

    public final void writeTo(JceOutputStream stream) {
        if (this.yuewenBookInfos != null) {
            stream.write(this.yuewenBookInfos, 0);
        }
    }

    static {
        ArrayList<YuewenHistoryInfo> list = new ArrayList();
        cache_yuewenBookInfos = list;
        list.add(new YuewenHistoryInfo());
    }
}
