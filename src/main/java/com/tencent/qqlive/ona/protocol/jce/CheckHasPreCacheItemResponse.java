/*
 * Reply saying whether a pre-cache item exists: a required error code at tag 0, an int flag at tag
 * 1 and optional tip text at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckHasPreCacheItemResponse extends JceStruct {
    public int errCode;
    public int hasPreCacheItem;
    public String preTips;

    public CheckHasPreCacheItemResponse() {
        this.errCode = 0;
        this.hasPreCacheItem = 0;
        this.preTips = "";
    }

    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        // hasPreCacheItem is an int, not a boolean; a missing tag keeps its current value, which
        // is 0 on a fresh object.
        this.hasPreCacheItem = stream.read(this.hasPreCacheItem, 1, false);
        this.preTips = stream.readString(2, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        stream.write(this.hasPreCacheItem, 1);
        // Null tips are skipped, so tag 2 is absent.
        if (this.preTips != null) {
            stream.write(this.preTips, 2);
        }

    }

    public CheckHasPreCacheItemResponse(int errCode, int hasPreCacheItem, String preTips) {
        this.errCode = 0;
        this.hasPreCacheItem = 0;
        this.preTips = "";
        this.errCode = errCode;
        this.hasPreCacheItem = hasPreCacheItem;
        this.preTips = preTips;
    }
}
