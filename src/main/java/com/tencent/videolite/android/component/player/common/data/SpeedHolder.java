/*
 * Carries one SpeedModel in a public field, set by the constructor and open to reassignment.
 */
package com.tencent.videolite.android.component.player.common.data;

import com.tencent.videolite.android.component.player.common.hierarchy.speed_layer.SpeedModel;

public class SpeedHolder {


    public SpeedHolder(SpeedModel speedModel) {
        this.speedModel = speedModel;
    }

    public SpeedModel speedModel;
}
