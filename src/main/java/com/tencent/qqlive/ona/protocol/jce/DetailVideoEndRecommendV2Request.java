/*
 * A second request layout that is identical to the earlier end-recommend request: dataKey under
 * tag 0 and pageContext under tag 1. writeTo and readFrom agree on these tags, with dataKey
 * mandatory and pageContext optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailVideoEndRecommendV2Request extends JceStruct {
    public String dataKey;
    public String pageContext;

    public DetailVideoEndRecommendV2Request() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // No null check guards dataKey, so it must be set before writeTo. readFrom also requires
        // tag 0.
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public DetailVideoEndRecommendV2Request(String dataKey, String pageContext) {
        this.dataKey = "";
        this.pageContext = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }
}
