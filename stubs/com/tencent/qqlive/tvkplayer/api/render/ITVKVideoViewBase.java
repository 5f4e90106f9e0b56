// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.render;

/** The player's render view; an implementation is an android.view.View. */
public interface ITVKVideoViewBase {
}
