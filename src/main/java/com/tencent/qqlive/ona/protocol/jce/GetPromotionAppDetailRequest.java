/*
 * Request body for a promotion app detail lookup, encoded with JCE tagged serialization: readFrom
 * decodes tags 0 to 3 into the four string fields, and writeTo encodes them back under the same
 * tags. Only the key at tag 0 is required on read; the other three are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPromotionAppDetailRequest extends JceStruct
{

    public GetPromotionAppDetailRequest()
    {
        promotionAppKey = "";
        vid = "";
        cid = "";
        lid = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        promotionAppKey = jceinputstream.readString(0, true);
        vid = jceinputstream.readString(1, false);
        cid = jceinputstream.readString(2, false);
        lid = jceinputstream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(promotionAppKey, 0);
        // The optional strings are written only when not null, so a null field is simply left out
        // of the encoded output.
        if (vid != null)
            jceoutputstream.write(vid, 1);
        if (cid != null)
            jceoutputstream.write(cid, 2);
        if (lid != null)
            jceoutputstream.write(lid, 3);
    }

    public String cid;
    public String lid;
    public String promotionAppKey;
    public String vid;

    /**
     * The fields are reset to empty strings and then overwritten, so a null argument leaves that
     * field null, and writeTo then omits vid, cid or lid.
     */
    public GetPromotionAppDetailRequest(String promotionAppKey, String vid, String cid, String lid)
    {
        this.promotionAppKey = "";
        this.vid = "";
        this.cid = "";
        this.lid = "";
        this.promotionAppKey = promotionAppKey;
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
    }
}
