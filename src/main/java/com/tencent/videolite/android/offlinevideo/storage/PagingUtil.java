/*
 * Null-tolerant reads of a Paging's page flags, where only the value 1 means a page exists. Also
 * provides a factory for a Paging with both flags at 0.
 */
package com.tencent.videolite.android.offlinevideo.storage;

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

    /**
     * Both flags are 0, so hasPrePage and hasNextPage return false for this object.
     */
    public static Paging createEmptyPaging() {
        Paging paging = new Paging();
        paging.hasPrePage = 0;
        paging.hasNextPage = 0;
        paging.refreshContext = "";
        paging.refreshTips = "";
        paging.layoutType = 0;
        return paging;
    }
}
