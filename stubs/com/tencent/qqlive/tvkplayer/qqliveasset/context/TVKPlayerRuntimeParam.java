// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.qqliveasset.context;

/** What the player found out while opening the video. */
public class TVKPlayerRuntimeParam {
}
