/*
 * Keeps at most one bitmap, keyed by creator id, in a static map shared by all callers. Each
 * capture first recycles and clears every stored bitmap, and only then decides whether to store
 * the new one.
 */
package com.tencent.submarine.android.component.playerwithui.utils;

import android.graphics.Bitmap;

import com.tencent.qqlive.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/* Creator PlayerShot 管理者
 */
public class CreatorPlayerShotManager {

    private static HashMap<String, Bitmap> sCreatorPlayerShot = new HashMap<>(1);

    public static void capturePlayerShot(String creatorId, Bitmap bitmap) {
        // Recycling runs before validation, so an empty id or an invalid bitmap still wipes the
        // stored shot. A bitmap handed out earlier by getPlayerShot becomes recycled too.
        recycleBitmap();
        if (StringUtils.isEmptyStr(creatorId) || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        sCreatorPlayerShot.put(creatorId, bitmap);
    }

    public static Bitmap getPlayerShot(String creatorId) {
        if (StringUtils.isEmptyStr(creatorId)) {
            return null;
        }
        // Gives null for an empty id or an id with no stored shot.
        return sCreatorPlayerShot.getOrDefault(creatorId, null);
    }

    private static void recycleBitmap() {
        if (sCreatorPlayerShot.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Bitmap> entry : sCreatorPlayerShot.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        sCreatorPlayerShot.clear();
    }
}
