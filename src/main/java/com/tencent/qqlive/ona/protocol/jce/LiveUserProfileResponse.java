/*
 * Reply holding an error code and an int user profile at JCE tags 0 and 1; both are required on
 * read and both are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 出参
 */
public final class LiveUserProfileResponse extends JceStruct {
    public int errCode = 0;
    /**
     * readFrom always overwrites this because tag 1 is required, so the 0 default only matters for
     * objects built locally.
     */
    public int userProfile = 0; // 用户属性

    public LiveUserProfileResponse() {
    }

    public LiveUserProfileResponse(int errCode, int userProfile) {
        this.errCode = errCode;
        this.userProfile = userProfile;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.userProfile = jceInputStream.read(this.userProfile, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.userProfile, 1);
    }
}
