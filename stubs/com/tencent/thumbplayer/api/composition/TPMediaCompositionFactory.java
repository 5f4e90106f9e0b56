// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.composition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builds compositions as plain lists of tracks and clips. */
public class TPMediaCompositionFactory {
    public static ITPMediaComposition createMediaComposition() {
        return new Composition();
    }

    /** A clip of the file at the url; the type (1: audio and video) is kept by the real SDK only. */
    public static ITPMediaTrackClip createMediaTrackClip(String url, int type) {
        return new Clip(url);
    }

    /** A clip of the file at the url, to play from startMs to endMs (0, 0: the whole file). */
    public static ITPMediaTrackClip createMediaTrackClip(String url, int type, long startMs, long endMs) {
        // This stub ignores type, startMs and endMs, unlike the range that the comment above
        // describes. The clip keeps only its url, and getOriginalDurationMs gives 0 until
        // setOriginalDurationMs is called.
        return new Clip(url);
    }

    /** A track of the given type (1: audio and video). */
    public static ITPMediaTrack createMediaTrack(int type) {
        // The type is ignored in this stub: every track it makes is the same plain clip list,
        // whatever type is passed.
        return new Track();
    }

    public static ITPMediaAsset createMediaUrlAsset(String url) {
        return new UrlAsset(url);
    }

    public static ITPMediaDRMAsset createMediaDRMAsset(int drmType, String url) {
        return new DrmAsset(drmType, url);
    }

    public static ITPMediaAssetExtraParam createMediaAssetExtraParam() {
        return new ExtraParam();
    }

    public static ITPMediaAssetOrderedMap createMediaAssetOrderedMap() {
        return new OrderedMap();
    }

    private static class UrlAsset implements ITPMediaAsset {
        private final String url;

        UrlAsset(String url) {
            this.url = url;
        }
    }

    private static class DrmAsset implements ITPMediaDRMAsset {
        private final int drmType;
        private final String url;
        private final Map<String, String> properties = new HashMap<>();

        DrmAsset(int drmType, String url) {
            this.drmType = drmType;
            this.url = url;
        }

        @Override
        public int getDrmType() {
            return drmType;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public void setDrmProperty(String key, String value) {
            properties.put(key, value);
        }

        @Override
        public String getDrmProperty(String key) {
            return properties.get(key);
        }
    }

    private static class ExtraParam implements ITPMediaAssetExtraParam {
        private final Map<String, Object> values = new HashMap<>();

        @Override
        public void setExtraObject(String key, Object value) {
            values.put(key, value);
        }

        @Override
        public Object getExtraObject(String key) {
            return values.get(key);
        }
    }

    private static class OrderedMap implements ITPMediaAssetOrderedMap {
        private final Map<String, String> values = new LinkedHashMap<>();

        @Override
        public void addKeyValue(String key, String value) {
            values.put(key, value);
        }

        @Override
        public Map<String, String> getKeyValues() {
            return values;
        }
    }

    private static class Composition implements ITPMediaComposition {
        private final List<ITPMediaTrack> tracks = new ArrayList<>();

        @Override
        public ITPMediaTrack addAVTrack() {
            Track track = new Track();
            tracks.add(track);
            return track;
        }

        @Override
        public List<ITPMediaTrack> getAllAVTracks() {
            return tracks;
        }
    }

    private static class Track implements ITPMediaTrack {
        private final List<ITPMediaTrackClip> clips = new ArrayList<>();

        @Override
        public void addTrackClip(ITPMediaTrackClip clip) {
            clips.add(clip);
        }

        @Override
        public List<ITPMediaTrackClip> getAllTrackClips() {
            return clips;
        }
    }

    private static class Clip implements ITPMediaTrackClip {
        private final String url;
        private long originalDurationMs;

        Clip(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public void setOriginalDurationMs(long durationMs) {
            this.originalDurationMs = durationMs;
        }

        @Override
        public long getOriginalDurationMs() {
            return originalDurationMs;
        }
    }
}
