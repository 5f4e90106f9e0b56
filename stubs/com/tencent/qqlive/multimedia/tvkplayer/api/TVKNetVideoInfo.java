// plain stand-in for the TVK/ThumbPlayer player SDK: what the video server answered for a video
package com.tencent.qqlive.multimedia.tvkplayer.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing in this stub sets these fields, so every getter gives null, zero or an empty definition
 * list, while the SDK fills them from the video server's answer.
 */
public class TVKNetVideoInfo {
    private String vid;
    private String title;
    private int st;
    private int exem;
    private long prePlayTime;
    private int duration;
    private long fileSize;
    private int payCh;
    private int sshot;
    private int mshot;
    private DefnInfo curDefinition;
    private final List<DefnInfo> definitionList = new ArrayList<>();

    public static class DefnInfo {
        private String defn;
        private String defnName;
        private int defnId;
        private int vip;
        private long fileSize;
        private int videoCodec;

        public String getDefn() {
            return defn;
        }

        public String getDefnName() {
            return defnName;
        }

        public int getDefnId() {
            return defnId;
        }

        public int isVip() {
            return vip;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getVideoCodec() {
            return videoCodec;
        }
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public int getSt() {
        return st;
    }

    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getPayCh() {
        return payCh;
    }

    public int getSshot() {
        return sshot;
    }

    public int getMshot() {
        return mshot;
    }

    public int getExem() {
        return exem;
    }

    public long getPrePlayTime() {
        return prePlayTime;
    }

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public List<DefnInfo> getDefinitionList() {
        return definitionList;
    }
}
