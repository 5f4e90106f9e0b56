/*
 * Carries a type string and a data key for a page request as optional JCE tags 0 and 1. writeTo
 * leaves out either tag when its field is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class NavOperatePageRequest extends com.qq.taf.jce.JceStruct
{

    public NavOperatePageRequest()
    {
        type = "";
        dataKey = "";
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        type = jceinputstream.readString(0, false);
        dataKey = jceinputstream.readString(1, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        if(type != null)
            jceoutputstream.write(type, 0);
        if(dataKey != null)
            jceoutputstream.write(dataKey, 1);
    }

    /**
     * The arguments replace the empty-string defaults, so passing null leaves that field null and
     * its tag unwritten.
     */
    public NavOperatePageRequest(String type, String dataKey)
    {
        this.type = "";
        this.dataKey = "";
        this.type = type;
        this.dataKey = dataKey;
    }

    public String type;
    public String dataKey;
}
