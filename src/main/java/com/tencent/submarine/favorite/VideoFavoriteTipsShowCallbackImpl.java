/*
 * Supplies video favorite tips and auto-add settings from tab configuration, with local defaults.
 * isNeedShowFavoriteTips requires the toggle, no stored "favorite_tips" flag, and a launch play
 * count exactly equal to the configured count. onFavoriteTipsShow then sets that flag in the
 * default config, so the tips show once.
 */
package com.tencent.submarine.favorite;

import androidx.annotation.NonNull;

import com.tencent.submarine.R;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsShowCallback;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecordRepository;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.configurator.ConfigHelper;

public class VideoFavoriteTipsShowCallbackImpl implements FavoriteTipsShowCallback {

    /**
     * Key of the persistent boolean in ConfigHelper's default config that marks the tips as
     * already shown.
     */
    private static final String FAVORITE_TIPS_CACHE_KEY = "favorite_tips";


    /**
     * 默认开启自动收藏的视频时长
     */
    private static final int DEFAULT_FAVORITE_AUTO_ADD_DURATION = 600;

    /**
     * 视频收藏按钮默认提示时长
     */
    private static final long DEFAULT_FAVORITE_TIPS_DURATION = 5000L;

    /**
     * 收藏引导的VV默认值
     */
    private static final int DEFAULT_FAVORITE_TIPS_VV = 5;

    @Override
    public long getFavoriteTipsDuration() {
        //先从线上拿，服务端没有配置，则走本地配置
        long duration = TabManagerHelper.getConfigLong("config_video_favorite_tips_duration");
        // Zero or negative config values, including an absent one, fall back to 5000L.
        return duration <= 0 ? DEFAULT_FAVORITE_TIPS_DURATION : duration;
    }

    @Override
    public CharSequence getFavoriteTipsText() {
        //先从线上拿，服务端没有配置，则走本地配置
        String defaultText = Config.getContext().getResources().getString(R.string.view_favorite_video_tips);
        return TabManagerHelper.getConfigString("config_video_favorite_tips", defaultText);
    }

    @Override
    public boolean isEnableFavoriteAutoAdd() {
        return TabManagerHelper.isToggleOn("toggle_video_favorite_add_auto");
    }

    @Override
    public int getFavoriteAutoAddDuration() {
        //先从线上拿，服务端没有配置，则走本地配置
        return TabManagerHelper.getConfigInt("config_favorite_video_auto_add_duration", DEFAULT_FAVORITE_AUTO_ADD_DURATION);
    }

    /**
     * 收藏引导开关
     */
    @Override
    public boolean isEnableFavoriteTips() {
        return TabManagerHelper.isToggleOn("toggle_video_favorite_tips");
    }

    /**
     * 收藏引导的vv配置
     */
    public int getFavoriteTipsByVV() {
        return TabManagerHelper.getConfigInt("config_favorite_video_vv", DEFAULT_FAVORITE_TIPS_VV);
    }

    /**
     * Compares the launch play count from PlayerRecordRepository with the configured count by
     * equality. With the default of 5, tips qualify at a count of 5 but not at 4 or 6, and a null
     * or zero count never qualifies.
     */
    private boolean isConfigShowTipsVV() {
        Integer landVV = PlayerRecordRepository.INSTANCE.getLaunchVVLiveData().getValue();
        return landVV != null && landVV != 0 && landVV == getFavoriteTipsByVV();
    }

    @Override
    public boolean isNeedShowFavoriteTips(@NonNull String cid) {
        //引导展示过一次后不再展示
        if (!isEnableFavoriteTips()) {
            return false;
        }
        // The cid is ignored, so once this flag is true no video shows the tips again.
        boolean isShowTip = ConfigHelper.getInstance().getDefaultConfig().getBool(FAVORITE_TIPS_CACHE_KEY, false);
        if (isShowTip) {
            return false;
        }
        return isConfigShowTipsVV();
    }

    @Override
    public void onFavoriteTipsShow(@NonNull VideoInfo videoInfo) {
        // Written when the tips show, so isNeedShowFavoriteTips returns false from then on.
        ConfigHelper.getInstance().getDefaultConfig().put(FAVORITE_TIPS_CACHE_KEY, true);
    }


}
