/*
 * Asks for a user's profile with an optional pid string and an optional STStarInfo struct at JCE
 * tags 0 and 1. Both are read as optional and written only when non-null, so an object with both
 * fields null writes nothing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 用户信息
 */
public final class LiveUserProfileRequest extends JceStruct {
    /**
     * Serves as the type template for decoding tag 1; the decoded value is assigned to starInfo.
     */
    public static STStarInfo cache_starInfo = new STStarInfo();
    public String pid = "";
    public STStarInfo starInfo = null;

    public LiveUserProfileRequest() {
    }

    public LiveUserProfileRequest(String pid, STStarInfo starInfo) {
        this.pid = pid;
        this.starInfo = starInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pid = jceInputStream.readString(0, false);
        this.starInfo = (STStarInfo) jceInputStream.read(cache_starInfo, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String pid = this.pid;
        if (pid != null) {
            jceOutputStream.write(pid, 0);
        }
        STStarInfo starInfo = this.starInfo;
        if (starInfo != null) {
            jceOutputStream.write(starInfo, 1);
        }
    }
}
