/*
 * Request holding one required session id string at tag 0, read and written under that tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetSessionUsersRequest extends JceStruct
{

    public GetSessionUsersRequest()
    {
        sessionId = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        sessionId = jceinputstream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(sessionId, 0);
    }

    public String sessionId;

    /**
     * The empty default is replaced at once, so null passes through to sessionId.
     */
    public GetSessionUsersRequest(String sessionId)
    {
        this.sessionId = "";
        this.sessionId = sessionId;
    }
}
