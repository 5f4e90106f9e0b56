/*
 * Holds an Orientation set by the constructor; the field is package-private, so classes in this
 * package can change it directly.
 */
package com.tencent.videolite.android.component.player.common.layer;

import com.tencent.videolite.android.component.player.meta.Orientation;

public class OrientationHolder {
    public OrientationHolder(Orientation orientation) {
        this.orientation = orientation;
    }

    Orientation orientation;

    public Orientation getOrientation() {
        return orientation;
    }
}
