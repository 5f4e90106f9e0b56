/*
 * Carries one data key as required JCE tag 0. Both readFrom and writeTo handle it without a null
 * check, so dataKey must be set before encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class NetSpeedDetectRequest extends com.qq.taf.jce.JceStruct
{

    public NetSpeedDetectRequest()
    {
        dataKey = "";
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        dataKey = jceinputstream.readString(0, true);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(dataKey, 0);
    }

    public NetSpeedDetectRequest(String dataKey)
    {
        this.dataKey = "";
        this.dataKey = dataKey;
    }

    public String dataKey;
}
