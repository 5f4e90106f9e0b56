/*
 * Wraps an optional list of YuewenDeleteData entries as JCE tag 0. A null list is skipped on
 * write, and a missing tag is allowed on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DeleteYuewenHistoryRequest extends JceStruct {
    /**
     * Holds one default YuewenDeleteData from the static block, so the stream knows the element
     * type for tag 0. The decoded list goes to yuewenDeleteDatas.
     */
    public static ArrayList<YuewenDeleteData> cache_yuewenDeleteDatas = new ArrayList<>();
    public ArrayList<YuewenDeleteData> yuewenDeleteDatas = null;

    static {
        cache_yuewenDeleteDatas.add(new YuewenDeleteData());
    }

    public DeleteYuewenHistoryRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.yuewenDeleteDatas = (ArrayList) jceInputStream.read(cache_yuewenDeleteDatas, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        ArrayList<YuewenDeleteData> yuewenDeleteDatas = this.yuewenDeleteDatas;
        if (yuewenDeleteDatas != null) {
            jceOutputStream.write(yuewenDeleteDatas, 0);
        }
    }

    public DeleteYuewenHistoryRequest(ArrayList<YuewenDeleteData> yuewenDeleteDatas) {
        this.yuewenDeleteDatas = yuewenDeleteDatas;
    }
}
