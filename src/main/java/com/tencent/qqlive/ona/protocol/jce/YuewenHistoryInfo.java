/*
 * Holds one history record as a JCE struct and converts it to and from tagged fields 0 to 5 on a
 * JceInputStream or JceOutputStream. readFrom and writeTo use the same tag for each field, so a
 * written record reads back into the same members. Only tag 0, yuewenId, is read as required. The
 * int and long reads pass in the field's current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YuewenHistoryInfo extends JceStruct
{

    /**
     * Starts strings empty and numbers at zero, so a struct written without being filled has a
     * value for every field.
     */
    public YuewenHistoryInfo()
    {
        yuewenId = "";
        type = 0;
        chapterId = "";
        updatetime = 0L;
        progress = "";
        pageOffset = "";
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        yuewenId = stream.readString(0, true);
        type = stream.read(type, 1, false);
        chapterId = stream.readString(2, false);
        updatetime = stream.read(updatetime, 3, false);
        progress = stream.readString(4, false);
        pageOffset = stream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(yuewenId, 0);
        // type and updatetime are primitives and are always written. The three optional strings
        // are skipped when null, so a reader sees those tags as absent.
        stream.write(type, 1);
        if (chapterId != null)
            stream.write(chapterId, 2);
        stream.write(updatetime, 3);
        if (progress != null)
            stream.write(progress, 4);
        if (pageOffset != null)
            stream.write(pageOffset, 5);
    }

    public String yuewenId;
    public int type;
    public String chapterId;
    public long updatetime;
    public String progress;
    public String pageOffset;

    public YuewenHistoryInfo(String yuewenId, int type, String chapterId, long updatetime, String progress, String pageOffset)
    {
        this.yuewenId = yuewenId;
        this.type = type;
        this.chapterId = chapterId;
        this.updatetime = updatetime;
        this.progress = progress;
        this.pageOffset = pageOffset;
    }
}
