/*
 * Holds one format entry and converts it to and from JCE tags 0 to 5. The entry is a name, three
 * int measures, a string and an int type. Every tag is required on read and every field is written
 * unconditionally.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_FormatDetail extends JceStruct {
    public String name = "";
    public int bitrate = 0;
    public int height = 0;
    public int width = 0;
    public String sha = "";
    public int dargType = 0;

    public TVK_FormatDetail() {
    }

    public TVK_FormatDetail(String name, int bitrate, int height, int width, String sha, int dargType) {
        this.name = name;
        this.bitrate = bitrate;
        this.height = height;
        this.width = width;
        this.sha = sha;
        this.dargType = dargType;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        JceOutputStream.write(this.name, 0);
        JceOutputStream.write(this.bitrate, 1);
        // Height comes before width in tag order, 2 then 3; writeTo and readFrom must keep this
        // same pairing.
        JceOutputStream.write(this.height, 2);
        JceOutputStream.write(this.width, 3);
        JceOutputStream.write(this.sha, 4);
        JceOutputStream.write(this.dargType, 5);
    }

    @Override
    public void readFrom(JceInputStream JceInputStream) {
        // Reads follow the same tag order as writeTo, and since each one is required, decoding
        // needs all six tags present in the stream.
        this.name = JceInputStream.readString(0, true);
        this.bitrate = JceInputStream.read(this.bitrate, 1, true);
        this.height = JceInputStream.read(this.height, 2, true);
        this.width = JceInputStream.read(this.width, 3, true);
        this.sha = JceInputStream.readString(4, true);
        this.dargType = JceInputStream.read(this.dargType, 5, true);
    }
}
