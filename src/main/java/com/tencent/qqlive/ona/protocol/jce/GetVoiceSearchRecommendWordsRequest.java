/*
 * Carries a required string channelId at JCE tag 0, an optional string at tag 1 and a boolean at
 * tag 2. Unlike searchDataKey, channelId is written without a null check, so it must be non-null
 * before writeTo runs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVoiceSearchRecommendWordsRequest extends JceStruct {
    public String channelId;
    public boolean debugMod;
    public String searchDataKey;

    public GetVoiceSearchRecommendWordsRequest() {
        this.channelId = "";
        this.searchDataKey = "";
        this.debugMod = false;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a stream without it makes readFrom fail.
        this.channelId = jceInputStream.readString(0, true);
        this.searchDataKey = jceInputStream.readString(1, false);
        // debugMod keeps its current value, false on a new instance, when tag 2 is absent.
        this.debugMod = jceInputStream.read(this.debugMod, 2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.channelId, 0);
        if (this.searchDataKey != null) {
            jceOutputStream.write(this.searchDataKey, 1);
        }
        jceOutputStream.write(this.debugMod, 2);
    }

    public GetVoiceSearchRecommendWordsRequest(String channelId, String searchDataKey, boolean debugMod) {
        this.channelId = "";
        this.searchDataKey = "";
        this.debugMod = false;
        this.channelId = channelId;
        this.searchDataKey = searchDataKey;
        this.debugMod = debugMod;
    }
}
