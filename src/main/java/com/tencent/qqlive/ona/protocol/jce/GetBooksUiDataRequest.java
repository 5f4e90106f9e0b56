/*
 * Request struct carrying two optional history lists, YuewenHistoryInfo under tag 0 and
 * ComicHistoryInfo under tag 1. Static sample lists, each filled once with a single default
 * element, tell the decoder which element type to construct. Both fields start null and writeTo
 * leaves out any list that is still null, so a default instance serializes to an empty body.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBooksUiDataRequest extends JceStruct {
    public static ArrayList<ComicHistoryInfo> cache_comicHistoryInfos = new ArrayList<>();
    public static ArrayList<YuewenHistoryInfo> cache_yuewenHistoryInfos = new ArrayList<>();
    public ArrayList<ComicHistoryInfo> comicHistoryInfos;
    public ArrayList<YuewenHistoryInfo> yuewenHistoryInfos;

    static {
        cache_yuewenHistoryInfos.add(new YuewenHistoryInfo());
        cache_comicHistoryInfos.add(new ComicHistoryInfo());
    }

    public GetBooksUiDataRequest() {
        this.yuewenHistoryInfos = null;
        this.comicHistoryInfos = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags are read in ascending order, matching writeTo; both are optional, so a body holding
        // only one of the lists still decodes.
        this.yuewenHistoryInfos = (ArrayList) jceInputStream.read(cache_yuewenHistoryInfos, 0, false);
        this.comicHistoryInfos = (ArrayList) jceInputStream.read(cache_comicHistoryInfos, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        ArrayList<YuewenHistoryInfo> yuewenInfos = this.yuewenHistoryInfos;
        // Skipping a null list keeps its tag off the wire, which the optional read on the other
        // side tolerates.
        if (yuewenInfos != null) {
            jceOutputStream.write(yuewenInfos, 0);
        }
        ArrayList<ComicHistoryInfo> comicInfos = this.comicHistoryInfos;
        if (comicInfos != null) {
            jceOutputStream.write(comicInfos, 1);
        }
    }

    public GetBooksUiDataRequest(ArrayList<YuewenHistoryInfo> yuewenHistoryInfos, ArrayList<ComicHistoryInfo> comicHistoryInfos) {
        this.yuewenHistoryInfos = null;
        this.comicHistoryInfos = null;
        this.yuewenHistoryInfos = yuewenHistoryInfos;
        this.comicHistoryInfos = comicHistoryInfos;
    }
}
