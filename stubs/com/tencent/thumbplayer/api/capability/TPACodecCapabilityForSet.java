// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.capability;

public class TPACodecCapabilityForSet {
    public final int maxSampleRate;
    public final int maxChannels;
    public final int maxBitrate;

    public TPACodecCapabilityForSet(int maxSampleRate, int maxChannels, int maxBitrate) {
        this.maxSampleRate = maxSampleRate;
        this.maxChannels = maxChannels;
        this.maxBitrate = maxBitrate;
    }
}
