/*
 * Reads page flags from a Paging: a null paging means no page in either direction, and only a flag
 * equal to 1 counts as true.
 */
package com.tencent.videolite.android.business.fullscreenplayer.focus_float;

import com.tencent.videolite.android.datamodel.litejce.Paging;

public final class PagingUtil {

    public static boolean hasPrePage(Paging paging) {
        if (paging == null) {
            return false;
        } else {
            return paging.hasPrePage == 1;
        }
    }

    public static boolean hasNextPage(Paging paging) {
        if (paging == null) {
            return false;
        } else {
            return paging.hasNextPage == 1;
        }
    }
}
