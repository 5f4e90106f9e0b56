/*
 * Request for a page of the star timeline, keyed by a required dataKey and carrying vid, a page
 * context, a one-byte scene and a report context on JCE tags 1 to 4. readFrom and writeTo use the
 * same tags, and the constructor's argument order follows the tag order rather than the field
 * declarations.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetStarTimeLineRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";
    public String reportContext = "";
    public byte scene = 0;
    public String vid = "";

    public CircleGetStarTimeLineRequest() {
    }

    public CircleGetStarTimeLineRequest(String dataKey, String vid, String pageContext, byte scene, String reportContext) {
        this.dataKey = dataKey;
        this.vid = vid;
        this.pageContext = pageContext;
        this.scene = scene;
        this.reportContext = reportContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.vid = jceInputStream.readString(1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // scene is read as a byte with its current value as the default, so an absent tag 3 leaves
        // it at 0 on a fresh instance.
        this.scene = jceInputStream.read(this.scene, 3, false);
        this.reportContext = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey goes out unconditionally since tag 0 is required on read, the nullable strings
        // are skipped when null, and scene is always written.
        jceOutputStream.write(this.dataKey, 0);
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.scene, 3);
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 4);
        }
    }
}
