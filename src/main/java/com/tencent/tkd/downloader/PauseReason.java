package com.tencent.tkd.downloader;

/**
 * Why a task was paused. Tasks store the ordinal, so new constants go at the end.
 */
public enum PauseReason {
    NONE,
    MANUAL,
    NO_NETWORK,
    AUTO_PAUSE,
    REMOVE,
    RESTART
}
