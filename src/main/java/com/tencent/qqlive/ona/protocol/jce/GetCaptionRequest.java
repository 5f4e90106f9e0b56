/*
 * Request struct for a caption lookup, with a string key, two long values and two string
 * identifiers under tags 0 to 4. Unlike most sibling structs here, readFrom marks every tag
 * required and writeTo writes every field without a null check, so both sides expect all five
 * values to be present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCaptionRequest extends JceStruct {
    public String captionKey;
    public String cid;
    public long time;
    public long totalTime;
    public String vid;

    public GetCaptionRequest() {
        this.captionKey = "";
        this.time = 0;
        this.totalTime = 0;
        this.cid = "";
        this.vid = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes true as required, so a stream missing any of tags 0 to 4 fails to
        // decode instead of keeping the constructor defaults.
        this.captionKey = jceInputStream.readString(0, true);
        this.time = jceInputStream.read(this.time, 1, true);
        this.totalTime = jceInputStream.read(this.totalTime, 2, true);
        this.cid = jceInputStream.readString(3, true);
        this.vid = jceInputStream.readString(4, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Writes go out in the same 0-to-4 order that readFrom expects; changing a tag on one side
        // alone breaks decoding.
        jceOutputStream.write(this.captionKey, 0);
        jceOutputStream.write(this.time, 1);
        jceOutputStream.write(this.totalTime, 2);
        jceOutputStream.write(this.cid, 3);
        jceOutputStream.write(this.vid, 4);
    }

    public GetCaptionRequest(String captionKey, long time, long totalTime, String cid, String vid) {
        this.captionKey = "";
        this.time = 0;
        this.totalTime = 0;
        this.cid = "";
        this.vid = "";
        this.captionKey = captionKey;
        this.time = time;
        this.totalTime = totalTime;
        this.cid = cid;
        this.vid = vid;
    }
}
