/*
 * Models a two-field request: dataKey under tag 0 and pageContext under tag 1. writeTo and
 * readFrom use the same tags, with dataKey treated as mandatory on both sides and pageContext as
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailVideoEndRecommendRequest extends JceStruct {
    public String dataKey;
    public String pageContext;

    public DetailVideoEndRecommendRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written with no null check, so it must be non-null before writeTo. readFrom
        // likewise insists on tag 0 being present.
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public DetailVideoEndRecommendRequest(String dataKey, String pageContext) {
        this.dataKey = "";
        this.pageContext = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }
}
