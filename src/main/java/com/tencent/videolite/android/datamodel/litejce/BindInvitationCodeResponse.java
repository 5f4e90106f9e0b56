/*
 * Response with an error code, an error message and an optional Action, stored under JCE tags 0 to
 * 2. writeTo and readFrom must use the same tag for each field. The code and message are always
 * written and required on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BindInvitationCodeResponse extends JceStruct {

    public int errCode = 0;
    public String errMsg = "";
    public Action action = null;

    public BindInvitationCodeResponse() {

    }

    public BindInvitationCodeResponse(int errCode, String errMsg, Action action) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.action = action;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        jceOutputStream.write(errMsg, 1);
        // A null action is left out, so tag 2 is absent. readFrom accepts this because it reads
        // tag 2 as optional.
        if (null != action) {
            jceOutputStream.write(action, 2);
        }

    }

    /**
     * A static sample that tells the stream which struct type to decode for tag 2. Every instance
     * shares it.
     */
    static Action cacheAction = new Action();

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        errMsg = jceInputStream.readString(1, true);
        action = (Action) jceInputStream.read(cacheAction, 2, false);
    }
}
