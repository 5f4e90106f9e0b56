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
    private final ArrayList<Section> sectionList = new ArrayList<>();
    private final ArrayList<TVKLogoInfo> logoList = new ArrayList<>();

    public static class Section {
        private int idx;
        private String vbkeyId;
        private long size;
        private String cmd5;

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
}
