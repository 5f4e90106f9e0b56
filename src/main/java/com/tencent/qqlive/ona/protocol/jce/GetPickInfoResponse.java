/*
 * Encodes and decodes a pick-info reply: a required error code, then an optional remaining pick
 * count, icon URL string and Action struct at tags 1 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPickInfoResponse extends JceStruct {
    /**
     * Type template for the tag-3 struct read, shared by every instance of this class.
     */
    public static Action cache_action = new Action();
    public int errCode = 0;
    public int leftPickCount = 0;
    public String pickIconUrl = "";
    public Action action = null;

    public GetPickInfoResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Passing the current value as the default means an absent tag 1 leaves leftPickCount at 0
        // on a freshly built object.
        this.leftPickCount = jceInputStream.read(this.leftPickCount, 1, false);
        this.pickIconUrl = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // leftPickCount is always written, while the URL and the action are skipped when null.
        jceOutputStream.write(this.leftPickCount, 1);
        if (this.pickIconUrl != null) {
            jceOutputStream.write(this.pickIconUrl, 2);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 3);
        }
    }

    public GetPickInfoResponse(int errCode, int leftPickCount, String pickIconUrl, Action action) {
        this.errCode = errCode;
        this.leftPickCount = leftPickCount;
        this.pickIconUrl = pickIconUrl;
        this.action = action;
    }
}
