/*
 * Describes a type/value pair for the JCE wire format, with the int at tag 0 always written and
 * the string at tag 1 written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoFrameData extends JceStruct
{
    public int type = 0;

    public String value = "";

    public VideoFrameData()
    {
    }

    public VideoFrameData(int type, String value)
    {
        this.type = type;
        this.value = value;
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // The current type is the default, so a missing tag 0 leaves it unchanged.
        this.type = stream.read(this.type, 0, false);
        this.value = stream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.type, 0);

        if (null != this.value)
        {
            stream.write(this.value, 1);
        }
    }
}
