/*
 * One entry of a red-dot query: a required id on tag 0 and an optional version on tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCSubscriptionListReddotReqItem extends JceStruct {
    public String id = "";
    public String version = "";

    public MCSubscriptionListReddotReqItem() {
    }

    public MCSubscriptionListReddotReqItem(String id, String version) {
        this.id = id;
        this.version = version;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Decoding fails without tag 0, while version may be absent.
        this.id = inputStream.readString(0, true);
        this.version = inputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Only version is null-checked before writing, since the reader needs id to be present.
        outputStream.write(this.id, 0);
        String versionValue = this.version;
        if (versionValue != null) {
            outputStream.write(versionValue, 1);
        }
    }
}
