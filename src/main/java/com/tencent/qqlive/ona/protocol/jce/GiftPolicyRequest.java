/*
 * Builds a query from a scene key, an int key type, an id and a long timestamp, mapped to tags 0
 * to 3. The first three are required when reading; the timestamp is optional on read but always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftPolicyRequest extends JceStruct {
    public long curTimeStamp;
    public String id;
    public int keytype;
    public String sceneKey;

    public GiftPolicyRequest() {
        this.sceneKey = "";
        this.keytype = 0;
        this.id = "";
        this.curTimeStamp = 0;
    }

    public GiftPolicyRequest(String sceneKey, int keytype, String id, long curTimeStamp) {
        this.sceneKey = "";
        this.keytype = 0;
        this.id = "";
        this.curTimeStamp = 0;
        this.sceneKey = sceneKey;
        this.keytype = keytype;
        this.id = id;
        this.curTimeStamp = curTimeStamp;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.sceneKey = jceInputStream.readString(0, true);
        this.keytype = jceInputStream.read(this.keytype, 1, true);
        this.id = jceInputStream.readString(2, true);
        // When tag 3 is absent the current curTimeStamp is returned unchanged, 0 on a freshly
        // built instance.
        this.curTimeStamp = jceInputStream.read(this.curTimeStamp, 3, false);
    }

    /**
     * All four tags are emitted, even when curTimeStamp is 0.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sceneKey, 0);
        jceOutputStream.write(this.keytype, 1);
        jceOutputStream.write(this.id, 2);
        jceOutputStream.write(this.curTimeStamp, 3);
    }
}
