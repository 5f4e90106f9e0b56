/*
 * Encodes and decodes a reply holding a required integer error code at tag 0 and an optional list
 * of CachePayInfoResponseItem entries at tag 1. The list is written only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CachePayInfoResponse extends JceStruct {
    /**
     * Static sample list holding one default item, added in the static block. It tells the list
     * read which element struct to build.
     */
    public static ArrayList<CachePayInfoResponseItem> cache_cacheResponseList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<CachePayInfoResponseItem> cacheResponseList = null;

    static {
        cache_cacheResponseList.add(new CachePayInfoResponseItem());
    }

    public CachePayInfoResponse() {
    }

    public CachePayInfoResponse(int errCode, ArrayList<CachePayInfoResponseItem> cacheResponseList) {
        this.errCode = errCode;
        this.cacheResponseList = cacheResponseList;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // A stream without tag 0 fails to decode, while a missing list tag is tolerated and leaves
        // the list to the read's result.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.cacheResponseList = (ArrayList) jceInputStream.read(cache_cacheResponseList, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.cacheResponseList != null) {
            jceOutputStream.write(this.cacheResponseList, 1);
        }
    }
}
