/*
 * Builds file paths for cached page models under the app cache directory's "pb" folder and names
 * the param keys those paths use. The static initializer sets the prefix and creates the folder
 * when the class is first loaded. Both path builders add "_value" pieces for page_type and then
 * page_id, and the second one also adds a caller-given suffix.
 */
package com.tencent.submarine.business.mvvm.model;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;

import java.io.File;
import java.util.Map;

/**
 * 包含了model中用到的写缓存时的文件路径，以及PageModel中请求提供的pageKey
 */
public class PbModelConst {
    /**
     * 存放通用模型缓存的目录
     */
    private static final String CACHE_PATH_PAGE_MODEL = "PageModel";

    /**
     * 默认的ModuleKey
     */
    public static final String KEY_DEFAULT = "";

    /**
     * Same key string as PageModelUtils.PAGE_ID_KEY.
     */
    public static final String PAGE_MODEL_PARAM_ID = PageModelUtils.PAGE_ID_KEY;
    public static final String PAGE_MODEL_PARAM_TYPE = "page_type";
    public static final String KEY_PAGE_MODEL_PARAM_TYPE_CHANNEL = "channel";
    private static final String PB_CACHE_PREFIX;

    static {
        // The prefix ends in "/pb/", so the file names built below go straight inside that folder.
        PB_CACHE_PREFIX = getAppCacheDir() + "/pb/";
        // 创建下pb的目录
        new File(getAppCacheDir() + "/pb").mkdirs();
    }

    public static String getAppCacheDir() {
        return FileUtil.getCacheDir();
    }

    @StringDef({KEY_DEFAULT, KEY_PAGE_MODEL_PARAM_TYPE_CHANNEL})
    public @interface PageModelKey {}

    /**
     * Pieces are added in a fixed order: type, then id, then the modelKey's param when modelKey is
     * non-empty and present. For example, page_type=channel and page_id=abc with an empty modelKey
     * give the prefix plus "PageModel_channel_abc.cache".
     */
    public static String getPageModelCachePath(@PageModelKey String modelKey, Map<String, String> reportKey) {
        String suffix = "";
        if (reportKey != null) {
            if (reportKey.containsKey(PAGE_MODEL_PARAM_TYPE)) {
                suffix += '_' + reportKey.get(PAGE_MODEL_PARAM_TYPE);
            }
            if (reportKey.containsKey(PAGE_MODEL_PARAM_ID)) {
                suffix += '_' + reportKey.get(PAGE_MODEL_PARAM_ID);
            }
            if (!Utils.isEmpty(modelKey) && reportKey.containsKey(modelKey)) {
                suffix += '_' + reportKey.get(modelKey);
            }
        }
        // A null reportKey leaves no suffix, giving the prefix plus "PageModel.cache".
        StringBuilder cachePathBuilder = new StringBuilder();
        cachePathBuilder.append(PB_CACHE_PREFIX)
                .append(CACHE_PATH_PAGE_MODEL)
                .append(suffix)
                .append(".cache");
        return cachePathBuilder.toString();
    }

    /**
     * Unlike getPageModelCachePath, modelKey is not used here; the given suffix comes last. For
     * example, page_type=channel, page_id=abc and suffix "me" give the prefix plus
     * "PageModel_channel_abc_me.cache".
     */
    public static String getUserCenterPageModelCachePath(@PageModelKey String modelKey, Map<String, String> reportKey, String suffix) {
        // A null or empty suffix adds nothing, not a lone underscore.
        if (!TextUtils.isEmpty(suffix)) {
            suffix = "_" + suffix;
        } else {
            suffix = "";
        }
        String paramsSuffix = "";
        if (reportKey != null) {
            if (reportKey.containsKey(PAGE_MODEL_PARAM_TYPE)) {
                paramsSuffix += '_' + reportKey.get(PAGE_MODEL_PARAM_TYPE);
            }
            if (reportKey.containsKey(PAGE_MODEL_PARAM_ID)) {
                paramsSuffix += '_' + reportKey.get(PAGE_MODEL_PARAM_ID);
            }
        }
        StringBuilder cachePathBuilder = new StringBuilder();
        cachePathBuilder.append(PB_CACHE_PREFIX)
                .append(CACHE_PATH_PAGE_MODEL)
                .append(paramsSuffix)
                .append(suffix)
                .append(".cache");
        return cachePathBuilder.toString();
    }
}
