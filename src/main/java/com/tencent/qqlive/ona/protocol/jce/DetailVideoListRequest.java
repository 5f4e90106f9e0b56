/*
 * Describes a video-list request with dataKey (tag 0), pageContext (tag 1), dataType (tag 2) and
 * vid (tag 3). writeTo writes dataKey unconditionally and the other three only when non-null.
 * readFrom requires tag 0 and reads the rest as optional. Changing a tag number on one side
 * without the other breaks the round trip.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailVideoListRequest extends JceStruct {
    public String dataKey;
    public String dataType;
    public String pageContext;
    public String vid;

    public DetailVideoListRequest() {
        this.dataKey = "";
        this.pageContext = "";
        this.dataType = "";
        this.vid = "";
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey has no null guard, so a caller must set it before writeTo. readFrom treats its
        // absence as a decoding failure.
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.dataType != null) {
            jceOutputStream.write(this.dataType, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.dataType = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
    }

    /**
     * Each argument replaces its empty-string default. A null pageContext, dataType or vid
     * therefore stays null and is left out of the stream.
     */
    public DetailVideoListRequest(String dataKey, String pageContext, String dataType, String vid) {
        this.dataKey = "";
        this.pageContext = "";
        this.dataType = "";
        this.vid = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.dataType = dataType;
        this.vid = vid;
    }
}
