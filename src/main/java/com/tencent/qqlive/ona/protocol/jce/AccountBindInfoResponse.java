/*
 * JCE response with a required error code at tag 0, an optional SingleStarThemeData theme item at
 * tag 1 and a long usage time at tag 2. readFrom and writeTo use the same tag numbers, so the two
 * must change together.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AccountBindInfoResponse extends JceStruct {
    /**
     * Static template passed to the stream when decoding tag 1. It tells the stream which struct
     * type to build, and the decoded result is cast back to SingleStarThemeData.
     */
    public static SingleStarThemeData cache_themeItem = new SingleStarThemeData();
    public int errCode = 0;
    public SingleStarThemeData themeItem = null;
    public long starThemeUsedTime = 0;

    public AccountBindInfoResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.themeItem = (SingleStarThemeData) jceInputStream.read(cache_themeItem, 1, false);
        this.starThemeUsedTime = jceInputStream.read(this.starThemeUsedTime, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        SingleStarThemeData themeItem = this.themeItem;
        // A null theme item leaves tag 1 out of the stream. The optional read of tag 1 tolerates
        // this.
        if (themeItem != null) {
            jceOutputStream.write(themeItem, 1);
        }
        jceOutputStream.write(this.starThemeUsedTime, 2);
    }

    public AccountBindInfoResponse(int errCode, SingleStarThemeData themeItem, long starThemeUsedTime) {
        this.errCode = errCode;
        this.themeItem = themeItem;
        this.starThemeUsedTime = starThemeUsedTime;
    }
}
