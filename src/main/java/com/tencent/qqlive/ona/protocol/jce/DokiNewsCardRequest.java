/*
 * Wire request struct with a required datakey string at tag 0 and an optional pageContext string
 * at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiNewsCardRequest extends JceStruct {
    public String datakey = "";
    public String pageContext = "";

    public DokiNewsCardRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Decoding fails on a stream without tag 0, while pageContext may be absent.
        this.datakey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // datakey is written without a null check and must be set before encoding, while
        // pageContext is left out when it is null.
        jceOutputStream.write(this.datakey, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
    }

    public DokiNewsCardRequest(String datakey, String pageContext) {
        this.datakey = datakey;
        this.pageContext = pageContext;
    }
}
