/*
 * Builds the home screen's bottom tab bar from four fixed tab models and a JSON config. loadTabs
 * puts the home tab first and the personal tab last, with configured tabs between them in config
 * order. It drops the live tab when its fragment provider is not ready and stores the tab count in
 * HomeTabModel.sTabCount. createFragment then maps each model, by identity, to its page fragment.
 * The tab models are static and shared, so overrides written by applyTabConfig stay on them for
 * the rest of the process.
 */
package com.tencent.videolite.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.tencent.videolite.android.R;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basiccomponent.utils.SafeGson;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.service.FragmentProvider;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.data.model.HomeTabModel;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.ui.home.HomeTabFragment;
import com.tencent.videolite.android.ui.home.PersonalCenterFragment;
import com.tencent.videolite.android.ui.home.TabH5Fragment;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeTabManager {
    public static final HomeTabModel homeTab = new HomeTabModel(R.drawable.kl, R.drawable.km, AppGlobals.getAppContext().getString(R.string.kl), true, false);
    public static final HomeTabModel nowLiveTab = new HomeTabModel(R.drawable.kn, R.drawable.ko, AppGlobals.getAppContext().getString(R.string.km), false, false);
    public static final HomeTabModel gameTab = new HomeTabModel(R.drawable.kj, R.drawable.kk, "小游戏", false, false);
    public static final HomeTabModel personalTab = new HomeTabModel(R.drawable.kp, R.drawable.kq, AppGlobals.getAppContext().getString(R.string.kn), false, ConfigKeys.homeRedDotShow.get());
    /**
     * Maps config tabName values to the shared models; loadTabs skips any name not present here.
     */
    public static ArrayMap<String, HomeTabModel> tabMap = new ArrayMap<>();

    static {
        tabMap.put("home", homeTab);
        tabMap.put("nowlive", nowLiveTab);
        tabMap.put("game", gameTab);
        tabMap.put("personal", personalTab);
        // Default reporting ids. Config reportMap entries with the same keys overwrite them in
        // applyTabConfig; gameTab starts with none.
        homeTab.reportData.put("mod_id", "home_channel");
        homeTab.reportData.put("third_mod_id", "home_channel");

        nowLiveTab.reportData.put("mod_id", "live");
        nowLiveTab.reportData.put("third_mod_id", "now_live");

        personalTab.reportData.put("mod_id", "pcenter");
        personalTab.reportData.put("third_mod_id", "pcenter");
    }

    /**
     * 获取动态Tab配置
     */
    public static List<HomeTabModel> loadTabs() {
        List<HomeTabModel> tabModels = new ArrayList<>();
        FragmentProvider fragmentProvider = ServiceRegistry.get(FragmentProvider.class);

        //first
        tabModels.add(HomeTabManager.homeTab);

        // Example: config [{"tabName":"nowlive"},{"tabName":"game"},{"tabName":"x"}] with a ready
        // provider yields home, nowLive, game, personal, and sTabCount 4; "x" is dropped.
        List<TabConfig> tabConfigList = loadTabConfigs();
        if (tabConfigList != null) {
            HomeTabModel model;
            for (TabConfig config : tabConfigList) {
                model = tabMap.get(config.tabName);
                if (model != null) {
                    tabModels.add(model);
                    applyTabConfig(model, config);
                }
            }
        }

        //last
        tabModels.add(HomeTabManager.personalTab);

        // Checked after the list is built, so a configured live tab is removed when the provider
        // cannot supply its fragment. With the provider not ready, the example above gives three
        // tabs.
        if (!fragmentProvider.isReady()) {
            tabModels.remove(HomeTabManager.nowLiveTab);
        }
        HomeTabModel.sTabCount = tabModels.size();
        return tabModels;
    }

    public static List<TabConfig> loadTabConfigs() {
        // Parses the bottom tab config JSON into TabConfig entries. loadTabs treats a null result
        // as no configured tabs.
        List<TabConfig> tabConfigList = SafeGson.fromJson(AppConfig.getBottomTabConfig(), new TypeToken<ArrayList<TabConfig>>() {
        }.getType());
        return tabConfigList;
    }

    public static final Fragment createFragment(HomeTabModel tabModel) {
        Fragment fragment = null;
        // Models are compared by reference against the static instances, so only those exact
        // objects match; any other model returns null.
        if (tabModel == homeTab) {
            fragment = new HomeTabFragment();
        } else if (tabModel == nowLiveTab) {
            fragment = ServiceRegistry.get(FragmentProvider.class).getFragment();
        } else if (tabModel == personalTab) {
            fragment = new PersonalCenterFragment();
        } else if (tabModel == gameTab) {
            // The game tab's page gets every bundleData entry as a string argument, including
            // values merged in from config.
            fragment = new TabH5Fragment();
            Bundle args = new Bundle();
            for (Map.Entry<String, String> entry : tabModel.bundleData.entrySet()) {
                args.putString(entry.getKey(), entry.getValue());
            }
            fragment.setArguments(args);
        }
        return fragment;
    }

    public static void applyTabConfig(HomeTabModel homeTabModel, TabConfig tabConfig) {
        // Merging only adds: bundleMap and reportMap entries are added or overwritten, never
        // cleared. A null config or model changes nothing.
        if (tabConfig != null && homeTabModel != null) {
            // Each field changes only when the config value is non-empty.
            if (!TextUtils.isEmpty(tabConfig.text)) {
                homeTabModel.text = tabConfig.text;
            }

            if (!AndroidUtils.isEmpty(tabConfig.bundleMap)) {
                homeTabModel.bundleData.putAll(tabConfig.bundleMap);
            }

            if (!AndroidUtils.isEmpty(tabConfig.reportMap)) {
                homeTabModel.reportData.putAll(tabConfig.reportMap);
            }

            if (!TextUtils.isEmpty(tabConfig.normalImageUrl)) {
                homeTabModel.normalImageUrl = tabConfig.normalImageUrl;
            }

            if (!TextUtils.isEmpty(tabConfig.selectedImageUrl)) {
                homeTabModel.selectedImageUrl = tabConfig.selectedImageUrl;
            }
        }
    }

    /**
     * Gson target for one config entry. Absent JSON keys leave fields null, which applyTabConfig
     * treats as no override.
     */
    public static class TabConfig {
        @SerializedName("tabName")
        public String tabName;

        @SerializedName("text")
        public String text;

        @SerializedName("bundleMap")
        public Map<String, String> bundleMap;

        @SerializedName("reportMap")
        public Map<String, String> reportMap;

        @SerializedName("normalImageUrl")
        public String normalImageUrl;

        @SerializedName("selectedImageUrl")
        public String selectedImageUrl;
    }
}
