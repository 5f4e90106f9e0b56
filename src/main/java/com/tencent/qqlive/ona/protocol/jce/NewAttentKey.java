/*
 * Holds five optional identifier strings as JCE tags 1 to 5, with no tag 0, and reads and writes
 * them in ascending tag order. Each field starts as an empty string, and writeTo skips any that is
 * null. A key built with null arguments therefore encodes only the tags that were given.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class NewAttentKey extends com.qq.taf.jce.JceStruct
{

    public NewAttentKey()
    {
        lid = "";
        cid = "";
        vid = "";
        pid = "";
        attentFrom = "";
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        lid = jceinputstream.readString(1, false);
        cid = jceinputstream.readString(2, false);
        vid = jceinputstream.readString(3, false);
        pid = jceinputstream.readString(4, false);
        attentFrom = jceinputstream.readString(5, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        if(lid != null)
            jceoutputstream.write(lid, 1);
        if(cid != null)
            jceoutputstream.write(cid, 2);
        if(vid != null)
            jceoutputstream.write(vid, 3);
        if(pid != null)
            jceoutputstream.write(pid, 4);
        if(attentFrom != null)
            jceoutputstream.write(attentFrom, 5);
    }

    /**
     * The arguments replace the empty defaults one for one, so any subset of them may be null.
     */
    public NewAttentKey(String lid, String cid, String vid, String pid, String attentFrom)
    {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.pid = "";
        this.attentFrom = "";
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.pid = pid;
        this.attentFrom = attentFrom;
    }

    public String lid;
    public String cid;
    public String vid;
    public String pid;
    public String attentFrom;
}
