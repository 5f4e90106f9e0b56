/*
 * Int codes for the display state of a favorite: unknown (0), not favorited (1), favorited (2) and
 * normal display (3).
 */
package com.tencent.submarine.android.component.player.business.favorite;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention, this IntDef lets lint flag ints outside these four codes; nothing of it
 * remains at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
        FavoriteUiStatus.UNKNOWN,
        FavoriteUiStatus.NONE,
        FavoriteUiStatus.CHECKED,
        FavoriteUiStatus.NORMAL
})
public @interface FavoriteUiStatus {
    /**
     * 未知状态
     */
    int UNKNOWN = 0;

    /**
     * 未收藏
     */
    int NONE = 1;

    /**
     * 已收藏
     */
    int CHECKED = 2;

    /**
     * 常规显示状态
     */
    int NORMAL = 3;
}
