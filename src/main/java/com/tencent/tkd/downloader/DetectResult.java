package com.tencent.tkd.downloader;

/**
 * What the first response of a task told about the server: whether it serves byte ranges, so a
 * paused or failed download can go on from where it stopped. Tasks store the ordinal.
 */
public enum DetectResult {
    NONE,
    SUPPORT_RESUME,
    NON_SUPPORT_RESUME
}
