/*
 * Describes the result of a write for the JCE wire format: an int errcode at tag 0 and an errmsg
 * string at tag 1, both optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoFrameDataWriteResponse extends JceStruct
{
    public int errcode = 0;

    public String errmsg = "";

    public VideoFrameDataWriteResponse()
    {
    }

    public VideoFrameDataWriteResponse(int errcode, String errmsg)
    {
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // The current errcode is the default, so an absent tag 0 leaves 0 on a fresh instance.
        this.errcode = stream.read(this.errcode, 0, false);
        this.errmsg = stream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.errcode, 0);

        if (null != this.errmsg)
        {
            stream.write(this.errmsg, 1);
        }
    }
}
