package com.tencent.qqlive.player.feedsplayer;

public final class R {
    private R() {
    }

    public static final class id {
        /**
         * 播放器的containerId
         */
        public static final int attachable_fragment_player_container = 0x7f0900ea;
        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f10004a;
        private string() {
        }
    }
}
