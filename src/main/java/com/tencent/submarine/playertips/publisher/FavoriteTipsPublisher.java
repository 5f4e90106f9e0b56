/*
 * Publishes the favourite tip: request parameters merge the favourite parameters from
 * TipsDataFactory with the configured context, and a request needs a non-empty vid or cid under
 * the favourite keys.
 */
package com.tencent.submarine.playertips.publisher;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.playertips.TipsDataFactory;
import com.tencent.submarine.playertips.entity.TipsConstant;
import com.tencent.submarine.playertips.executor.FavoriteTipsExecutor;
import com.tencent.submarine.playertips.strategy.BaseTipsStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏类tips发布者
 */
public class FavoriteTipsPublisher extends BaseTipsPublisher<FavoriteTipsExecutor> {
    /** tips展示默认时长，单位:s */
    private static final long DEFAULT_TIPS_DURATION_SECONDS = 5L;

    public FavoriteTipsPublisher(List<BaseTipsStrategy> strategies, int priority, Map<String, String> reqParams, long duration) {
        super(strategies, priority, reqParams, duration);
    }

    @Nullable
    @Override
    public Map<String, String> generateReqParams(Player player) {
        // putAll runs second, so a configured key overrides the factory's value for the same key.
        Map<String, String> map  = new HashMap<>(TipsDataFactory.getFavoriteTipsRequestParams());
        map.putAll(reqParams);
        return map;
    }

    @Override
    public boolean hasCompleteInfo(Map reqParams) {
        // && binds tighter than ||, so the check passes when either the vid or the cid is present
        // and non-empty.
        return reqParams.containsKey(TipsConstant.KEY_FAVORITE_TIPS_VID) && !TextUtils.isEmpty(reqParams.get(TipsConstant.KEY_FAVORITE_TIPS_VID).toString())
                || reqParams.containsKey(TipsConstant.KEY_FAVORITE_TIPS_CID) && !TextUtils.isEmpty(reqParams.get(TipsConstant.KEY_FAVORITE_TIPS_CID).toString());
    }

    @Override
    public FavoriteTipsExecutor getNewExecutor() {
        // A non-positive duration falls back to 5 seconds; for example 0 becomes 5 while 8 stays
        // 8.
        return new FavoriteTipsExecutor(priority, duration <= 0 ? DEFAULT_TIPS_DURATION_SECONDS : duration);
    }

}
