package com.tencent.submarine.android.component.player.business.favorite;

import androidx.annotation.NonNull;

/**
 * One abstract method, so a lambda can implement it; currentCid is annotated non-null.
 */
public interface FavoriteCallback {
    /**
     * 操作结果回调
     *
     * @param message        提示消息
     * @param favoritedCount 当前已收藏数量
     */
    void onCallback(@NonNull String currentCid, int uiRepeatMaxTime, String message, int favoritedCount);
}
