/*
 * Holds a mark record of numeric and string fields and converts it to and from the JCE tagged
 * binary form. readFrom fills each field from the tag it was written under, and writeTo emits tags
 * 0 to 7 in ascending order. The tag numbers in the two methods must stay paired, because a field
 * read under another tag than the one it was written under picks up a different field's data.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CMarkInfo extends JceStruct {
    public long id = 0;
    public int cate = 0;
    public long vbt = 0;
    public String sid = "";
    public String plsimg = "";
    public String plsimglink = "";
    public String iu = "";
    public String t = "";

    public CMarkInfo() {
    }

    public CMarkInfo(long id, int cate, long vbt, String sid, String plsimg, String plsimglink, String iu, String t) {
        this.id = id;
        this.cate = cate;
        this.vbt = vbt;
        this.sid = sid;
        this.plsimg = plsimg;
        this.plsimglink = plsimglink;
        this.iu = iu;
        this.t = t;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read as required, so a stream lacking either fails to decode. writeTo
        // always emits both, since numeric fields cannot be null.
        this.id = jceInputStream.read(this.id, 0, true);
        this.cate = jceInputStream.read(this.cate, 1, true);
        this.vbt = jceInputStream.read(this.vbt, 2, false);
        // Tags 3 to 7 are read as optional because writeTo leaves out any string that is null.
        this.sid = jceInputStream.readString(3, false);
        this.plsimg = jceInputStream.readString(4, false);
        this.plsimglink = jceInputStream.readString(5, false);
        this.iu = jceInputStream.readString(6, false);
        this.t = jceInputStream.readString(7, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.cate, 1);
        jceOutputStream.write(this.vbt, 2);
        if (this.sid != null) {
            jceOutputStream.write(this.sid, 3);
        }
        if (this.plsimg != null) {
            jceOutputStream.write(this.plsimg, 4);
        }
        if (this.plsimglink != null) {
            jceOutputStream.write(this.plsimglink, 5);
        }
        if (this.iu != null) {
            jceOutputStream.write(this.iu, 6);
        }
        if (this.t != null) {
            jceOutputStream.write(this.t, 7);
        }
    }
}
