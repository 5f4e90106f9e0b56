// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.capability;

import java.util.HashMap;
import java.util.Map;

/** Without the native player core no default capability is known: the maps stay empty. */
public class DefaultCapability {
    private final Map<Integer, Integer> highQualityVideo = new HashMap<>();
    private final Map<Integer, Integer> audioEffect = new HashMap<>();
    private final Map<Integer, Integer> videoCodec = new HashMap<>();
    private boolean initialized;

    public void init() {
        initialized = true;
    }

    public void release() {
        initialized = false;
    }

    public boolean isSupported() {
        return initialized;
    }

    public Map<Integer, Integer> getHighQualityVideoCapabilityMap() {
        return highQualityVideo;
    }

    public Map<Integer, Integer> getAudioEffectCapabilityMap() {
        return audioEffect;
    }

    public Map<Integer, Integer> getVideoCodecCapabilityMap() {
        return videoCodec;
    }
}
