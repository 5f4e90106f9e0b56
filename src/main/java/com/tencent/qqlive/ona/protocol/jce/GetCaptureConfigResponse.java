/*
 * Response struct with an int error code at tag 0 and a CaptureConfig at tag 1, both required when
 * reading. A static CaptureConfig instance is the template the decoder uses to build tag 1, and
 * writeTo writes both fields unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCaptureConfigResponse extends JceStruct {
    public static CaptureConfig cache_captureConfig = new CaptureConfig();
    public CaptureConfig captureConfig;
    public int errCode;

    public GetCaptureConfigResponse() {
        this.errCode = 0;
        this.captureConfig = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Required struct read: a response without tag 1 fails to decode instead of leaving
        // captureConfig null.
        this.captureConfig = (CaptureConfig) jceInputStream.read(cache_captureConfig, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.captureConfig, 1);
    }

    public GetCaptureConfigResponse(int errCode, CaptureConfig captureConfig) {
        this.errCode = 0;
        this.captureConfig = null;
        this.errCode = errCode;
        this.captureConfig = captureConfig;
    }
}
