/*
 * Response struct pairing a required int error code (tag 0) with two optional lists, YuewenUiData
 * at tag 1 and ComicUiData at tag 2. The static block builds one-element template lists shared
 * across instances, which readFrom passes to the decoder so it can construct the right element
 * types. writeTo always emits the error code and emits each list only when it is non-null, keeping
 * the same tag order as readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBooksUiDataResponse extends JceStruct {
    public static ArrayList<ComicUiData> cache_comicUiData;
    public static ArrayList<YuewenUiData> cache_yuewenUiData;
    public ArrayList<ComicUiData> comicUiData;
    public int errorCode;
    public ArrayList<YuewenUiData> yuewenUiData;

    static {
        ArrayList<YuewenUiData> yuewenList = new ArrayList<>();
        cache_yuewenUiData = yuewenList;
        yuewenList.add(new YuewenUiData());
        ArrayList<ComicUiData> comicList = new ArrayList<>();
        cache_comicUiData = comicList;
        comicList.add(new ComicUiData());
    }

    public GetBooksUiDataResponse() {
        this.errorCode = 0;
        this.yuewenUiData = null;
        this.comicUiData = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required tag: decoding fails if the error code is missing, unlike the two list tags that
        // follow.
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.yuewenUiData = (ArrayList) jceInputStream.read(cache_yuewenUiData, 1, false);
        this.comicUiData = (ArrayList) jceInputStream.read(cache_comicUiData, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        ArrayList<YuewenUiData> yuewenList = this.yuewenUiData;
        if (yuewenList != null) {
            jceOutputStream.write(yuewenList, 1);
        }
        ArrayList<ComicUiData> comicList = this.comicUiData;
        if (comicList != null) {
            jceOutputStream.write(comicList, 2);
        }
    }

    public GetBooksUiDataResponse(int errorCode, ArrayList<YuewenUiData> yuewenUiData, ArrayList<ComicUiData> comicUiData) {
        this.errorCode = 0;
        this.yuewenUiData = null;
        this.comicUiData = null;
        this.errorCode = errorCode;
        this.yuewenUiData = yuewenUiData;
        this.comicUiData = comicUiData;
    }
}
