// plain stand-in for the TVK/ThumbPlayer player SDK: the render view of a player that plays nothing
package com.tencent.qqlive.tvkplayer.standin;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

public class TVKStandInVideoView extends FrameLayout implements ITVKVideoViewBase {
    public TVKStandInVideoView(Context context) {
        super(context);
    }
}
