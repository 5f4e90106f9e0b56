/*
 * Request with two int fields at tags 0 and 1 that are optional on read but always written, since
 * an int has no null to skip.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetSignInTipsInfoRequest extends JceStruct
{

    public GetSignInTipsInfoRequest()
    {
        requestId = 0;
        launchType = 0;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // If a tag is absent, the current value, 0 after the no-arg constructor, is kept because
        // it is passed in as the fallback.
        requestId = jceinputstream.read(requestId, 0, false);
        launchType = jceinputstream.read(launchType, 1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(requestId, 0);
        jceoutputstream.write(launchType, 1);
    }

    public int launchType;
    public int requestId;

    /**
     * Arguments overwrite the zero defaults directly.
     */
    public GetSignInTipsInfoRequest(int requestId, int launchType)
    {
        this.requestId = 0;
        this.launchType = 0;
        this.requestId = requestId;
        this.launchType = launchType;
    }
}
