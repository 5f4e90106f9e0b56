/*
 * Describes a frame-analysis response for the JCE wire format: an int errcode, an errmsg string
 * and a list of VideoFrameData at tags 0 to 2. Every field is optional on read, and writeTo always
 * writes errcode while skipping null references.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoFrameAnalysisResponse extends JceStruct
{
    public static ArrayList<VideoFrameData> cache_analysed_data = new ArrayList<>();

    public int errcode = 0;

    public String errmsg = "";

    public ArrayList<VideoFrameData> analysed_data = null;

    public VideoFrameAnalysisResponse()
    {
    }

    public VideoFrameAnalysisResponse(int errcode, String errmsg, ArrayList<VideoFrameData> analysed_data)
    {
        this.errcode = errcode;
        this.errmsg = errmsg;
        this.analysed_data = analysed_data;
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // Unlike errCode in VideoDetailsResponse this field is optional, so a missing tag 0 keeps
        // the current value (0 on a fresh instance).
        this.errcode = stream.read(this.errcode, 0, false);
        this.errmsg = stream.readString(1, false);
        this.analysed_data = (ArrayList<VideoFrameData>)stream.read(cache_analysed_data, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.errcode, 0);

        if (null != this.errmsg)
        {
            stream.write(this.errmsg, 1);
        }

        if (null != this.analysed_data)
        {
            stream.write(this.analysed_data, 2);
        }
    }

    static
    {
        // This one sample VideoFrameData lets the decoder build the tag 2 list.
        cache_analysed_data.add(new VideoFrameData());
    }
}
