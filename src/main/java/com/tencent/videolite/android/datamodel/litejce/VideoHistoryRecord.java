/*
 * Serializes a cid string, a byte isNoStoreWatchedHistory and a DecorPoster as a JCE struct at
 * tags 0 to 2, all optional on read. writeTo skips a null cid or poster but always writes the
 * byte, and readFrom uses cache_poster as the type template for tag 2.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoHistoryRecord extends JceStruct {
    static DecorPoster cache_poster = new DecorPoster();
    public String cid = "";
    public byte isNoStoreWatchedHistory = 0;
    public DecorPoster poster = null;

    public VideoHistoryRecord() {
    }

    public VideoHistoryRecord(String cid, byte isNoStoreWatchedHistory, DecorPoster poster) {
        this.cid = cid;
        this.isNoStoreWatchedHistory = isNoStoreWatchedHistory;
        this.poster = poster;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String cid = this.cid;
        if (cid != null) {
            jceOutputStream.write(cid, 0);
        }
        jceOutputStream.write(this.isNoStoreWatchedHistory, 1);
        DecorPoster poster = this.poster;
        if (poster != null) {
            jceOutputStream.write(poster, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, false);
        // Passing the byte field selects the byte read overload, and an absent tag 1 keeps its
        // current value.
        this.isNoStoreWatchedHistory = jceInputStream.read(this.isNoStoreWatchedHistory, 1, false);
        this.poster = (DecorPoster) jceInputStream.read(cache_poster, 2, false);
    }
}
