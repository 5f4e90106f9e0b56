/*
 * Wraps a single speed data string as optional JCE tag 0. When speedData is null, writeTo writes
 * no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class NetDetectInfo extends com.qq.taf.jce.JceStruct
{

    public NetDetectInfo()
    {
        speedData = "";
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        speedData = jceinputstream.readString(0, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        if(speedData != null)
            jceoutputstream.write(speedData, 0);
    }

    public NetDetectInfo(String speedData)
    {
        this.speedData = "";
        this.speedData = speedData;
    }

    public String speedData;
}
