/*
 * Describes an int type and a string content for the JCE wire format, both required on read and
 * both written without checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoGraffity extends JceStruct
{
    public int type = 0;

    public String content = "";

    public VideoGraffity()
    {
    }

    public VideoGraffity(int type, String content)
    {
        this.type = type;
        this.content = content;
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // Both tags are required, so a stream missing either one fails to decode.
        this.type = stream.read(this.type, 0, true);
        this.content = stream.readString(1, true);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        // content has no null guard, matching the required read, so it must be set before writing.
        stream.write(this.type, 0);
        stream.write(this.content, 1);
    }
}
