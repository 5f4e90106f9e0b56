// plain stand-in for the canvas ad engine's video widget: only the video state it hands to its listeners
package com.tencent.qqlive.qadcore.canvasad.legonative.widget;

public class LNVideoView {

    public static class VideoInfo {
        public String videoId;
        public String videoType;
        public String videoUrl;
        public int currentPosition;
        public int videoDuration;
        public long videoLoad;
    }
}
