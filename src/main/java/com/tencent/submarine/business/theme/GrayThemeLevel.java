package com.tencent.submarine.business.theme;

import androidx.annotation.NonNull;

/**
 * 灰度等级
 */
enum GrayThemeLevel {
    NONE(0),                        //关闭

    //主页置灰
    HOME_GRAY(1),

    //首页 activity 下线
    HOME_ACTIVITY_DOWN_LINE(2),

    //首页 channel 下线
    HOME_CHANNEL_DOWN_LINE(3);

    /**
     * GrayThemeManager compares these numbers with >=, so keep them increasing; level 3 also
     * counts as activity down-line.
     */
    private final int level;

    GrayThemeLevel(int level) {
        this.level = level;
    }

    /**
     * 找到配置匹配该数值的灰度等级
     *
     * @param value 从配置中读取到的等级值
     * @return 灰度等级
     */
    @NonNull
    public static GrayThemeLevel match(int value) {
        // Unknown or unconfigured values fall back to NONE, so this never returns null.
        for (GrayThemeLevel grayThemeLevel : GrayThemeLevel.values()) {
            if (grayThemeLevel.level == value) {
                return grayThemeLevel;
            }
        }

        return NONE;
    }

    public int getLevel() {
        return level;
    }
}
