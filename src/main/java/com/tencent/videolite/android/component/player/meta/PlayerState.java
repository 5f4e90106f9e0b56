/*
 * Lists player states ordered by an index that several states share, and all comparisons use that
 * index rather than the enum order. isBeforeState and isAfterState are both false for equal
 * indexes, and isInRange includes both ends. For example, SEEK_COMPLETION and TRY_PLAY_TIMEOUT are
 * both 12, so neither comes before the other.
 */
package com.tencent.videolite.android.component.player.meta;

public enum PlayerState {
    // IDLE
    IDLE(0),
    IDLE_LOADING(0),
    INTERCEPT_BY_CARRIER(0),

    LOADING_VIDEO(1),

    // AD
    PRE_AD_PREPARING(2),
    PRE_AD_PREPARED(3),
    PAUSING_AD(3),
    PLAYING_AD(3),
    INTERCEPT_START_PLAY_AD_BY_BACKGROUND(3),

    // Video
    VIDEO_PREPARING(4),
    VIDEO_PREPARED(5),
    INTERCEPT_START_PLAY_BY_BACKGROUND(5),
    PLAYING_BUFFERING(6),
    // 正在播放
    PLAYING(7),

    // 暂停状态
    PAUSING_BY_USER(8),
    PAUSING_BY_CARRIER(9),
    PAUSING_BY_HOST(10),
    PAUSING_BY_HEADSET(11),
    PAUSING_BY_DIALOG(11),
    // 试看超时
    TRY_PLAY_TIMEOUT(12),
    // seek完成
    SEEK_COMPLETION(12),

    // 播放结束
    STOP_PLAY(13),
    PLAY_COMPLETION(13),


    ERROR_PLAYER_INNER(15),
    ERROR_NO_NET(16),
    ERROR_CHECK_PAY(17),
    ERROR_NOT_SUPPORT(17),
    ;

    private int mIndex; // 状态对应的index
    //若index相等，则 >=/<=都为true

    PlayerState(int index) {
        this.mIndex = index;
    }

    /**
     * PAUSING_AD.isBeforeState(PLAYING_AD) is false, because both have index 3.
     */
    public boolean isBeforeState(PlayerState state) {
        return mIndex < state.mIndex;
    }

    public boolean isAfterState(PlayerState state) {
        return mIndex > state.mIndex;
    }

    public static boolean isErrorState(PlayerState state) {
        // Covers indexes 15 through 17: ERROR_PLAYER_INNER, ERROR_NO_NET, ERROR_CHECK_PAY and
        // ERROR_NOT_SUPPORT.
        return state.isInRange(ERROR_PLAYER_INNER, ERROR_NOT_SUPPORT);
    }

    public static boolean isStopState(PlayerState state) {
        // Only STOP_PLAY counts here, even though PLAY_COMPLETION shares its index 13.
        return state == STOP_PLAY;
    }

    public static boolean isPlayingState(PlayerState state) {
        // Index 6 to 7, covering PLAYING_BUFFERING and PLAYING.
        return state.isInRange(PLAYING_BUFFERING, PLAYING);
    }

    public static boolean isCompleteState(PlayerState state) {
        return PLAY_COMPLETION == state;
    }

    public static boolean isPausingState(PlayerState state) {
        // The 8 to 11 range covers the four non-ad pause states. PAUSING_AD has index 3, shared
        // with other ad states, so it is checked by identity.
        return state.isInRange(PAUSING_BY_USER, PAUSING_BY_DIALOG) || state == PAUSING_AD;
    }

    public boolean isInRange(PlayerState from, PlayerState to) {
        return mIndex >= from.mIndex && mIndex <= to.mIndex;
    }
}
