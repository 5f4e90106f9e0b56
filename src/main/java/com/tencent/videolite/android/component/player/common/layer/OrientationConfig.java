/*
 * Carries one Orientation in a public field that callers may reassign.
 */
package com.tencent.videolite.android.component.player.common.layer;

import com.tencent.videolite.android.component.player.meta.Orientation;

public class OrientationConfig {
    public Orientation orientation;

    public OrientationConfig(Orientation orientation) {
        this.orientation = orientation;
    }
}
