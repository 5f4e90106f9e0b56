/*
 * Encodes a request of two ints, six strings and a nested PriceCloudV2ContextInfo as JCE tags 0 to
 * 8. Only cid is required: readFrom demands tag 0 and writeTo writes it with no null check, while
 * the other strings and the context are skipped when null. Both ints are always written, and on
 * read an absent int tag leaves the field at the value it already holds.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PriceCloudV2Request extends JceStruct {
    public int order_type = 0;
    public int type = 0;
    public String vid = "";
    public String cid = "";
    public String offerId = "";
    public String aid = "";
    public String hlw_singlepayid = "";
    public String platform = "";
    public PriceCloudV2ContextInfo context = null;
    /**
     * Prototype passed to the stream so it knows which struct to decode under tag 8; one instance
     * is shared by every request.
     */
    static PriceCloudV2ContextInfo cache_context = new PriceCloudV2ContextInfo();

    public PriceCloudV2Request() {
    }

    /**
     * Parameter order follows the tag numbers, not the order in which the fields are declared.
     */
    public PriceCloudV2Request(String cid, String vid, int type, String offerId, String aid, String hlw_singlepayid, String platform, int order_type, PriceCloudV2ContextInfo priceCloudV2ContextInfo) {
        this.cid = cid;
        this.vid = vid;
        this.type = type;
        this.offerId = offerId;
        this.aid = aid;
        this.hlw_singlepayid = hlw_singlepayid;
        this.platform = platform;
        this.order_type = order_type;
        this.context = priceCloudV2ContextInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Fields are read in ascending tag order, matching writeTo; a stream without tag 0 fails
        // to decode because that read is marked required.
        this.cid = jceInputStream.readString(0, true);
        this.vid = jceInputStream.readString(1, false);
        this.type = jceInputStream.read(this.type, 2, false);
        this.offerId = jceInputStream.readString(3, false);
        this.aid = jceInputStream.readString(4, false);
        this.hlw_singlepayid = jceInputStream.readString(5, false);
        this.platform = jceInputStream.readString(6, false);
        this.order_type = jceInputStream.read(this.order_type, 7, false);
        this.context = (PriceCloudV2ContextInfo) jceInputStream.read(cache_context, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cid, 0);
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 1);
        }
        jceOutputStream.write(this.type, 2);
        String offerId = this.offerId;
        if (offerId != null) {
            jceOutputStream.write(offerId, 3);
        }
        String aid = this.aid;
        if (aid != null) {
            jceOutputStream.write(aid, 4);
        }
        String hlw_singlepayid = this.hlw_singlepayid;
        if (hlw_singlepayid != null) {
            jceOutputStream.write(hlw_singlepayid, 5);
        }
        String platform = this.platform;
        if (platform != null) {
            jceOutputStream.write(platform, 6);
        }
        jceOutputStream.write(this.order_type, 7);
        PriceCloudV2ContextInfo priceCloudV2ContextInfo = this.context;
        if (priceCloudV2ContextInfo != null) {
            jceOutputStream.write(priceCloudV2ContextInfo, 8);
        }
    }
}
