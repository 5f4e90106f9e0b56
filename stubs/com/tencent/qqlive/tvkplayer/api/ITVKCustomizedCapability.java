// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

import java.util.Map;

public interface ITVKCustomizedCapability {
    Map<Integer, Integer> getHighQualityVideoCapabilityMap();

    Map<Integer, Integer> getAudioEffectCapabilityMap();

    Map<Integer, Integer> getVideoCodecCapabilityMap();

    Map<Integer, Integer> getDrmCapabilityMap();
}
