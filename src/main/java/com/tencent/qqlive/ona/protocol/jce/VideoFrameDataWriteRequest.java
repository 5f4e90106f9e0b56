/*
 * Describes a write request for the JCE wire format: an int op at tag 0 and an optional
 * InputVideoFrameData at tag 1, decoded by way of the static cache_data sample instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoFrameDataWriteRequest extends JceStruct
{
    /**
     * This shared sample is created once at its declaration and only tells the decoder which
     * struct to build for tag 1.
     */
    public static InputVideoFrameData cache_data = new InputVideoFrameData();

    public int op = 0;

    public InputVideoFrameData data = null;

    public VideoFrameDataWriteRequest()
    {
    }

    public VideoFrameDataWriteRequest(int op, InputVideoFrameData data)
    {
        this.op = op;
        this.data = data;
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // A missing tag 0 keeps the current op, and a missing tag 1 leaves data as the stream
        // returns it.
        this.op = stream.read(this.op, 0, false);
        this.data = (InputVideoFrameData)stream.read(cache_data, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.op, 0);

        if (null != this.data)
        {
            stream.write(this.data, 1);
        }
    }
}
