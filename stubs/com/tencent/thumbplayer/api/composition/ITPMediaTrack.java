// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.composition;

import java.util.List;

/** Clips played one after the other. */
public interface ITPMediaTrack extends ITPMediaAsset {
    void addTrackClip(ITPMediaTrackClip clip);

    List<ITPMediaTrackClip> getAllTrackClips();
}
