/*
 * Wraps a request as three JCE string fields: an id at tag 0 and the request text at tag 1, both
 * required on read, and an optional head string at tag 2. writeTo emits the tags in the same order
 * that readFrom consumes them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class jceHttpRequest extends JceStruct
{

    public jceHttpRequest()
    {
        strRequestID = "";
        strRequest = "";
        strHttpHead = "";
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        strRequestID = stream.readString(0, true);
        strRequest = stream.readString(1, true);
        strHttpHead = stream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(strRequestID, 0);
        stream.write(strRequest, 1);
        // Only the head is checked for null here. Tags 0 and 1 are written unconditionally,
        // matching their required reads.
        if (strHttpHead != null)
            stream.write(strHttpHead, 2);
    }

    public String strRequestID;
    public String strRequest;
    public String strHttpHead;

    public jceHttpRequest(String strRequestID, String strRequest, String strHttpHead)
    {
        this.strRequestID = strRequestID;
        this.strRequest = strRequest;
        this.strHttpHead = strHttpHead;
    }
}
