/*
 * Supplies trailer favorite tips, taking the duration, text and toggle from tab configuration. A
 * cid qualifies only while TrailerOrderCache has no entry for it;
 * FavoriteHelper.doTrailerTipsShowCallback adds that entry when the tips show. Auto-add is
 * disabled for trailers.
 */
package com.tencent.submarine.favorite;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.submarine.R;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsShowCallback;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.mvvm.cache.caches.TrailerOrderCache;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class TrailerTipsShowCallbackImpl implements FavoriteTipsShowCallback {

    /**
     * Holds the first non-empty text found, so later configuration changes are not picked up by
     * this instance.
     */
    private String trailerTipsText;
    
    @Override
    public long getFavoriteTipsDuration() {
        int duration = TabManagerHelper.getConfigInt("feed_tips_show_duration");
        // A missing or non-positive config value falls back to 5000; for example, 0 or -1 gives
        // 5000, while 3000 stays 3000.
        return duration <= 0 ? 5000 : duration;
    }

    @Override
    public CharSequence getFavoriteTipsText() {
        if (!TextUtils.isEmpty(trailerTipsText)) {
            return trailerTipsText;
        }
        // Configured text wins, and the string resource is used only when the config value is
        // empty.
        trailerTipsText = TabManagerHelper.getConfigString("feed_trailer_tips_text");
        if (TextUtils.isEmpty(trailerTipsText)) {
            trailerTipsText = Config.getContext().getResources().getString(R.string.view_favorite_order_tips);
        }
        return trailerTipsText;
    }

    @Override
    public boolean isEnableFavoriteTips() {
        return TabManagerHelper.isToggleOn("toggle_feed_trailer_tips");
    }

    @Override
    public boolean isNeedShowFavoriteTips(@NonNull String cid) {
        TrailerOrderCache cache = TrailerOrderCache.getInstance();
        String orderTime = cache.get(cache.getCacheKey(), cid);
        // 缓存中已有记录的不再展示
        if (TextUtils.isEmpty(orderTime)) {
            return true;
        }
        return false;
    }

    @Override
    public void onFavoriteTipsShow(@NonNull VideoInfo videoInfo) {
        FavoriteHelper.doTrailerTipsShowCallback(videoInfo);
    }

    @Override
    public boolean isEnableFavoriteAutoAdd() {
        // Trailers never auto-add, so the auto-add duration below is 0.
        return false;
    }

    @Override
    public int getFavoriteAutoAddDuration() {
        return 0;
    }

}
