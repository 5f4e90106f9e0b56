/*
 * Carries the reply to an ad profile request: a status code at tag 0, an optional message at tag 1
 * and an optional list of profile items at tag 2. readFrom decodes by the same tags that writeTo
 * emits, and null fields are left out of the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdProfileResponse extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Static template whose single AdProfileItem, added in the static block, tells the decoder the
     * element type of tag 2.
     */
    public static ArrayList<AdProfileItem> cache_adProfileItemList = new ArrayList();
    @Nullable
    public ArrayList<AdProfileItem> adProfileItemList = null;
    public int errCode = 0;
    @Nullable
    public String errMsg = "";

    public AdProfileResponse() {
    }

    public AdProfileResponse(int errCode, String errMsg, ArrayList<AdProfileItem> adProfileItemList) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.adProfileItemList = adProfileItemList;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // errCode is the one required tag; its current value is passed in as the default for the
        // primitive read.
        this.errCode = stream.read(this.errCode, 0, true);
        this.errMsg = stream.readString(1, false);
        this.adProfileItemList = (ArrayList) stream.read(cache_adProfileItemList, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        if (this.errMsg != null) {
            stream.write(this.errMsg, 1);
        }
        if (this.adProfileItemList != null) {
            stream.write(this.adProfileItemList, 2);
        }
    }

    static {
        cache_adProfileItemList.add(new AdProfileItem());
    }
}
