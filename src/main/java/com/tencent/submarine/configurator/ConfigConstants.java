/*
 * Holds keys for persisted configuration flags.
 */
package com.tencent.submarine.configurator;

public class ConfigConstants {
    // 首页引导动画是否展示过
    public static final String K_DISPLAYED_BEGINNER_GUIDE = "displayed_beginner_guide_slide";
}
