/*
 * Ties a fanTuanId to a feedId, with an optional seq string, h5ShareUrl string and feedAction
 * struct, as JCE tags 0 to 4. The two ids are required on read and always written. The remaining
 * three are optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanData extends JceStruct {

    /**
     * Shared static template passed to read so it knows tag 4 holds an Action.
     */
    public static Action cache_feedAction = new Action();
    public String fanTuanId = "";
    public String feedId = "";
    public String seq = "";
    public String h5ShareUrl = "";
    public Action feedAction = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required: a message missing tag 0 or tag 1 fails to decode.
        this.fanTuanId = jceInputStream.readString(0, true);
        this.feedId = jceInputStream.readString(1, true);
        // Fields from tag 2 on are optional; a message without them still decodes.
        this.seq = jceInputStream.readString(2, false);
        this.h5ShareUrl = jceInputStream.readString(3, false);
        this.feedAction = (Action) jceInputStream.read(cache_feedAction, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanTuanId, 0);
        jceOutputStream.write(this.feedId, 1);
        // Null optional fields are omitted, so the encoded message lacks their tags.
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
        if (this.h5ShareUrl != null) {
            jceOutputStream.write(this.h5ShareUrl, 3);
        }
        if (this.feedAction != null) {
            jceOutputStream.write(this.feedAction, 4);
        }
    }

    public FanTuanData() {
    }

    public FanTuanData(String fanTuanId, String feedId, String seq, String h5ShareUrl, Action feedAction) {
        this.fanTuanId = fanTuanId;
        this.feedId = feedId;
        this.seq = seq;
        this.h5ShareUrl = h5ShareUrl;
        this.feedAction = feedAction;
    }
}
