/*
 * Holds a two-field request, keyWord at required tag 0 and pageContext at optional tag 1, and
 * converts it to and from JCE tagged form.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubQASmartBoxRequest extends JceStruct {
    public String keyWord;
    public String pageContext;

    public PubQASmartBoxRequest() {
        this.keyWord = "";
        this.pageContext = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.keyWord = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // keyWord is written without a null check, which matches its required status in readFrom.
        jceOutputStream.write(this.keyWord, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    /**
     * Stores both strings as given; a null pageContext makes writeTo omit tag 1.
     */
    public PubQASmartBoxRequest(String keyWord, String pageContext) {
        this.keyWord = keyWord;
        this.pageContext = pageContext;
    }
}
