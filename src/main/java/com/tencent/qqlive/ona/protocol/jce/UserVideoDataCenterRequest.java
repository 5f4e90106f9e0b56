/*
 * Carries only an optional page context string at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserVideoDataCenterRequest extends JceStruct {
    public String pageContext = "";

    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Skipping the write on null leaves out tag 0 entirely, and the optional read in readFrom
        // accepts that, so a request built with a null context still decodes.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }

    public UserVideoDataCenterRequest() {
    }

    public UserVideoDataCenterRequest(String pageContext) {
        this.pageContext = pageContext;
    }
}
