/*
 * Carries a required key string at JCE tag 0 plus optional page-context and session strings at
 * tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchFullScreenRankRequest extends JceStruct {
    public String listDataKey;
    public String pageContext;
    public String session;

    public SearchFullScreenRankRequest() {
        this.listDataKey = "";
        this.pageContext = "";
        this.session = "";
    }
    
    public void readFrom(JceInputStream jceInputStream) {
        this.listDataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.session = jceInputStream.readString(2, false);
    }
    
    /**
     * Null optional strings are left out, so a request with only the key set writes tag 0 alone.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.listDataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.session != null) {
            jceOutputStream.write(this.session, 2);
        }
    }
    
    /**
     * Arguments replace the empty-string defaults directly, nulls included.
     */
    public SearchFullScreenRankRequest(String listDataKey, String pageContext, String session) {
        this.listDataKey = "";
        this.pageContext = "";
        this.session = "";
        this.listDataKey = listDataKey;
        this.pageContext = pageContext;
        this.session = session;
    }
}
