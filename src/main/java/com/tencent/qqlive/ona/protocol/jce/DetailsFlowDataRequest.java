/*
 * Holds a request record that is encoded to and decoded from the JCE tagged binary format.
 * readFrom and writeTo use the same tag numbers, 0 to 4, so a record written by writeTo reads back
 * field for field. Only dataKey is required; the other fields are left out of the stream when they
 * are null. The static cache_recmdInfo instance only tells the reader which struct type to decode
 * at tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailsFlowDataRequest extends JceStruct {
    public static RecommendReqExtInfo cache_recmdInfo = new RecommendReqExtInfo();
    public String dataKey;
    public String pageContext;
    public RecommendReqExtInfo recmdInfo;
    public String reportContext;
    public String vid;

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, so decoding fails if the stream lacks it.
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.reportContext = jceInputStream.readString(2, false);
        // The cached instance serves as the type template, and the generic result is cast back to
        // the concrete struct type.
        this.recmdInfo = (RecommendReqExtInfo) jceInputStream.read(cache_recmdInfo, 3, false);
        this.vid = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, which matches its required status on read.
        jceOutputStream.write(this.dataKey, 0);
        String value = this.pageContext;
        if (value != null) {
            jceOutputStream.write(value, 1);
        }
        value = this.reportContext;
        if (value != null) {
            jceOutputStream.write(value, 2);
        }
        RecommendReqExtInfo extInfo = this.recmdInfo;
        if (extInfo != null) {
            jceOutputStream.write(extInfo, 3);
        }
        value = this.vid;
        if (value != null) {
            jceOutputStream.write(value, 4);
        }
    }

    /**
     * Strings start empty and recmdInfo starts null, so a default record writes tags 0, 1, 2 and 4
     * but skips tag 3.
     */
    public DetailsFlowDataRequest() {
        this.dataKey = "";
        this.pageContext = "";
        this.reportContext = "";
        this.recmdInfo = null;
        this.vid = "";
    }

    public DetailsFlowDataRequest(String dataKey, String pageContext, String reportContext, RecommendReqExtInfo recmdInfo, String vid) {
        this.dataKey = "";
        this.pageContext = "";
        this.reportContext = "";
        this.recmdInfo = null;
        this.vid = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.reportContext = reportContext;
        this.recmdInfo = recmdInfo;
        this.vid = vid;
    }
}
