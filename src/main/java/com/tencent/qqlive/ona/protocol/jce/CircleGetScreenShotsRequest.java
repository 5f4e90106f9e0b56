/*
 * Request for screenshots keyed by a required dataKey, with an optional pageContext, vid and type
 * on JCE tags 1 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetScreenShotsRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";
    public int type = 0;
    public String vid = "";

    public CircleGetScreenShotsRequest() {
    }

    public CircleGetScreenShotsRequest(String dataKey, String pageContext, String vid, int type) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.vid = vid;
        this.type = type;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // dataKey is the only required tag, and the other three take defaults when absent.
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.type = jceInputStream.read(this.type, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written unconditionally to match its required read, pageContext and vid are
        // skipped when null, and type is always written.
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        jceOutputStream.write(this.type, 3);
    }
}
