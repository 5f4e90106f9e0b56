/*
 * Wraps an optional list of ComicDeleteData entries as JCE tag 0. A null list writes nothing, and
 * an absent tag is accepted on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DeleteComicHistoryRequest extends JceStruct {
    /**
     * The single default ComicDeleteData added in the static block gives the reader the element
     * type for tag 0. readFrom stores the decoded list in comicDeleteDatas, not here.
     */
    public static ArrayList<ComicDeleteData> cache_comicDeleteDatas = new ArrayList<>();
    public ArrayList<ComicDeleteData> comicDeleteDatas = null;

    static {
        cache_comicDeleteDatas.add(new ComicDeleteData());
    }

    public DeleteComicHistoryRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.comicDeleteDatas = (ArrayList) jceInputStream.read(cache_comicDeleteDatas, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        ArrayList<ComicDeleteData> comicDeleteDatas = this.comicDeleteDatas;
        if (comicDeleteDatas != null) {
            jceOutputStream.write(comicDeleteDatas, 0);
        }
    }

    public DeleteComicHistoryRequest(ArrayList<ComicDeleteData> comicDeleteDatas) {
        this.comicDeleteDatas = comicDeleteDatas;
    }
}
