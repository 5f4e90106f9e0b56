/*
 * Combines a CaptureContextConfig at JCE tag 0 and a CaptureBeautifyConfig at tag 1. Both are read
 * as required and written without null checks. Both fields start null, so the no-arg constructor
 * leaves nothing set for writeTo until they are assigned.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CaptureConfig extends JceStruct {
    /**
     * Shared static samples that tell the two struct reads which types to decode. They are only
     * passed to read, never assigned decoded data.
     */
    public static CaptureContextConfig cache_contextConfig = new CaptureContextConfig();
    public static CaptureBeautifyConfig cache_beautifyConfig = new CaptureBeautifyConfig();
    public CaptureContextConfig contextConfig = null;
    public CaptureBeautifyConfig beautifyConfig = null;

    public CaptureConfig() {
    }

    public CaptureConfig(CaptureContextConfig contextConfig, CaptureBeautifyConfig beautifyConfig) {
        this.contextConfig = contextConfig;
        this.beautifyConfig = beautifyConfig;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.contextConfig = (CaptureContextConfig) jceInputStream.read(cache_contextConfig, 0, true);
        this.beautifyConfig = (CaptureBeautifyConfig) jceInputStream.read(cache_beautifyConfig, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.contextConfig, 0);
        jceOutputStream.write(this.beautifyConfig, 1);
    }
}
