/*
 * A view plugin for favorites. It is told of favorite status changes for a VideoInfo and is bound
 * to a RichPlayer and a FavoriteTipsProxy callback. It can show the favorite tips, hide them after
 * a delay in milliseconds, or auto-report a favorite.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsProxy;

public interface IPlayerFavoritePlugin extends IViewPlugin {
    void onFavoriteStatusChange(int type, VideoInfo videoInfo, boolean isFavorite);

    void setPlayer(@NonNull RichPlayer player);

    void setFavoriteTipsShowCallback(@NonNull FavoriteTipsProxy listener);

    // 展示favorite tips
    void showFavoriteTips(VideoInfo videoInfo);

    // 隐藏favorite tips
    void hideFavoriteTips(long delayMs);

    // 自动上报一次收藏汇报
    void reportAutoFavorite();
}
