/*
 * Preloads landing page resources and serves them to WebViews. preload fetches a resource mapping
 * through ProfileMappingLoader, stores it in a concurrent map and passes it to
 * ProfileResourceLoader to download the resources. prepareMapping reloads a cached mapping by key
 * when it is not yet in memory. makeWebResponseFromProfile looks up the mapping by profile key,
 * finds the item whose url matches exactly, and wraps its cached file in a WebResourceResponse for
 * either the system or the X5 WebView.
 */
package com.tencent.qqlive.qadcore.profile;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adinfo.QAdWvpConfig;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMapping;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMappingItem;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileLoadListener;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMappingLoader;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileResourceLoader;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ContextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 落地页预加载：按订单拉取资源 mapping 并把资源下载到本地，打开落地页时用本地文件响应 WebView 的请求。
 */
public class ProfileManager {
    private static final String TAG = ProfileManager.class.getSimpleName();
    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly built instance.
     */
    private static volatile ProfileManager sInstance;

    /**
     * Entries are stored under the url passed to onLoadFinish but looked up by profile key. A
     * lookup therefore hits only when the loader reports the profile key as that url.
     */
    private final Map<String, ProfileMapping> mMappings = new ConcurrentHashMap<>();

    public static ProfileManager getInstance() {
        if (sInstance == null) {
            synchronized (ProfileManager.class) {
                if (sInstance == null) {
                    sInstance = new ProfileManager();
                }
            }
        }
        return sInstance;
    }

    public Context getContext() {
        return ContextUtils.getAppContext();
    }

    /**
     * 预加载开关打开，且（不限 Wi-Fi 或当前是 Wi-Fi）时可以预加载。
     */
    public boolean isConfigEnable() {
        // Example: with preload on and Wi-Fi-only on, a mobile connection returns false. With
        // Wi-Fi-only off, any network passes.
        if (!QAdWvpConfig.sEnableLandingPagePreload.get()) {
            return false;
        }
        return !QAdWvpConfig.sOnlyWifi.get() || ProfileUtils.isWifi();
    }

    /**
     * 拉取订单落地页的 mapping，成功后下载其中的资源。
     */
    public void preload(String orderId, String creativeId, ArrayList<String> destUrls,
                        ProfileResourceLoader.ResourceLoadListener listener) {
        // Captured before the async load, so the mapping records when preload began rather than
        // when the mapping arrived.
        final long startTime = System.currentTimeMillis();
        QAdProfileModel provider = new QAdProfileModel(orderId, creativeId, destUrls);
        QAdLog.i(TAG, "preload: " + provider.profileKey());
        ProfileMappingLoader.getInstance().loadMapping(provider, new ProfileLoadListener<ProfileMapping>() {
            @Override
            public void onLoadStart(String url) {
            }

            @Override
            public void onLoadFailed(String url, int code) {
                // On a mapping failure only a warning is logged; the resource listener is never
                // called.
                QAdLog.w(TAG, "preload mapping failed: " + url + ", code=" + code);
            }

            @Override
            public void onLoadFinish(String url, ProfileMapping result) {
                // Overwrites any earlier mapping under the same key, unlike prepareMapping, and
                // then starts the resource downloads with the caller's listener.
                result.preloadStartTime = startTime;
                mMappings.put(url, result);
                ProfileResourceLoader.getInstance().loadResource(result, listener);
            }
        });
    }

    /**
     * 打开落地页前，把已缓存的 mapping 读进内存（内存里已有则不再读）。
     */
    public void prepareMapping(String profileKey) {
        // Skips the load when a mapping is already in memory. If two quick calls both start loads,
        // the check in onLoadFinish keeps the first result.
        if (TextUtils.isEmpty(profileKey) || mMappings.containsKey(profileKey)) {
            return;
        }
        ProfileMappingLoader.getInstance().loadMapping(profileKey, new ProfileLoadListener<ProfileMapping>() {
            @Override
            public void onLoadStart(String url) {
            }

            @Override
            public void onLoadFailed(String url, int code) {
                QAdLog.w(TAG, "prepareMapping failed: " + url + ", code=" + code);
            }

            @Override
            public void onLoadFinish(String url, ProfileMapping result) {
                // Keeps an existing mapping, for example one just stored by preload, rather than
                // replacing it with this cached copy.
                if (!mMappings.containsKey(url)) {
                    mMappings.put(url, result);
                }
            }
        });
    }

    public ProfileMapping getPreloadMapping(String profileKey) {
        // A null key returns null up front, because ConcurrentHashMap.get throws on a null key.
        return profileKey == null ? null : mMappings.get(profileKey);
    }

    /**
     * 用预加载的本地文件响应 url 的请求：isSysWeb 为 true 时给系统 WebView 的响应，否则给 X5 的响应；
     * 没有命中时返回 null。
     */
    public static Object makeWebResponseFromProfile(String url, boolean isSysWeb, String profileKey,
                                                    ProfileReportData profileReportData) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ProfileMapping mapping = getInstance().getPreloadMapping(profileKey);
        if (mapping == null || mapping.mappingItems == null) {
            return null;
        }
        // Only the first item whose url equals the request exactly is used. If its cache file is
        // missing, the method returns null rather than trying any later item with the same url.
        for (ProfileMappingItem item : mapping.mappingItems) {
            if (item == null || !url.equals(item.getUrl())) {
                continue;
            }
            File file = item.getCacheFile();
            if (file == null || !file.exists()) {
                return null;
            }
            // The mapping's own MIME type wins; otherwise the type is derived from the url.
            String mime = TextUtils.isEmpty(item.getMimeType()) ? ProfileUtils.getMime(url) : item.getMimeType();
            try {
                // Both response types use UTF-8 as the encoding. Any exception while opening the
                // stream is logged and gives null.
                ProfileResourceInputStream stream =
                        new ProfileResourceInputStream(file, url, isSysWeb, profileReportData);
                if (isSysWeb) {
                    return new android.webkit.WebResourceResponse(mime, "UTF-8", stream);
                }
                return new com.tencent.smtt.export.external.interfaces.WebResourceResponse(mime, "UTF-8", stream);
            } catch (Exception e) {
                QAdLog.e(TAG, e, "makeWebResponseFromProfile failed");
                return null;
            }
        }
        return null;
    }
}
