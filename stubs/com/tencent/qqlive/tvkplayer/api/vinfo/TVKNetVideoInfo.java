// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.vinfo;

import java.util.ArrayList;

/** The play info the player's video-info service answers for a video; the stand-in has no service. */
public class TVKNetVideoInfo {
    private String vid;
    private int durationSec;
    private long startPositionSec;
    private long previewStartPositionSec;
    private long previewDurationSec;
    private int st;
    private int payCh;
    private int exem;
    private String mediaVideoState;
    private int width;
    private int height;
    private DefnInfo curDefinition;
    private final ArrayList<DefnInfo> definitionList = new ArrayList<>();
    private LogoPositionInfo logoPositionInfo;
    private AdInfo adInfo;
    private AudioTrackInfo curAudioTrack;
    private SubTitle curSubtitle;

    public static class DefnInfo {
        private String defn;
        private int defnId;
        private String fnName;
        private boolean needVipCanPlay;
        private long fileSizeByte;
        private int videoCodec;
        private boolean avsSeparate;
        private int videoBandwidth;
        private String m3u8Resolution;
        private float vfps;

        public boolean isAvsSeparate() {
            return avsSeparate;
        }

        public int getVideoBandwidth() {
            return videoBandwidth;
        }

        public String getM3u8Resolution() {
            return m3u8Resolution;
        }

        public float getVfps() {
            return vfps;
        }

        public String getDefn() {
            return defn;
        }

        public int getDefnId() {
            return defnId;
        }

        public String getFnName() {
            return fnName;
        }

        public boolean isNeedVipCanPlay() {
            return needVipCanPlay;
        }

        public long getFileSizeByte() {
            return fileSizeByte;
        }

        public int getVideoCodec() {
            return videoCodec;
        }
    }

    public static class LogoPositionInfo {
        private int logoX;
        private int logoY;
        private int logoWidth;
        private int logoHeight;
        private boolean logoShow;

        public int getLogoX() {
            return logoX;
        }

        public void setLogoX(int logoX) {
            this.logoX = logoX;
        }

        public int getLogoY() {
            return logoY;
        }

        public void setLogoY(int logoY) {
            this.logoY = logoY;
        }

        public int getLogoWidth() {
            return logoWidth;
        }

        public void setLogoWidth(int logoWidth) {
            this.logoWidth = logoWidth;
        }

        public int getLogoHeight() {
            return logoHeight;
        }

        public void setLogoHeight(int logoHeight) {
            this.logoHeight = logoHeight;
        }

        public boolean isLogoShow() {
            return logoShow;
        }

        public void setLogShow(boolean logoShow) {
            this.logoShow = logoShow;
        }
    }

    /** The ads the video info carries: the inserted (HLS plugin) ads. */
    public static class AdInfo {
        private final ArrayList<PluginAdInfo> pluginAdInfos = new ArrayList<>();

        public ArrayList<PluginAdInfo> getPluginAdInfos() {
            return pluginAdInfos;
        }
    }

    /** One subtitle track of the video. */
    public static class SubTitle {
        private String lang;
        private String url;
        private String name;
        private boolean avsSeparate;

        public String getName() {
            return name;
        }

        /** Whether the track is a separate HLS rendition. */
        public boolean isAvsSeparate() {
            return avsSeparate;
        }

        public String getLang() {
            return lang;
        }

        public String getUrl() {
            return url;
        }
    }

    /** One audio track of the video. */
    public static class AudioTrackInfo {
        private String audioShowName;
        private boolean avsSeparate;

        public String getAudioShowName() {
            return audioShowName;
        }

        public boolean isAvsSeparate() {
            return avsSeparate;
        }
    }

    public static class PluginAdInfo {
        private double startTimeSec;
        private double durationSec;
        private String cid;
        private String vid;

        public double getStartTimeSec() {
            return startTimeSec;
        }

        public double getDurationSec() {
            return durationSec;
        }

        public String getCid() {
            return cid;
        }

        public String getVid() {
            return vid;
        }
    }

    public String getVid() {
        return vid;
    }

    public int getDurationSec() {
        return durationSec;
    }

    public long getStartPositionSec() {
        return startPositionSec;
    }

    public long getPreviewStartPositionSec() {
        return previewStartPositionSec;
    }

    public long getPreviewDurationSec() {
        return previewDurationSec;
    }

    public int getSt() {
        return st;
    }

    public int getPayCh() {
        return payCh;
    }

    public int getExem() {
        return exem;
    }

    public String getMediaVideoState() {
        return mediaVideoState;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public ArrayList<DefnInfo> getDefinitionList() {
        return definitionList;
    }

    public LogoPositionInfo getLogoPositionInfo() {
        return logoPositionInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** Only a VOD video info can be a preview. */
    public boolean isPreview() {
        return false;
    }

    /** Whether the video is encrypted with the DRM type (5: Widevine); the stand-in plays none. */
    public boolean isMatchDrmType(int drmType) {
        return false;
    }

    public AudioTrackInfo getCurAudioTrack() {
        return curAudioTrack;
    }

    public SubTitle getCurSubtitle() {
        return curSubtitle;
    }
}
