/*
 * Result of a feed detail operation: a required error code at tag 0 and optional tip text at tag
 * 1, which writeTo omits when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedDetailOperateResponse extends JceStruct
{
    public int errCode;
    public String opTips;

    public FeedDetailOperateResponse()
    {
        errCode = 0;
        opTips = "";
    }

    public FeedDetailOperateResponse(int code, String tips)
    {
        errCode = 0;
        opTips = "";
        // The defaults are overwritten, so a null tips argument stays null and is skipped on
        // write.
        errCode = code;
        opTips = tips;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // A response without tag 0 fails to decode.
        errCode = inputStream.read(errCode, 0, true);
        opTips = inputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(errCode, 0);
        if (opTips != null)
        {
            outputStream.write(opTips, 1);
        }
    }
}
