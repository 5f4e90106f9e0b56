// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.vinfo;

public class TVKNetVideoInfo {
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
}
