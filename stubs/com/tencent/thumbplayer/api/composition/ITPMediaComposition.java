// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.composition;

import java.util.List;

/** An asset made of tracks (audio and video together on an AV track). */
public interface ITPMediaComposition extends ITPMediaAsset {
    ITPMediaTrack addAVTrack();

    List<ITPMediaTrack> getAllAVTracks();
}
