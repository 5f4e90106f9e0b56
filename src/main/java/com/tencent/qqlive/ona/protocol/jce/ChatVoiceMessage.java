/*
 * Wraps one required ApolloVoiceData struct at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatVoiceMessage extends JceStruct {
    /**
     * Static template, common to every instance, that tells readFrom which struct type tag 0
     * holds.
     */
    public static ApolloVoiceData cache_voiceData = new ApolloVoiceData();
    public ApolloVoiceData voiceData = null;

    public ChatVoiceMessage() {
    }

    public ChatVoiceMessage(ApolloVoiceData voiceData) {
        this.voiceData = voiceData;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.voiceData = (ApolloVoiceData) jceInputStream.read(cache_voiceData, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null guard because the tag is required.
        jceOutputStream.write(this.voiceData, 0);
    }
}
