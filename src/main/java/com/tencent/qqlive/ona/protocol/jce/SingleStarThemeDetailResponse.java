/*
 * Response that pairs an error code at tag 0 with a SingleStarThemeData at tag 1. Both tags are
 * required on read, and both are written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SingleStarThemeDetailResponse extends JceStruct {
    /**
     * Type template for tag 1. Because tag 1 is required, a response with no detail fails to
     * decode rather than leaving detail null.
     */
    public static SingleStarThemeData cache_detail = new SingleStarThemeData();
    public SingleStarThemeData detail = null;
    public int errCode = 0;

    public SingleStarThemeDetailResponse(int _errCode, SingleStarThemeData _detail) {
        this.errCode = _errCode;
        this.detail = _detail;
    }

    public SingleStarThemeDetailResponse() {
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.detail = (SingleStarThemeData) _is.read(cache_detail, 1, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write((JceStruct) this.detail, 1);
    }
}
