/*
 * Request carrying a single required video id string at tag 0, written and read under that same
 * tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetQuickVideoInfoRequest extends JceStruct
{

    public GetQuickVideoInfoRequest()
    {
        vid = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        vid = jceinputstream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(vid, 0);
    }

    public String vid;

    /**
     * Replaces the empty default with the given id, including null.
     */
    public GetQuickVideoInfoRequest(String vid)
    {
        this.vid = "";
        this.vid = vid;
    }
}
