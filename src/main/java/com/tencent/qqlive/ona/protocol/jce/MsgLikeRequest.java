/*
 * Sends a like action for a feed. feedId on tag 0 and the likeFlag byte on tag 1 are required, and
 * seq, dataKey and an STStarInfo struct are optional on tags 2–4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MsgLikeRequest extends JceStruct {
    /**
     * Used only as the type template when decoding tag 4.
     */
    public static STStarInfo cache_userStarInfo;
    public String dataKey;
    public String feedId;
    public byte likeFlag;
    public String seq;
    public STStarInfo userStarInfo;

    static {
        cache_userStarInfo = new STStarInfo();
    }

    public MsgLikeRequest() {
        this.feedId = "";
        this.likeFlag = (byte) 0;
        this.seq = "";
        this.dataKey = "";
        this.userStarInfo = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
        // likeFlag is marked required, so a stream without tag 1 fails to decode. Being a
        // primitive, it is always written by writeTo.
        this.likeFlag = jceInputStream.read(this.likeFlag, 1, true);
        this.seq = jceInputStream.readString(2, false);
        this.dataKey = jceInputStream.readString(3, false);
        this.userStarInfo = (STStarInfo) jceInputStream.read(cache_userStarInfo, 4, false);
    }

    /**
     * Only feedId needs to be non-null; seq, dataKey and userStarInfo are each skipped when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.likeFlag, 1);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        if (this.userStarInfo != null) {
            jceOutputStream.write(this.userStarInfo, 4);
        }
    }

    /**
     * Each argument is stored directly, so a null userStarInfo omits tag 4 when encoding.
     */
    public MsgLikeRequest(String feedId, byte likeFlag, String seq, String dataKey, STStarInfo userStarInfo) {
        this.feedId = "";
        this.likeFlag = (byte) 0;
        this.seq = "";
        this.dataKey = "";
        this.userStarInfo = null;
        this.feedId = feedId;
        this.likeFlag = likeFlag;
        this.seq = seq;
        this.dataKey = dataKey;
        this.userStarInfo = userStarInfo;
    }
}
