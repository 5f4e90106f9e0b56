/*
 * Builds the request for a paged recommend-follow list as a JCE struct carrying a data key, a
 * forward page context, a sub data key and a backward page context under tags 0 to 3. Every field
 * is optional in both directions: readFrom accepts streams lacking any tag and writeTo omits null
 * strings, so unused contexts may be left null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiRecommendFollowListRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";
    public String subDataKey = "";
    public String prePageContext = "";

    public DokiRecommendFollowListRequest() {
    }

    /**
     * Arguments map in order to tags 0 to 3; subDataKey is tag 2 and prePageContext tag 3,
     * matching readFrom and writeTo.
     */
    public DokiRecommendFollowListRequest(String dataKey, String pageContext, String subDataKey, String prePageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.subDataKey = subDataKey;
        this.prePageContext = prePageContext;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, false);
        this.pageContext = jceInputStream.readString(1, false);
        this.subDataKey = jceInputStream.readString(2, false);
        this.prePageContext = jceInputStream.readString(3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.subDataKey != null) {
            jceOutputStream.write(this.subDataKey, 2);
        }
        if (this.prePageContext != null) {
            jceOutputStream.write(this.prePageContext, 3);
        }
    }
}
