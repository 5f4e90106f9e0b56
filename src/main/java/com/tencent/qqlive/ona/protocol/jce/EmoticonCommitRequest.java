/*
 * Pairs common request parameters with an emoticon description in a JCE struct, writing them at
 * tags 0 and 1 and reading both back as required fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonCommitRequest extends JceStruct {
    /**
     * These static instances serve only as type templates for the reader, are shared by every
     * decode and carry no request data.
     */
    public static EmoticonCommonParams cache_commonParams = new EmoticonCommonParams();
    public static EmoticonInfo cache_emoticonInfo = new EmoticonInfo();
    public EmoticonCommonParams commonParams = null;
    public EmoticonInfo emoticonInfo = null;

    public EmoticonCommitRequest() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Both tags must be present when decoding. The no-argument constructor leaves both fields
        // null, so set them before calling writeTo.
        this.commonParams = (EmoticonCommonParams) jceInputStream.read(cache_commonParams, 0, true);
        this.emoticonInfo = (EmoticonInfo) jceInputStream.read(cache_emoticonInfo, 1, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commonParams, 0);
        jceOutputStream.write(this.emoticonInfo, 1);
    }

    public EmoticonCommitRequest(EmoticonCommonParams commonParams, EmoticonInfo emoticonInfo) {
        this.commonParams = null;
        this.emoticonInfo = null;
        this.commonParams = commonParams;
        this.emoticonInfo = emoticonInfo;
    }
}
