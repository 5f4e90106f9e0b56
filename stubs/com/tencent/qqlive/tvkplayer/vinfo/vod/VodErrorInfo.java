// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.vinfo.vod;

public class VodErrorInfo {
}
