/*
 * Carries a request for one sticker: a common-parameter block at tag 0 and the sticker ID at tag
 * 1. Both are required on read and written with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonInfoRequest extends JceStruct {

    /**
     * Empty instance used only as the type template when decoding tag 0. It is shared by every
     * instance and built in the static block at the end of the class.
     */
    public static EmoticonCommonParams cache_commonParams;
    public EmoticonCommonParams commonParams;
    public String emoticonId;

    /**
     * commonParams starts null. writeTo writes tag 0 without checking it, unlike the optional
     * fields in sibling records.
     */
    public EmoticonInfoRequest() {
        this.commonParams = null;
        this.emoticonId = "";
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.commonParams = (EmoticonCommonParams) jceInputStream
                .read(EmoticonInfoRequest.cache_commonParams, 0, true);
        this.emoticonId = jceInputStream.readString(1, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commonParams, 0);
        jceOutputStream.write(this.emoticonId, 1);
    }

    /**
     * Keeps both arguments as given, null included.
     */
    public EmoticonInfoRequest(final EmoticonCommonParams commonParams, final String emoticonId) {
        this.commonParams = null;
        this.emoticonId = "";
        this.commonParams = commonParams;
        this.emoticonId = emoticonId;
    }

    static {
        EmoticonInfoRequest.cache_commonParams = new EmoticonCommonParams();
    }
}
