/*
 * Holds a required error code, an optional list of strings and two optional report strings under
 * tags 0 to 3. writeTo emits each optional field only when it is non-null, using the same tags
 * readFrom expects.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonSearchSmartBoxResponse extends JceStruct {
    /**
     * Shared static prototype list. The single entry added in the static block tells the decoder
     * that tag 1 holds strings.
     */
    public static ArrayList<String> cache_itemList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<String> itemList = null;
    public String reportKey = "";
    public String reportParams = "";

    public CommonSearchSmartBoxResponse() {
    }

    public CommonSearchSmartBoxResponse(int errCode, ArrayList<String> itemList, String reportKey, String reportParams) {
        this.errCode = errCode;
        this.itemList = itemList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        // The raw ArrayList cast is unchecked; its elements are strings because the prototype's
        // element is a string.
        itemList = (ArrayList) jceInputStream.read(cache_itemList, 1, false);
        reportKey = jceInputStream.readString(2, false);
        reportParams = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        ArrayList<String> itemList = this.itemList;
        if (itemList != null) {
            jceOutputStream.write(itemList, 1);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 2);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 3);
        }
    }

    static {
        // Only this element's type is used when tag 1 is decoded.
        cache_itemList.add("");
    }
}
