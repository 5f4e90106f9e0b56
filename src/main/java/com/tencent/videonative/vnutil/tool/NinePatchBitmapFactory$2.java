/*
 * Creates a list whose single starting element is a LightInteractiveView built from the given
 * start and end Y values.
 */
package com.tencent.videonative.vnutil.tool;

import java.util.ArrayList;

final class NinePatchBitmapFactory$2 extends ArrayList<LightInteractiveView> {
    public final int val$startY;
    public final int val$endY;

    public NinePatchBitmapFactory$2(int i, int i2) {
        this.val$startY = i;
        this.val$endY = i2;
        add(new LightInteractiveView(i, i2));
    }
}
