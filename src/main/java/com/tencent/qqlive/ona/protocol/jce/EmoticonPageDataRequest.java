/*
 * Requests one page of content for a tab. The common parameters and tabId are required at tags 0
 * and 1, and pageContext at tag 2 is optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonPageDataRequest extends JceStruct {

    /**
     * Shared empty instance used only to tell the stream the struct type at tag 0.
     */
    public static EmoticonCommonParams cache_commonParams;
    public EmoticonCommonParams commonParams;
    public String tabId;
    public String pageContext;

    /**
     * pageContext defaults to an empty string, so a default-built request still writes tag 2.
     */
    public EmoticonPageDataRequest() {
        this.commonParams = null;
        this.tabId = "";
        this.pageContext = "";
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.commonParams = (EmoticonCommonParams) jceInputStream
                .read(EmoticonPageDataRequest.cache_commonParams, 0, true);
        this.tabId = jceInputStream.readString(1, true);
        // pageContext is optional, so input without tag 2 still decodes.
        this.pageContext = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commonParams, 0);
        jceOutputStream.write(this.tabId, 1);
        // Setting pageContext to null, rather than empty, removes tag 2 from the encoded request.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
    }

    /**
     * Keeps the three arguments as given.
     */
    public EmoticonPageDataRequest(final EmoticonCommonParams commonParams, final String tabId, final String pageContext) {
        this.commonParams = null;
        this.tabId = "";
        this.pageContext = "";
        this.commonParams = commonParams;
        this.tabId = tabId;
        this.pageContext = pageContext;
    }

    static {
        EmoticonPageDataRequest.cache_commonParams = new EmoticonCommonParams();
    }
}
