/*
 * Static helpers that inspect adapter items for preloading: they find the next attachable
 * position, detect full-screen items, and read a video id from either kind of item.
 */
package com.tencent.videolite.android.preload.util;

import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;

public class PreloadItemUtils {
    /**
     * Scans from index + 1 to the end and returns the first position holding an AttachableItem, or
     * -1 if there is none; for example, index 2 with position 3 plain and position 4 attachable
     * returns 4.
     */
    public static int findNextAttachableIndex(AttachableAdapter mAttachableAdapter, int index) {
        int itemCount = mAttachableAdapter.getItemCount();
        for (int i = index + 1; i < itemCount; ++i) {
            Object data = mAttachableAdapter.getItem(i);
            if ((data instanceof AttachableItem)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isFullScreenItem(Object cube) {
        if (cube == null) {
            return false;
        }
        if (cube instanceof ONAFullScreenVideoItem) {
            return true;
        }
        return false;
    }

    /**
     * Null input gives "" while an item of any other type gives null; callers that test with
     * TextUtils.isEmpty treat both as having no vid.
     */
    public static String getVid(Object itemData) {
        if (itemData == null) {
            return "";
        }
        if (itemData instanceof AttachableItem) {
            AttachableConfig config = ((AttachableItem) itemData).getConfig();
            if (config != null && (config.getTarget() instanceof VideoInfo)) {
                VideoInfo videoInfo = (VideoInfo) config.getTarget();
                if (videoInfo != null) {
                    return videoInfo.getVid();
                }
            }
        } else if (itemData instanceof ONAFullScreenVideoItem) {
            // The vid is read from the item's shortVideo field.
            return ((ONAFullScreenVideoItem) itemData).shortVideo.vid;
        }
        return null;
    }

}
