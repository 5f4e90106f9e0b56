/*
 * Describes a frame-analysis request for the JCE wire format: a vid string, an int time, a Box
 * region and a list of Integer interest types at tags 0 to 3, all optional on read. The static
 * prototypes cache_box and cache_insterest_types tell the decoder which types to build for tags 2
 * and 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoFrameAnalysisRequest extends JceStruct
{
    /**
     * Unlike the list prototypes, this sample struct is created at its declaration and needs
     * nothing from the static block.
     */
    public static Box cache_box = new Box();

    public static ArrayList<Integer> cache_insterest_types = new ArrayList<>();

    public String vid = "";

    public int time = 0;

    public Box box = null;

    public ArrayList<Integer> insterest_types = null;

    public VideoFrameAnalysisRequest()
    {
    }

    public VideoFrameAnalysisRequest(String vid, int time, Box box, ArrayList<Integer> insterest_types)
    {
        this.vid = vid;
        this.time = time;
        this.box = box;
        this.insterest_types = insterest_types;
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        this.vid = stream.readString(0, false);
        // The current time is passed as the default, so a missing tag 1 leaves it unchanged (0 on
        // a fresh instance).
        this.time = stream.read(this.time, 1, false);
        this.box = (Box)stream.read(cache_box, 2, false);
        this.insterest_types = (ArrayList<Integer>)stream.read(cache_insterest_types, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (null != this.vid)
        {
            stream.write(this.vid, 0);
        }

        // time is a primitive, so it is always written even when it is 0.
        stream.write(this.time, 1);

        if (null != this.box)
        {
            stream.write(this.box, 2);
        }

        if (null != this.insterest_types)
        {
            stream.write(this.insterest_types, 3);
        }
    }

    static
    {
        // The boxed 0 only fixes the list's element type as Integer.
        int interestType = 0;
        cache_insterest_types.add(Integer.valueOf(interestType));
    }
}
