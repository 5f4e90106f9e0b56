/*
 * Constants and helpers that build file paths for cached page-model protobuf data under the pb
 * folder of the app cache directory. Both path builders append suffixes taken from the page_type
 * and page_id entries of the report dictionary, so different pages get separate cache files. The
 * user-center variant also adds a teenager or normal mode marker and an optional openId. The
 * static initializer creates the pb directory when the class loads.
 */
package com.tencent.qqlive.universal.model.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.tencent.qqlive.output.VBUniversalConfig;
import com.tencent.qqlive.utils.Utils;

import java.io.File;
import java.util.Map;

/**
 * 公共常量管理类
 */
public class PbModelConst {
    /**
     * 根据不同的PageModel，生成不同的后缀，因此有更多对应的缓存
     */
    public static final @NonNull String PAGE_MODEL_PARAM_TYPE = "page_type";
    public static final @NonNull String PAGE_MODEL_PARAM_ID = "page_id";

    /**
     * PageModelKey的取值
     */
    public static final @NonNull String KEY_PAGE_MODEL_PARAM_TYPE_CHANNEL = "channel";
    public static final @NonNull String KEY_DOKI_HOME = "doki_home_key";
    public static final @NonNull String KEY_DEFAULT = "";


    private static final String CACHE_PATH_PAGE_MODEL = "PageModel";
    /**
     * pb缓存文件的路径前缀
     */
    private static final String PB_CACHE_PREFIX = VBUniversalConfig.getAppCacheDir() + "/pb/";
    static {
        // Runs once when the class loads, so later cache writes find the directory; the result of
        // mkdirs is ignored.
        File dir = new File(VBUniversalConfig.getAppCacheDir() + "/pb");
        dir.mkdirs();
    }

    public static String getPageModelCachePath(@PageModelKey @NonNull final String key, @Nullable Map<String, String> reportDict) {
        String pageType = "";
        String pageId = "";
        if (reportDict != null) {
            if (reportDict.containsKey(PAGE_MODEL_PARAM_TYPE)) {
                pageType = "_" + reportDict.get(PAGE_MODEL_PARAM_TYPE);
            }
            if (reportDict.containsKey(PAGE_MODEL_PARAM_ID)) {
                pageId = pageId + "_" + reportDict.get(PAGE_MODEL_PARAM_ID);
            }
            // When key names a report entry, its value is appended after the page id; the empty
            // default key never matches.
            if (!Utils.isEmpty(key) && reportDict.containsKey(key)) {
                pageId = pageId + "_" + reportDict.get(key);
            }
        }
        // Example: page_type "channel", page_id "7" and key doki_home_key mapped to "a" give
        // <cacheDir>/pb/PageModel_channel_7_a.cache; a null dictionary gives
        // <cacheDir>/pb/PageModel.cache.
        return PB_CACHE_PREFIX + CACHE_PATH_PAGE_MODEL + pageType + pageId + ".cache";
    }

    /**我的页面缓存区分的模式
     */
    private static final String PAGE_MODE_USER_CENTER_TEENAGER = "teenagermode";
    private static final String PAGE_MODE_USER_CENTER_NORMAL = "normalmode";

    /**
     * 我的页面缓存路径由pageType、pageId、模式和本地的openId组成
     */
    public static String getUserCenterPageModelCachePath(@PageModelKey @NonNull final String key, @Nullable Map<String, String> reportDict, final boolean isTeenageMode, String openId) {
        // A blank openId adds no suffix; the key parameter is not used when building this path.
        String logOpenId = TextUtils.isEmpty(openId) ? "" : ("_" + openId);
        String pageType = "";
        String pageId = "";
        if (reportDict != null) {
            if (reportDict.containsKey(PAGE_MODEL_PARAM_TYPE)) {
                pageType = "_" + reportDict.get(PAGE_MODEL_PARAM_TYPE);
            }
            if (reportDict.containsKey(PAGE_MODEL_PARAM_ID)) {
                pageId = pageId + "_" + reportDict.get(PAGE_MODEL_PARAM_ID);
            }
        }
        String mode = "_" + (isTeenageMode ? PAGE_MODE_USER_CENTER_TEENAGER : PAGE_MODE_USER_CENTER_NORMAL);
        // Example: null dictionary, teenage mode on and openId "u1" give
        // <cacheDir>/pb/PageModel_teenagermode_u1.cache.
        return PB_CACHE_PREFIX + CACHE_PATH_PAGE_MODEL + pageType + pageId + mode + logOpenId + ".cache";
    }

    /**
     * Restricts key arguments to the listed constants at lint time; the channel constant is not
     * one of them.
     */
    @StringDef({KEY_DOKI_HOME, KEY_DEFAULT})
    public @interface PageModelKey {}
}
