/*
 * Pairs an index with a rectangle of view bounds.
 */
package com.tencent.videolite.android.component.mvvm.base;

import android.graphics.Rect;

public class ViewBounds {
    public int index;
    public Rect bounds;
}
