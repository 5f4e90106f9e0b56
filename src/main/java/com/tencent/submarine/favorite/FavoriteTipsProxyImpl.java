/*
 * Picks the tip behaviour for a favorite provider code from a fixed map: 1 gets the video tips
 * callback and 3 the trailer one, matching the video and trailer codes in FavoriteHelper.
 */
package com.tencent.submarine.favorite;

import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsProxy;
import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsShowCallback;

import java.util.HashMap;
import java.util.Map;

public class FavoriteTipsProxyImpl implements FavoriteTipsProxy {

    /**
     * The callbacks are static, so every proxy shares the same instances, including the trailer
     * text cached inside one of them.
     */
    private static final Map<Integer, FavoriteTipsShowCallback> tipsShowCallbackMap = new HashMap<Integer, FavoriteTipsShowCallback>() {
        {
            put(1, new VideoFavoriteTipsShowCallbackImpl());
            put(3, new TrailerTipsShowCallbackImpl());
        }
    };

    @Nullable
    @Override
    public FavoriteTipsShowCallback getCallback(int provider) {
        // Any other provider, such as 2, gets null.
        return tipsShowCallbackMap.get(provider);
    }
}
