/*
 * Process-wide, lazily created in-memory cache of page responses, keyed by a caller-supplied
 * string and stored with a caller-supplied timestamp. Each put chooses whether the entry is held
 * strongly or through a weak reference, based on the page id in the report dictionary. A get
 * checks the weak map first, purging a cleared reference, and then falls back to the strong map.
 * Each map is guarded by locking on itself, so the two locks are never held together.
 */
package com.tencent.qqlive.universal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.qqlive.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地缓存PageResponse
 */
public class PageModelCache {

    private static final String TAG = "PageModelCache";

    private HashMap<String, PageResponseWrapper> mStrongPageResponseMap = new HashMap<>(2);
    /**
     * Entries here disappear once the garbage collector clears the wrapper; the purge in
     * getPageResponse is the only removal from either map.
     */
    private HashMap<String, WeakReference<PageResponseWrapper>> mWeakPageResponseMap = new HashMap<>(2);

    /**
     * 页面id
     */
    private static final String PAGE_MODEL_PARAM_ID = "page_id";

    private static volatile PageModelCache sInstance;

    private PageModelCache() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static PageModelCache getInstance() {
        if (sInstance == null) {
            synchronized (PageModelCache.class) {
                if (sInstance == null) {
                    sInstance = new PageModelCache();
                }
            }
        }

        return sInstance;
    }

    @Nullable
    public PageResponseWrapper getPageResponse(@NonNull final String key) {
        synchronized (mWeakPageResponseMap) {
            WeakReference<PageResponseWrapper> weakValue = mWeakPageResponseMap.get(key);
            if (weakValue != null) {
                PageResponseWrapper value = weakValue.get();
                if (value != null) {
                    return value;
                } else {
                    // Drops the dead reference so stale keys do not pile up; the lookup then
                    // continues with the strong map.
                    mWeakPageResponseMap.remove(key);
                }
            }
        }

        // If a key exists in both maps, a live weak entry wins over the strong one.
        synchronized (mStrongPageResponseMap) {
            return  mStrongPageResponseMap.get(key);
        }
    }

    /**
     * 是否需要强引用缓存
     */
    public boolean needStrongCachePageResponse(@Nullable final Map<String, String> reportDict) {
        if (reportDict == null) {
            return false;
        }

        @Nullable
        String pageId = reportDict.get(PAGE_MODEL_PARAM_ID);
        // Only the page id "100101" is held strongly; a missing page_id or any other value gives
        // false.
        if ("100101".equals(pageId)) {
            return true;
        }
        return false;
    }

    public void putPageResponse(@Nullable final Map<String, String> reportDict, @Nullable final String key, @NonNull final PageResponse pageResponse, final long timeMillisecond) {
        // A null or empty key, or a null response, is ignored without any error.
        if (StringUtils.isEmpty(key) || pageResponse == null) {
            return;
        }

        PageResponseWrapper pageResponseWrapper = new PageResponseWrapper(pageResponse, timeMillisecond);
        // Putting into one map does not remove the key from the other, so an older entry under the
        // same key can survive there.
        if (needStrongCachePageResponse(reportDict)) {
            synchronized (mStrongPageResponseMap) {
                mStrongPageResponseMap.put(key, pageResponseWrapper);
            }
        } else {
            synchronized (mWeakPageResponseMap) {
                mWeakPageResponseMap.put(key, new WeakReference<>(pageResponseWrapper));
            }
        }
    }

    public static class PageResponseWrapper {
        public final PageResponse pageResponse;
        public final long timeMillisecond;

        public PageResponseWrapper(final PageResponse pageResponse, final long timeMillisecond) {
            this.pageResponse = pageResponse;
            this.timeMillisecond = timeMillisecond;
        }
    }
}
