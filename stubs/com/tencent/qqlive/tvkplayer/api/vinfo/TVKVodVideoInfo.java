// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.vinfo;

import java.util.ArrayList;

public class TVKVodVideoInfo extends TVKNetVideoInfo {
    private String xml;
    private String keyid;
    private String selectedDefn;
    private int selectedDefnId;
    private int bitrate;
    private long fileSizeByte;
    private int enc;
    private int downloadType;
    private boolean preview;
    private String adsid;
    private String playUrl;
    private int previewClipCount;
    private final ArrayList<DirectM3u8Info> audioM3u8List = new ArrayList<>();
    private final ArrayList<DirectM3u8Info> videoM3u8List = new ArrayList<>();

    /** A media playlist that the video info carries itself. */
    public static class DirectM3u8Info {
        private String m3u8Content;

        public String getM3u8Content() {
            return m3u8Content;
        }
    }
    private final ArrayList<Section> sectionList = new ArrayList<>();
    private final ArrayList<TVKLogoInfo> logoList = new ArrayList<>();

    public static class Section {
        private int idx;
        private String vbkeyId;
        private long size;
        private String cmd5;
        private String url;
        private double durationSec;

        public String getUrl() {
            return url;
        }

        public double getDurationSec() {
            return durationSec;
        }

        public int getIdx() {
            return idx;
        }

        public String getVbkeyId() {
            return vbkeyId;
        }

        public long getSize() {
            return size;
        }

        public String getCmd5() {
            return cmd5;
        }
    }

    public String getXml() {
        return xml;
    }

    public String getKeyid() {
        return keyid;
    }

    public String getSelectedDefn() {
        return selectedDefn;
    }

    public int getSelectedDefnId() {
        return selectedDefnId;
    }

    public int getBitrate() {
        return bitrate;
    }

    public long getFileSizeByte() {
        return fileSizeByte;
    }

    public int getEnc() {
        return enc;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public boolean isPreview() {
        return preview;
    }

    public int getSectionNum() {
        return sectionList.size();
    }

    public ArrayList<Section> getSectionList() {
        return sectionList;
    }

    public ArrayList<TVKLogoInfo> getLogoList() {
        return logoList;
    }

    public String getAdsid() {
        return adsid;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /** How many of the sections a preview plays. */
    public int getPreviewClipCount() {
        return previewClipCount;
    }

    public ArrayList<DirectM3u8Info> getAudioM3u8List() {
        return audioM3u8List;
    }

    public ArrayList<DirectM3u8Info> getVideoM3u8List() {
        return videoM3u8List;
    }
}
