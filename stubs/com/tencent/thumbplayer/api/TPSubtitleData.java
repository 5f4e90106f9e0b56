// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

public class TPSubtitleData {
}
