/*
 * Requests the tab list. It holds required common parameters at tag 0, an optional int type at tag
 * 1 and an optional dataKey string at tag 2, with one static template for decoding the common
 * parameters.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonTabListRequest extends JceStruct {

    /**
     * Empty instance shared by all requests and used only to name the struct type at tag 0.
     */
    public static EmoticonCommonParams cache_commonParams;
    public EmoticonCommonParams commonParams;
    public int type;
    public String dataKey;

    /**
     * type defaults to 0 and dataKey to an empty string, so a default request writes all three
     * tags.
     */
    public EmoticonTabListRequest() {
        this.commonParams = null;
        this.type = 0;
        this.dataKey = "";
    }

    public void readFrom(final JceInputStream jceInputStream) {
        this.commonParams = (EmoticonCommonParams) jceInputStream
                .read(EmoticonTabListRequest.cache_commonParams, 0, true);
        // An absent tag 1 keeps the type value held before the call, 0 on a fresh instance.
        this.type = jceInputStream.read(this.type, 1, false);
        this.dataKey = jceInputStream.readString(2, false);
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commonParams, 0);
        // Although it is read as optional, type is always written, so every encoded request
        // carries tag 1.
        jceOutputStream.write(this.type, 1);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 2);
        }
    }

    /**
     * Stores the arguments as given.
     */
    public EmoticonTabListRequest(final EmoticonCommonParams commonParams, final int type, final String dataKey) {
        this.commonParams = null;
        this.type = 0;
        this.dataKey = "";
        this.commonParams = commonParams;
        this.type = type;
        this.dataKey = dataKey;
    }

    static {
        EmoticonTabListRequest.cache_commonParams = new EmoticonCommonParams();
    }
}
