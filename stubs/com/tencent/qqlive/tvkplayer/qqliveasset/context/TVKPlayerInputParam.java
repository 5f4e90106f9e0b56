// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.qqliveasset.context;

/** What the app asked the player to play. */
public class TVKPlayerInputParam {
}
