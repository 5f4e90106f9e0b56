/*
 * Returns one page of sticker materials. It holds a required error code and message, an optional
 * list of EmoticonMaterialInfo, an optional pageContext string and a hasNextPage flag. readFrom
 * and writeTo share tags 0 to 4, and a static one-element list serves as the element-type template
 * for decoding tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EmoticonPageDataResponse extends JceStruct {

    public int errCode;
    public String errMsg;
    public ArrayList<EmoticonMaterialInfo> list;
    public String pageContext;
    public boolean hasNextPage;
    /**
     * Holds a single empty EmoticonMaterialInfo so the stream can decode each element of the list
     * at tag 2. It is shared by all instances.
     */
    public static ArrayList<EmoticonMaterialInfo> cache_list;

    static {
        cache_list = new ArrayList<EmoticonMaterialInfo>();
        cache_list.add(new EmoticonMaterialInfo());
    }

    /**
     * hasNextPage defaults to true, not false, while list starts null.
     */
    public EmoticonPageDataResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.list = null;
        this.pageContext = "";
        this.hasNextPage = true;
    }

    /**
     * Each list element is decoded through EmoticonMaterialInfo.readFrom, so every element must
     * carry that type's required tags 0 and 1.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        this.list = (ArrayList<EmoticonMaterialInfo>) jceInputStream.read(EmoticonPageDataResponse.cache_list, 2, false);
        this.pageContext = jceInputStream.readString(3, false);
        // The current hasNextPage is passed as the fallback. A fresh instance reading input
        // without tag 4 therefore reports true.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 4, false);
    }

    /**
     * list and pageContext are skipped when null, while hasNextPage is always written, so tag 4 is
     * present in every encoded response.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.errMsg, 1);
        if (this.list != null) {
            jceOutputStream.write(this.list, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        jceOutputStream.write(this.hasNextPage, 4);
    }

    /**
     * Arguments are kept as given, and the list reference is shared with the caller.
     */
    public EmoticonPageDataResponse(final int errCode, final String errMsg, final ArrayList<EmoticonMaterialInfo> list, final String pageContext, final boolean hasNextPage) {
        this.errCode = 0;
        this.errMsg = "";
        this.list = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.list = list;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
