package com.tencent.qqlive.qadskin;

/**
 * Skin (theme) of the host app that the ad views follow.
 */
public enum QAdSkinType {
    DEFAULT,
    DARK
}
