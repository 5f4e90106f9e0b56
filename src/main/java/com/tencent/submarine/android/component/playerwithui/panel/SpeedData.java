/*
 * Holds one playback speed option: the speed factor with a name and two description strings. All
 * four are set in the constructor and only read afterwards.
 */
package com.tencent.submarine.android.component.playerwithui.panel;

public class SpeedData {
    private String name;
    private String desc;
    private String chineseDesc;
    private float speed;

    public SpeedData(String name, String desc, String chineseDesc, float speed) {
        this.name = name;
        this.desc = desc;
        this.speed = speed;
        this.chineseDesc = chineseDesc;
    }

    public String getChineseDesc() {
        return chineseDesc;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public float getSpeed() {
        return speed;
    }
}
