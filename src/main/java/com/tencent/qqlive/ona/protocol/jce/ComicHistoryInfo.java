/*
 * Stores a reading position in a comic (comic id, chapter id, page offset string, update time) and
 * encodes it as JCE tags 0 to 3, with only the comic id required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComicHistoryInfo extends JceStruct {
    /**
     * These initializers supply the defaults, which is why the no-argument constructor is empty.
     */
    public String chapterId = "";
    public String comicId = "";
    public String pageOffset = "";
    public long updatetime = 0;

    public ComicHistoryInfo() {
    }

    public ComicHistoryInfo(String comicId, String chapterId, String pageOffset, long updatetime) {
        this.comicId = comicId;
        this.chapterId = chapterId;
        this.pageOffset = pageOffset;
        this.updatetime = updatetime;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // comicId is written without a null check, matching the required read of tag 0 in
        // readFrom.
        jceOutputStream.write(this.comicId, 0);
        if (this.chapterId != null) {
            jceOutputStream.write(this.chapterId, 1);
        }
        if (this.pageOffset != null) {
            jceOutputStream.write(this.pageOffset, 2);
        }
        jceOutputStream.write(this.updatetime, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.comicId = jceInputStream.readString(0, true);
        this.chapterId = jceInputStream.readString(1, false);
        this.pageOffset = jceInputStream.readString(2, false);
        this.updatetime = jceInputStream.read(this.updatetime, 3, false);
    }
}
