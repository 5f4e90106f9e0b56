/*
 * Request struct for the fan group list, identifying the content by three optional strings, lid,
 * cid and vid, under JCE tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取应援团列表
 */
public final class FanTuanListRequest extends JceStruct {

    public String lid = "";
    public String cid = "";
    public String vid = "";


    public FanTuanListRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // All three tags are optional on read.
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are skipped, so a caller can send only the fields it sets.
        if (null != this.lid) {
            jceOutputStream.write(this.lid, 0);
        }
        if (null != this.cid) {
            jceOutputStream.write(this.cid, 1);
        }
        if (null != this.vid) {
            jceOutputStream.write(this.vid, 2);
        }
    }

    public FanTuanListRequest(String lid, String cid, String vid) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }

}
