/*
 * Holds a paged topic-list request and converts it to and from JCE tagged form over tags 0 to 3.
 * All four fields are written unconditionally. Tags 0 and 1 are required on read, while cfrom and
 * type are optional and keep their current values when absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubTopicListRequest extends JceStruct {
    public int cfrom;
    public String dataKey;
    public String pageContext;
    public int type;

    public PubTopicListRequest() {
        this.dataKey = "";
        this.pageContext = "";
        this.cfrom = 0;
        this.type = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        // pageContext is required here, whereas the smart-box request in this package reads it as
        // optional. A message without tag 1 is not accepted.
        this.pageContext = jceInputStream.readString(1, true);
        this.cfrom = jceInputStream.read(this.cfrom, 2, false);
        this.type = jceInputStream.read(this.type, 3, false);
    }

    /**
     * No null checks are made, so every encoded request carries all four tags.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.pageContext, 1);
        jceOutputStream.write(this.cfrom, 2);
        jceOutputStream.write(this.type, 3);
    }

    /**
     * Stores the values as given; no defaults are applied.
     */
    public PubTopicListRequest(String dataKey, String pageContext, int cfrom, int type) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.cfrom = cfrom;
        this.type = type;
    }
}
