/*
 * Holds trace event name constants, each built by adding a group and stage name after
 * PLAYER_PREFIX, so all player trace events share one searchable prefix.
 */
package com.tencent.submarine.android.component.player.trace;

public final class PlayerTraceEvent {

    public static final String PLAYER_PREFIX = "PlayerTrace_";

    private PlayerTraceEvent() {

    }

    public static class Main {
        // MediaPlayer接收到Main事件
        public static final String MEDIA_PLAYER = PLAYER_PREFIX + "Main_MediaPlayer";
    }


    public static class CreatePlayer {
        public static final String VIDEO_VIEW = PLAYER_PREFIX + "CreatePlayer_VideoView";
        // MediaPlayer接收到CreatePlayer事件
        public static final String MEDIA_PLAYER = PLAYER_PREFIX + "CreatePlayer_MediaPlayer";
    }

}
