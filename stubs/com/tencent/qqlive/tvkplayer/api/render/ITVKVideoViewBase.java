// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.render;

import android.view.ViewGroup;

/** The player's render view; an implementation is an android.view.View. */
public interface ITVKVideoViewBase {
    /** The layer that subtitles are drawn in, or null to draw them in the view itself. */
    default ViewGroup getSubtitleView() {
        return null;
    }
}
