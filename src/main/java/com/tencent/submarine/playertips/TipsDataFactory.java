/*
 * Builds request parameters for the favorite tips, and marks cached favorite entries once a tip
 * has used them. getFavoriteTipsRequestParams picks a type from the login state. A logged-in user
 * then gets the cid and vid of the video now playing. A visitor gets the first cached favorite
 * that is not yet used and is not the playing video. updateFavoriteTipsCacheState sets the used
 * flag on a matching cached entry and stores it back, so later parameter building passes over it.
 */
package com.tencent.submarine.playertips;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecorder;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;
import com.tencent.submarine.business.favorite.manager.FavoriteVideoOperationManager;
import com.tencent.submarine.business.loginimpl.LoginServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TipsDataFactory {
    /**
     * favorite_tips_type is always present. The video keys appear only when player data, or an
     * eligible cache entry, exists, so the map holds at most three entries.
     */
    public static Map<String, String> getFavoriteTipsRequestParams() {
        Map<String, String> reportDataMap = new HashMap<>(3);

        String type = getFavoriteTipsType();
        reportDataMap.put("favorite_tips_type", type);
        generateFavoriteTipsVideoInfo(type, reportDataMap);
        return reportDataMap;
    }

    /**
     * Returns when both ids are empty. A non-empty cid matches on cid, and a non-empty vid matches
     * on vid. Only the first matching entry in list order is marked.
     */
    public static void updateFavoriteTipsCacheState(@Nullable String cid, @Nullable String vid) {
        if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(vid)) {
            return;
        }
        final List<FavoriteOperationVideoData> list = FavoriteVideoOperationManager.getInstance().getReverseAllLocalFavoriteVideoData();
        if (Utils.isEmpty(list)) {
            return;
        }
        for (FavoriteOperationVideoData data : list) {
            if (data != null && ((!TextUtils.isEmpty(cid) && Utils.equals(data.getCid(), cid))
                    || (!TextUtils.isEmpty(vid) && Utils.equals(data.getVid(), vid)))) {
                data.setHasUseInOperationTips(true);
                // The flag change is written back through the manager so that the next read of the
                // cache sees it.
                FavoriteVideoOperationManager.getInstance().putFavoriteOperationVideoData(data);
                break;
            }
        }
    }

    /**
     * Takes the first entry in list order that is non-null, not yet used and whose keyId differs
     * from skipVideoKeyId. If no entry qualifies, the map is left as it was.
     */
    private static void checkAndFillFavoriteVideoData(String skipVideoKeyId, Map<String, String> reportDataMap) {
        final List<FavoriteOperationVideoData> list = FavoriteVideoOperationManager.getInstance().getReverseAllLocalFavoriteVideoData();
        if (Utils.isEmpty(list)) {
            return;
        }
        for (FavoriteOperationVideoData data : list) {
            if (data != null && !data.hasUseInOperationTips()
                    && !Utils.equals(data.getKeyId(), skipVideoKeyId)) {
                reportDataMap.put("favorite_tips_cid", data.getCid());
                reportDataMap.put("favorite_tips_vid", data.getVid());
                break;
            }
        }
    }

    /**
     * Any type other than these two adds no video keys.
     */
    private static void generateFavoriteTipsVideoInfo(String type, Map<String, String> reportDataMap) {
        if ("favorite_tips_login".equals(type)) {
            generateFavoriteVideoInfoFromPlayingVideo(reportDataMap);
        } else if ("favorite_tips_visitor".equals(type)) {
            generateFavoriteVideoInfoFromCache(reportDataMap);
        }
    }

    /**
     * A player with video info is required to know which key to skip. Without one, the cache is
     * never read and the map holds only the type.
     */
    private static void generateFavoriteVideoInfoFromCache(Map<String, String> reportDataMap) {
        PlayerWithUi player = PlayerRecorder.INSTANCE.getPlayer();
        if (player == null) {
            return;
        }
        VideoInfo videoInfo = player.getVideoInfo();
        if (videoInfo == null) {
            return;
        }
        checkAndFillFavoriteVideoData(videoInfo.getKeyId(), reportDataMap);
    }

    /**
     * These keys use the filter_tips_ prefix rather than favorite_tips_. The values are put as
     * returned, even if null.
     */
    private static void generateFavoriteVideoInfoFromPlayingVideo(Map<String, String> reportDataMap) {
        PlayerWithUi player = PlayerRecorder.INSTANCE.getPlayer();
        if (player == null) {
            return;
        }
        VideoInfo videoInfo = player.getVideoInfo();
        if (videoInfo == null) {
            return;
        }
        reportDataMap.put("filter_tips_cid", videoInfo.getCid());
        reportDataMap.put("filter_tips_vid", videoInfo.getVid());
    }

    /**
     * Reads the login state at the moment of the call.
     */
    private static String getFavoriteTipsType() {
        return LoginServer.get().isLogin() ? "favorite_tips_login" : "favorite_tips_visitor";
    }
}
