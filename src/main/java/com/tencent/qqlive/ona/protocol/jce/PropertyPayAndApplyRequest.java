/*
 * Request of nine scalar and string fields encoded under JCE tags 0 to 8 in constructor-argument
 * order, not in the order the fields are declared. Tags 0 to 5 are required on read and tags 6 to
 * 8 are optional. writeTo emits all nine tags on every call.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PropertyPayAndApplyRequest extends JceStruct {
    /**
     * Declaration order has no effect on the wire format; only the tag numbers used in readFrom
     * and writeTo do.
     */
    public String actorId = "";
    public int idType = 0;
    public int model = 0;
    public int overRank = 0;
    public String productId = "";
    public long productNum = 0;
    public int productType = 0;
    public String propsDataKey = "";
    public int requestType = 0;

    public PropertyPayAndApplyRequest() {
    }

    public PropertyPayAndApplyRequest(String propsDataKey, int requestType, String productId, long productNum, int idType, String actorId, int model, int productType, int overRank) {
        this.propsDataKey = propsDataKey;
        this.requestType = requestType;
        this.productId = productId;
        this.productNum = productNum;
        this.idType = idType;
        this.actorId = actorId;
        this.model = model;
        this.productType = productType;
        this.overRank = overRank;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.propsDataKey = jceInputStream.readString(0, true);
        this.requestType = jceInputStream.read(this.requestType, 1, true);
        this.productId = jceInputStream.readString(2, true);
        this.productNum = jceInputStream.read(this.productNum, 3, true);
        this.idType = jceInputStream.read(this.idType, 4, true);
        this.actorId = jceInputStream.readString(5, true);
        // Tags 6 to 8 are optional and keep the current value when absent; for example, a sender
        // that writes only tags 0 to 5 yields model, productType and overRank of 0 on a fresh
        // instance.
        this.model = jceInputStream.read(this.model, 6, false);
        this.productType = jceInputStream.read(this.productType, 7, false);
        this.overRank = jceInputStream.read(this.overRank, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Every tag, optional ones included, is written; the three strings have no null guard, so
        // they must be non-null before encoding.
        jceOutputStream.write(this.propsDataKey, 0);
        jceOutputStream.write(this.requestType, 1);
        jceOutputStream.write(this.productId, 2);
        jceOutputStream.write(this.productNum, 3);
        jceOutputStream.write(this.idType, 4);
        jceOutputStream.write(this.actorId, 5);
        jceOutputStream.write(this.model, 6);
        jceOutputStream.write(this.productType, 7);
        jceOutputStream.write(this.overRank, 8);
    }
}
