/*
 * Encodes a reply as a JCE struct. Tags 0 and 1 hold the id and response text and are required on
 * read. Tag 2 holds an optional head string, and tag 3 holds an int error code. The no-argument
 * constructor sets every string to empty and the code to zero.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class jceHttpResponse extends JceStruct
{

    public jceHttpResponse()
    {
        strRequestID = "";
        strResponse = "";
        strHttpHead = "";
        iErrCode = 0;
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        strRequestID = stream.readString(0, true);
        strResponse = stream.readString(1, true);
        strHttpHead = stream.readString(2, false);
        // iErrCode is passed its current value, so a fresh instance keeps 0 in the field before
        // the read.
        iErrCode = stream.read(iErrCode, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(strRequestID, 0);
        stream.write(strResponse, 1);
        if (strHttpHead != null)
            stream.write(strHttpHead, 2);
        // As a primitive, the error code is always written, even when it is 0.
        stream.write(iErrCode, 3);
    }

    public String strRequestID;
    public String strResponse;
    public String strHttpHead;
    public int iErrCode;

    public jceHttpResponse(String strRequestID, String strResponse, String strHttpHead, int iErrCode)
    {
        this.strRequestID = strRequestID;
        this.strResponse = strResponse;
        this.strHttpHead = strHttpHead;
        this.iErrCode = iErrCode;
    }
}
