/*
 * Holds a pre-cache reply: a required error code at tag 0 and an optional list of CacheItem
 * entries at tag 1, with cache_cacheList, seeded in the static block, as the element-type template
 * for decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPreCacheItemListResponse extends JceStruct {
    public static ArrayList<CacheItem> cache_cacheList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<CacheItem> cacheList = null;

    public GetPreCacheItemListResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.cacheList = (ArrayList) jceInputStream.read(cache_cacheList, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null cacheList is left out of the stream, while errCode is always written.
        if (this.cacheList != null) {
            jceOutputStream.write(this.cacheList, 1);
        }
    }

    public GetPreCacheItemListResponse(int errCode, ArrayList<CacheItem> cacheList) {
        this.errCode = errCode;
        this.cacheList = cacheList;
    }

    static {
        cache_cacheList.add(new CacheItem());
    }
}
