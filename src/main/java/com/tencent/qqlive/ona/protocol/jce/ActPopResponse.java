/*
 * JCE response for a pop-up query. It has a required error code and show flag, then an optional
 * ActPopItemData payload, a long show time and three optional strings. cache_oPopData is the
 * template the stream decodes tag 2 against, and the result is cast back to ActPopItemData.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActPopResponse extends JceStruct {
    public static ActPopItemData cache_oPopData = new ActPopItemData();
    public int errCode = 0;
    /**
     * Defaults to true, unlike the other fields. Tag 1 is required, so a readFrom that completes
     * always replaces this default with the stream's value.
     */
    public boolean bShow = true;
    public ActPopItemData oPopData = null;
    public long lShowTime = 0;
    public String sEffectUrl = "";
    public String sSuccessTxt = "";
    public String sFailTxt = "";

    public ActPopResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.bShow = jceInputStream.read(this.bShow, 1, true);
        // The nested payload is optional, so a response without tag 2 still decodes.
        this.oPopData = (ActPopItemData) jceInputStream.read(cache_oPopData, 2, false);
        this.lShowTime = jceInputStream.read(this.lShowTime, 3, false);
        this.sEffectUrl = jceInputStream.readString(4, false);
        this.sSuccessTxt = jceInputStream.readString(5, false);
        this.sFailTxt = jceInputStream.readString(6, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.bShow, 1);
        ActPopItemData oPopData = this.oPopData;
        if (oPopData != null) {
            jceOutputStream.write(oPopData, 2);
        }
        // lShowTime is always written, even at 0. The payload and the three strings are omitted
        // when null.
        jceOutputStream.write(this.lShowTime, 3);
        String sEffectUrl = this.sEffectUrl;
        if (sEffectUrl != null) {
            jceOutputStream.write(sEffectUrl, 4);
        }
        String sSuccessTxt = this.sSuccessTxt;
        if (sSuccessTxt != null) {
            jceOutputStream.write(sSuccessTxt, 5);
        }
        String sFailTxt = this.sFailTxt;
        if (sFailTxt != null) {
            jceOutputStream.write(sFailTxt, 6);
        }
    }

    /**
     * Stores every argument as given. A null payload or null string means writeTo skips that tag.
     */
    public ActPopResponse(int errCode, boolean bShow, ActPopItemData oPopData, long lShowTime, String sEffectUrl, String sSuccessTxt, String sFailTxt) {
        this.errCode = errCode;
        this.bShow = bShow;
        this.oPopData = oPopData;
        this.lShowTime = lShowTime;
        this.sEffectUrl = sEffectUrl;
        this.sSuccessTxt = sSuccessTxt;
        this.sFailTxt = sFailTxt;
    }
}
