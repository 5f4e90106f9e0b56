/*
 * Turns an offset into a view type by adding 2058; for example, offset 0 gives 2058.
 */
package com.tencent.videolite.android.component.simperadapter.recycler;

public class ViewTypeOffset {
    public static int toViewType(int offsetType) {
        return offsetType + 2058;
    }
}
