/*
 * Request body for creating a session, which maps sessionType, boundId and sessionName to JCE tags
 * 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CreateSessionRequest extends JceStruct {

    public int sessionType = 0;

    public String boundId = "";

    public String sessionName = "";

    public CreateSessionRequest() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // sessionType and boundId are required on read; sessionName is optional.
        this.sessionType = jceInputStream.read(this.sessionType, 0, true);
        this.boundId = jceInputStream.readString(1, true);
        this.sessionName = jceInputStream.readString(2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // boundId is written without a null check because it is a required tag, while a null
        // sessionName is simply omitted.
        jceOutputStream.write(this.sessionType, 0);
        jceOutputStream.write(this.boundId, 1);
        if (this.sessionName != null) {
            jceOutputStream.write(this.sessionName, 2);
        }
    }

    public CreateSessionRequest(int sessionType, String boundId, String sessionName) {
        this.sessionType = sessionType;
        this.boundId = boundId;
        this.sessionName = sessionName;
    }
}
