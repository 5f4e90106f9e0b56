// Plain stand-in for the ad widget SDK's animator switches: keeps the hardware-layer switch.
package com.tencent.ams.fusion.widget.animatorview;

public class AnimatorConfig {

    private static volatile boolean sEnableHardware = true;

    public static boolean isEnableHardware() {
        return sEnableHardware;
    }

    public static void setEnableHardware(boolean enableHardware) {
        sEnableHardware = enableHardware;
    }
}
