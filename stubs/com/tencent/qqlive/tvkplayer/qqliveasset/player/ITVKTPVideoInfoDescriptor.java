// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.qqliveasset.player;

import com.tencent.thumbplayer.api.TPVideoInfo;

public interface ITVKTPVideoInfoDescriptor {
    TPVideoInfo getTPVideoInfo();

    void setTPVideoInfo(TPVideoInfo tpVideoInfo);
}
