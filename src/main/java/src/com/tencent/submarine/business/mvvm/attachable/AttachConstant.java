/*
 * Shared constants for the attachable package: two string UI type ids and, in AttachPlayerEvent,
 * six integer player event codes with distinct values from 1 to 6.
 */
package com.tencent.submarine.business.mvvm.attachable;

public final class AttachConstant {
    /**
     * 默认UI ID
     */
    public static final String DEFAULT_UI_TYPE = "";
    /**
     * Creator UI ID
     */
    public static final String CREATOR_UI_TYPE = "1";


    /**
     * A non-static inner class that holds only static final codes, which are read through the
     * class name.
     */
    public class AttachPlayerEvent {

        /**
         * 播放器创建事件
         */
        public static final int PLAYER_CREATE = 6;
        /**
         * 播放器停止播放事件
         */
        public static final int PLAYER_RELEASE = 2;
        /**
         * 播放器准备就绪事件
         */
        public static final int PLAYER_READY = 1;
        /**
         * 设置封面事件
         */
        public static final int PLAYER_POSTER_VIEW_STUB = 3;
        /**
         * 播放器状态改变事件
         */
        public static final int PLAYER_STATUS_CHANGE = 4;

        /**
         * 播放器进度更新事件
         */
        public static final int PLAYER_PROGRESS_CHANGE = 5;
    }
}
