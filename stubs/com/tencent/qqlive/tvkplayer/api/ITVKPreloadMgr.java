// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

public interface ITVKPreloadMgr {
    int preload(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, PreloadParam param,
                IPreloadListener listener);

    void stopPreload(int preloadId);

    class PreloadParam {
        private long startPositionMs;
        private long skipEndPositionMs;
        private long preloadSize;
        private long preloadDurationMs;
        private long preloadHttpStartTimeMs;
        private boolean useSurfaceView;

        public long getStartPositionMs() {
            return startPositionMs;
        }

        public void setStartPositionMs(long startPositionMs) {
            this.startPositionMs = startPositionMs;
        }

        public long getSkipEndPositionMs() {
            return skipEndPositionMs;
        }

        public void setSkipEndPositionMs(long skipEndPositionMs) {
            this.skipEndPositionMs = skipEndPositionMs;
        }

        public long getPreloadSize() {
            return preloadSize;
        }

        public long getPreloadDurationMs() {
            return preloadDurationMs;
        }

        public void setPreloadDurationMs(long preloadDurationMs) {
            this.preloadDurationMs = preloadDurationMs;
        }

        public long getPreloadHttpStartTimeMs() {
            return preloadHttpStartTimeMs;
        }

        public void setUseSurfaceView(boolean useSurfaceView) {
            this.useSurfaceView = useSurfaceView;
        }
    }

    interface IPreloadListener {
        void onPreloadDownloadProgressUpdate(int playableDuration, DownloadProgressInfo downloadProgressInfo);

        void onPreloadError(int errorCode);

        void onPreloadSuccess(int playableDuration);

        class DownloadProgressInfo {
            private long playableDurationMs;
            private int downloadSpeedKBs;
            private long currentDownloadSizeByte;
            private long totalFileSizeByte;
            private String extraInfo;

            public void setPlayableDurationMs(long playableDurationMs) {
                this.playableDurationMs = playableDurationMs;
            }

            public void setDownloadSpeedKBs(int downloadSpeedKBs) {
                this.downloadSpeedKBs = downloadSpeedKBs;
            }

            public void setCurrentDownloadSizeByte(long currentDownloadSizeByte) {
                this.currentDownloadSizeByte = currentDownloadSizeByte;
            }

            public void setTotalFileSizeByte(long totalFileSizeByte) {
                this.totalFileSizeByte = totalFileSizeByte;
            }

            public void setExtraInfo(String extraInfo) {
                this.extraInfo = extraInfo;
            }
        }
    }
}
