/*
 * Creates a list whose single starting element is a LightInteractiveView built from the given
 * start and end X values.
 */
package com.tencent.videonative.vnutil.tool;

import java.util.ArrayList;

final class NinePatchBitmapFactory$1 extends ArrayList<LightInteractiveView> {
    public final int val$startX;
    public final int val$endX;

    public NinePatchBitmapFactory$1(int i, int i2) {
        this.val$startX = i;
        this.val$endX = i2;
        add(new LightInteractiveView(i, i2));
    }
}
