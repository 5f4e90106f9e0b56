/*
 * Receives a favorite click with its non-null FavoriteOperationInfo and FavoriteCallback, plus an
 * int login type and whether the current screen is portrait.
 */
package com.tencent.submarine.android.component.playerwithui.layer.listener;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.player.business.favorite.FavoriteCallback;
import com.tencent.submarine.android.component.player.business.favorite.FavoriteOperationInfo;

public interface OnFavoriteClickListener {
    void onFavoriteClick(@NonNull FavoriteOperationInfo favoriteOperationInfo, @NonNull FavoriteCallback favoriteCallback,
                         int loginType, boolean isCurScreenPortrait);
}
