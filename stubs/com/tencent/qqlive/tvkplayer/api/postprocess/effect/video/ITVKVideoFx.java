// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

public interface ITVKVideoFx {
}
