/*
 * Carries one int result code as required JCE tag 0, read and written with the same tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeleteComicHistoryResponse extends JceStruct {
    public int errorCode = 0;

    public DeleteComicHistoryResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Because the read is required, a stream lacking tag 0 is rejected rather than leaving
        // errorCode at 0.
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
    }

    public DeleteComicHistoryResponse(int errorCode) {
        this.errorCode = errorCode;
    }
}
