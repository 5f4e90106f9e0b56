/*
 * Request body carrying a single int under tag 0, default 0; readFrom and writeTo mirror each
 * other, so a written instance reads back with the same value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBooksRecommendRequest extends JceStruct {

    public int placeholder;

    public GetBooksRecommendRequest() {
        this.placeholder = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is optional, so a stream without it keeps the current field value, 0 for a new
        // instance.
        this.placeholder = jceInputStream.read(this.placeholder, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.placeholder, 0);
    }

    public GetBooksRecommendRequest(int placeholder) {
        this.placeholder = 0;
        this.placeholder = placeholder;
    }
}
