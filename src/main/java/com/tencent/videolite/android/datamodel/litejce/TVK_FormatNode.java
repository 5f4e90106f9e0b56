/*
 * Describes one format entry in a video info reply and converts it to and from JCE form, with an
 * optional nested TVK_FormatDetail. writeTo skips the detail when null and writes the rest
 * unconditionally. readFrom requires tags 1 to 6 and 9, and treats tags 0, 8 and 10 to 14 as
 * optional. The numbers jump from 6 to 8 with fps at 8, so tag 7 is unused here and both methods
 * must keep fps at 8.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_FormatNode extends JceStruct {
    /**
     * Tag 0 is optional, and it is the only field that writeTo guards against null.
     */
    public TVK_FormatDetail detail = null;
    public int selected = 0;
    public int formatID = 0;
    public String name = "";
    public String cname = "";
    public int tag = 0;
    public long fileSize = 0;
    /**
     * Tag 8, encoded as a float and optional on read.
     */
    public float fps = 0.0f;
    /**
     * Tag 9 is required on read, even though the fields on either side of it, fps and caption, are
     * optional.
     */
    public int encrypt = 0;
    public int caption = 0;
    public int vFormat = 0;
    public int aFormat = 0;
    public int convType = 0;
    public int profile = 0;

    public TVK_FormatNode() {
    }

    public TVK_FormatNode(TVK_FormatDetail detail, int selected, int formatID, String name, String cname, int tag, long fileSize, float fps, int encrypt, int caption, int vFormat, int aFormat, int convType, int profile) {
        this.detail = detail;
        this.selected = selected;
        this.formatID = formatID;
        this.name = name;
        this.cname = cname;
        this.tag = tag;
        this.fileSize = fileSize;
        this.fps = fps;
        this.encrypt = encrypt;
        this.caption = caption;
        this.vFormat = vFormat;
        this.aFormat = aFormat;
        this.convType = convType;
        this.profile = profile;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        if (this.detail != null) {
            JceOutputStream.write(this.detail, 0);
        }
        JceOutputStream.write(this.selected, 1);
        JceOutputStream.write(this.formatID, 2);
        JceOutputStream.write(this.name, 3);
        JceOutputStream.write(this.cname, 4);
        JceOutputStream.write(this.tag, 5);
        JceOutputStream.write(this.fileSize, 6);
        JceOutputStream.write(this.fps, 8);
        JceOutputStream.write(this.encrypt, 9);
        JceOutputStream.write(this.caption, 10);
        JceOutputStream.write(this.vFormat, 11);
        JceOutputStream.write(this.aFormat, 12);
        JceOutputStream.write(this.convType, 13);
        JceOutputStream.write(this.profile, 14);
    }

    /**
     * Shared sample that tells read to decode tag 0 as a TVK_FormatDetail.
     */
    static TVK_FormatDetail cache_detail = new TVK_FormatDetail();

    @Override
    public void readFrom(JceInputStream JceInputStream) {
        // The detail is read first, at tag 0, so the nested struct comes before the scalar fields
        // in the stream.
        this.detail = (TVK_FormatDetail) JceInputStream.read(cache_detail, 0, false);
        this.selected = JceInputStream.read(this.selected, 1, true);
        this.formatID = JceInputStream.read(this.formatID, 2, true);
        this.name = JceInputStream.readString(3, true);
        this.cname = JceInputStream.readString(4, true);
        this.tag = JceInputStream.read(this.tag, 5, true);
        this.fileSize = JceInputStream.read(this.fileSize, 6, true);
        // If tag 8 is absent, fps keeps its current value, which is 0.0f on a fresh object.
        this.fps = JceInputStream.read(this.fps, 8, false);
        this.encrypt = JceInputStream.read(this.encrypt, 9, true);
        this.caption = JceInputStream.read(this.caption, 10, false);
        this.vFormat = JceInputStream.read(this.vFormat, 11, false);
        this.aFormat = JceInputStream.read(this.aFormat, 12, false);
        this.convType = JceInputStream.read(this.convType, 13, false);
        this.profile = JceInputStream.read(this.profile, 14, false);
    }
}
