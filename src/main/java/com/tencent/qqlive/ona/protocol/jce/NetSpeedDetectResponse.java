/*
 * Pairs a required error code at tag 0 with an optional nested NetDetectInfo at tag 1. readFrom
 * decodes the nested struct against the shared cache_detectInfo prototype. writeTo omits tag 1
 * when detectInfo is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class NetSpeedDetectResponse extends com.qq.taf.jce.JceStruct
{

    public NetSpeedDetectResponse()
    {
        errCode = 0;
        detectInfo = null;
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        detectInfo = (NetDetectInfo)jceinputstream.read(cache_detectInfo, 1, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        if(detectInfo != null)
            jceoutputstream.write(detectInfo, 1);
    }

    public NetSpeedDetectResponse(int errCode, NetDetectInfo detectInfo)
    {
        this.errCode = 0;
        this.detectInfo = null;
        this.errCode = errCode;
        this.detectInfo = detectInfo;
    }

    static 
    {
        // This prototype is built once for all instances and only gives the decoder the class to
        // create for tag 1.
        cache_detectInfo = new NetDetectInfo();
    }

    public int errCode;
    public NetDetectInfo detectInfo;
    public static NetDetectInfo cache_detectInfo;
}
