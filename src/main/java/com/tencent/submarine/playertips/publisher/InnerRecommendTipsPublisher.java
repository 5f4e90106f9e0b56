/*
 * Publishes the recommendation tip, sending the configured context plus the current video's cid
 * and vid; a request goes out only when a non-empty cid is present.
 */
package com.tencent.submarine.playertips.publisher;

import static com.tencent.submarine.playertips.entity.TipsConstant.KEY_INNER_RECOMMEND_TIPS_CID;
import static com.tencent.submarine.playertips.entity.TipsConstant.KEY_INNER_RECOMMEND_TIPS_VID;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.playertips.executor.InnerRecommendTipsExecutor;
import com.tencent.submarine.playertips.strategy.BaseTipsStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内化推荐类tips发布者
 */
public class InnerRecommendTipsPublisher extends BaseTipsPublisher<InnerRecommendTipsExecutor> {
    /** tips展示默认时长，单位:s */
    private static final long DEFAULT_TIPS_DURATION_SECONDS = 4L;

    public InnerRecommendTipsPublisher(List<BaseTipsStrategy> strategies, int priority, Map<String, String> reqParams, long duration) {
        super(strategies, priority, reqParams, duration);
    }

    @Nullable
    @Override
    public Map<String, String> generateReqParams(Player player) {
        Map<String, String> map = new HashMap<>();
        // Context is copied first, so the player's cid and vid below override any cid or vid keys
        // it carries.
        map.putAll(reqParams);
        // Without video info the context alone is sent, and then only a cid in the configured
        // context lets the request pass.
        if (player == null || player.getVideoInfo() == null) {
            return map;
        }
        String cid = player.getVideoInfo().getCid();
        String vid = player.getVideoInfo().getVid();
        map.put(KEY_INNER_RECOMMEND_TIPS_CID, cid);
        map.put(KEY_INNER_RECOMMEND_TIPS_VID, vid);
        return map;
    }

    @Override
    public boolean hasCompleteInfo(Map reqParams) {
        // Only cid is checked; an empty or missing vid does not block the request.
        return reqParams.containsKey(KEY_INNER_RECOMMEND_TIPS_CID) && reqParams.get(KEY_INNER_RECOMMEND_TIPS_CID) != null
                && !TextUtils.isEmpty(reqParams.get(KEY_INNER_RECOMMEND_TIPS_CID).toString());
    }

    @Override
    public InnerRecommendTipsExecutor getNewExecutor() {
        // A non-positive duration falls back to 4 seconds, one less than the favourite tip
        // default.
        return new InnerRecommendTipsExecutor(priority, duration <= 0 ? DEFAULT_TIPS_DURATION_SECONDS : duration);
    }
}
