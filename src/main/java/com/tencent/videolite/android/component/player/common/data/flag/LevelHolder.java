/*
 * Holds an int level fixed at construction, read via getLevel.
 */
package com.tencent.videolite.android.component.player.common.data.flag;

public class LevelHolder {
    private int level;

    public LevelHolder(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
