// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.composition;

public interface ITPMediaAsset {
}
