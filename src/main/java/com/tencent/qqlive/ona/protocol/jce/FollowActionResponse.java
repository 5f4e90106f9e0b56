/*
 * This response struct pairs an int errCode on tag 0 with an optional errTips string on tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowActionResponse extends JceStruct
{

    public FollowActionResponse()
    {
        errCode = 0;
        errTips = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // errCode is required, so decoding fails when tag 0 is missing, while errTips may be
        // absent.
        errCode = jceinputstream.read(errCode, 0, true);
        errTips = jceinputstream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        // A null errTips is left out rather than written.
        if (errTips != null)
            jceoutputstream.write(errTips, 1);
    }

    public int errCode;
    public String errTips;

    public FollowActionResponse(int errCode, String errTips)
    {
        this.errCode = 0;
        this.errTips = "";
        this.errCode = errCode;
        this.errTips = errTips;
    }
}
