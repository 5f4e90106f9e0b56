/*
 * Sends a single data key as required string tag 0; readFrom and writeTo both use only that tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserVoteRequest extends JceStruct {
    public String dataKey = "";

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because the reading side requires tag 0.
        jceOutputStream.write(this.dataKey, 0);
    }

    public UserVoteRequest() {
    }

    public UserVoteRequest(String dataKey) {
        this.dataKey = dataKey;
    }
}
