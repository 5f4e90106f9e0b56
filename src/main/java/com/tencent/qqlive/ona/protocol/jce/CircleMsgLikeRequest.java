/*
 * Carries a like request for a feed as a JCE struct. feedId at tag 0 and likeFlag at tag 1 are
 * required on decode; seq, dataKey, cfrom and the two nested structs at tags 6 and 7 are optional.
 * writeTo always emits the required and numeric fields, skips any of the others that are null, and
 * no field uses tag 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgLikeRequest extends JceStruct {
    /**
     * Both static instances are type prototypes for decoding tags 6 and 7, shared across all
     * instances of the class.
     */
    public static FtExtInfo cache_ftExtInfo;
    public static STStarInfo cache_userStarInfo;
    public int cfrom;
    public String dataKey;
    public String feedId;
    public FtExtInfo ftExtInfo;
    public byte likeFlag;
    public String seq;
    public STStarInfo userStarInfo;

    static {
        cache_ftExtInfo = new FtExtInfo();
        cache_userStarInfo = new STStarInfo();
    }

    public CircleMsgLikeRequest() {
        this.feedId = "";
        this.likeFlag = 0;
        this.seq = "";
        this.dataKey = "";
        this.cfrom = 0;
        this.ftExtInfo = null;
        this.userStarInfo = null;
    }

    public CircleMsgLikeRequest(String feedId, byte likeFlag, String seq, String dataKey, int cfrom, FtExtInfo ftExtInfo, STStarInfo userStarInfo) {
        this.feedId = "";
        this.likeFlag = 0;
        this.seq = "";
        this.dataKey = "";
        this.cfrom = 0;
        this.ftExtInfo = null;
        this.userStarInfo = null;
        this.feedId = feedId;
        this.likeFlag = likeFlag;
        this.seq = seq;
        this.dataKey = dataKey;
        this.cfrom = cfrom;
        this.ftExtInfo = ftExtInfo;
        this.userStarInfo = userStarInfo;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
        // Java picks the byte overload of read from the type of the current value; since the tag
        // is required, that value is not used as a fallback.
        this.likeFlag = jceInputStream.read(this.likeFlag, 1, true);
        this.seq = jceInputStream.readString(2, false);
        this.dataKey = jceInputStream.readString(3, false);
        this.cfrom = jceInputStream.read(this.cfrom, 4, false);
        this.ftExtInfo = (FtExtInfo) jceInputStream.read(cache_ftExtInfo, 6, false);
        this.userStarInfo = (STStarInfo) jceInputStream.read(cache_userStarInfo, 7, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.likeFlag, 1);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        jceOutputStream.write(this.cfrom, 4);
        // A freshly built request has both nested structs null, so by default only tags 0 to 4 are
        // written.
        if (this.ftExtInfo != null) {
            jceOutputStream.write(this.ftExtInfo, 6);
        }
        if (this.userStarInfo != null) {
            jceOutputStream.write(this.userStarInfo, 7);
        }
    }
}
