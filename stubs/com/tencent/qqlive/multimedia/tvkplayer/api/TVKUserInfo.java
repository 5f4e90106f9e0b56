// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkplayer.api;

public class TVKUserInfo {
}
