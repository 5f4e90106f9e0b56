/*
 * Resolves VectorLayout bundle ids to local paths through ResHub and caches each successful path
 * by id. openBundle answers at once from the cache when it can. Otherwise it adds the caller's
 * callback to a per-id listener group, and only the first caller for an id starts a background
 * lookup of the latest local resource. That lookup ends in onComplete, which caches the path when
 * the file exists, removes the id's listener group and notifies every registered callback with the
 * path or an empty string. loadLatestVLBundleWithResHub feeds the same completion step after a
 * successful ResHub load, so it can also fill the cache.
 */
package com.tencent.submarine.business.vectorlayout.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResCallback;
import com.tencent.rdelivery.reshub.api.IResLoadError;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.reshub.ResHubLoadOpportunity;
import com.tencent.submarine.reshub.ResHubLoadParam;
import com.tencent.submarine.reshub.ResHubManager;
import com.tencent.vectorlayout.VLBundle;
import com.tencent.vectorlayout.VLPrivateCache;
import com.tencent.vectorlayout.VectorLayout;
import com.tencent.vectorlayout.dimpl.input.utils.SimpleBundleResManager;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class VLBundleManager {

    private static final String TAG = "VLBundleManager";

    /**
     * Receives the outcome of openBundle: the cached or resolved local path, an empty string when
     * the lookup failed, or null when the id was empty.
     */
    public interface Callback {
        void onOpenBundleFinish(@Nullable String bundleId, @Nullable String url);
    }

    public static VLBundleManager getInstance() {
        return Factory.getInstance();
    }

    /**
     * Holder class whose static field is created when Factory is first used, giving one lazily
     * built manager shared by all callers.
     */
    public static class Factory {
        private static final VLBundleManager INSTANCE = new VLBundleManager();

        private Factory() {}

        public static VLBundleManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Resolved local paths by bundle id; onComplete only adds entries and nothing removes them, so
     * a cached path is reused for the life of the singleton.
     */
    private final ConcurrentHashMap<String, String> bundleUrls = new ConcurrentHashMap<>();
    /**
     * Read once from the tab toggle when the singleton is built, so later toggle changes are not
     * seen by isVLEnable.
     */
    private final boolean searchResultVLEnable;
    /**
     * Callbacks waiting on a running openBundle lookup, grouped by bundle id; a key being present
     * marks that a lookup for that id is in progress.
     */
    private final ConcurrentHashMap<String, ListenerMgr<Callback>> listenerMap = new ConcurrentHashMap<>();

    private VLBundleManager() {
        searchResultVLEnable = TabManagerHelper.isToggleOn("toggle_search_result_vl_enable");
    }

    /**
     * Returns null for a null or empty id instead of asking VectorLayout for a bundle.
     */
    public synchronized VLBundle createBundle(String bundleId) {
        if (TextUtils.isEmpty(bundleId)) {
            return null;
        }
        VectorLayout vectorLayout = VectorLayout.getInstance();
        return vectorLayout.newBundle(bundleId);
    }

    /**
     * Builds a bundle from the latest ResHub resource stored on the device; returns null when
     * ResHub has no local copy or its path is empty.
     */
    public VLBundle getBundleByResHub(String bundleId) {
        String localPath = getBundlePathByResHub(bundleId);
        if (!TextUtils.isEmpty(localPath)) {
            VectorLayout vectorLayout = VectorLayout.getInstance();
            return vectorLayout.newBundle(localPath);
        }
        return null;
    }

    /**
     * A null id returns null directly because ConcurrentHashMap rejects null keys.
     */
    public synchronized String getCacheBundleUrl(String bundleId) {
        if (bundleId == null) {
            return null;
        }
        return bundleUrls.get(bundleId);
    }

    public boolean isVLEnable() {
        return searchResultVLEnable;
    }

    /**
     * The ResHub load is scheduled on the VectorLayout IO thread, so the lock covers only the
     * scheduling and not the load itself.
     */
    public synchronized void loadLatestVLBundleWithResHub(String bundleId) {
        VLThreadManager.getInstance().execIo(() -> {
            IResCallback callback = new IResCallback() {
                @Override
                public void onProgress(float progress) {}

                @Override
                public void onComplete(boolean success, @Nullable IRes data, @NonNull IResLoadError error) {
                    // A failed load, missing data or empty path is only logged; callbacks waiting
                    // on this id are not notified from here.
                    if (!success || data == null || TextUtils.isEmpty(data.getLocalPath())) {
                        QQLiveLog.e(TAG, "loadLatestVLBundleWithResHub code: " + error.code() + ", message: " + error.message());
                        return;
                    }
                    QQLiveLog.i(TAG, "loadLatestVLBundleWithResHub bundleId: " + bundleId + "，" + " localPath: " + data.getLocalPath());
                    // Success goes through onComplete, which caches the path if the file exists
                    // and notifies any callbacks waiting on this id.
                    notifyComplete(VLBundleManager.getInstance(), bundleId, true, data.getLocalPath());
                }
            };
            ResHubLoadParam param = new ResHubLoadParam(bundleId, callback, ResHubLoadOpportunity.PLAYING);
            ResHubManager.get().loadLatestResource(param);
        });
    }

    private String getBundlePathByResHub(String bundleId) {
        IRes iRes = ResHubManager.get().getLocalLatestResource(bundleId);
        if (iRes != null) {
            QQLiveLog.i(TAG, "getBundlePathByResHub localPath: " + iRes.getLocalPath());
            return iRes.getLocalPath();
        } else {
            QQLiveLog.i(TAG, "getBundlePathByResHub null");
            return null;
        }
    }

    /**
     * Creates the id's listener group on first use; it is called only from synchronized
     * openBundle, so the get-then-put runs under the manager's lock. An empty id is ignored.
     */
    private void addListener(String bundleId, Callback callback) {
        if (TextUtils.isEmpty(bundleId)) {
            return;
        }
        ListenerMgr<Callback> listenerMgr = listenerMap.get(bundleId);
        if (listenerMgr == null) {
            listenerMgr = new ListenerMgr<>();
            listenerMap.put(bundleId, listenerMgr);
        }
        listenerMgr.register(callback);
    }

    /**
     * Runs under the manager lock, so it cannot interleave with openBundle deciding whether a
     * lookup is already running. A result counts only if the caller reported success and the path
     * points at an existing file; otherwise listeners get an empty string rather than null.
     */
    private synchronized void onComplete(String bundleId, boolean success, String url) {
        boolean fileExists = FileUtil.exists(url);
        boolean isSuccess = success && fileExists && !Objects.isNull(url);
        if (!isSuccess) {
            url = "";
        }
        if (isSuccess) {
            bundleUrls.put(bundleId, url);
        }
        // Removing the group before notifying means a later openBundle for this id finds either
        // the cached path or no running lookup, and starts a new one.
        ListenerMgr<Callback> listenerMgr = listenerMap.remove(bundleId);
        QQLiveLog.i(TAG, "onComplete listenerMgr.size:  " + (listenerMgr != null ? listenerMgr.size() : -1));
        if (listenerMgr != null) {
            // Copied into an effectively final local for the lambda because url may have been
            // reassigned above.
            String finalUrl = url;
            listenerMgr.startNotify(callback -> {
                callback.onOpenBundleFinish(bundleId, finalUrl);
            });
        }
    }

    /**
     * Turns on VectorLayout's private file cache by writing its static flag through reflection; if
     * the field is absent or inaccessible, the error is only logged.
     */
    public static void openBundleCache() {
        try {
            Field fileCacheField = VLPrivateCache.class.getDeclaredField("sEnableFileCache");
            fileCacheField.setAccessible(true);
            fileCacheField.set(null, Boolean.TRUE);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            QQLiveLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Looks up the latest local ResHub resource on the IO thread and hands the result to
     * onComplete; a missing resource becomes a failure with an empty path, never null.
     */
    private void openBundleFromLocal(String bundleId) {
        VLThreadManager.getInstance().execIo(() -> {
            IRes iRes = ResHubManager.get().getLocalLatestResource(bundleId);
            String finalUrl = null;
            if (iRes != null) {
                finalUrl = iRes.getLocalPath();
            }
            onComplete(bundleId, !TextUtils.isEmpty(finalUrl), Objects.isNull(finalUrl) ? "" : finalUrl);
        });
    }

    /**
     * Ends in one of four ways: an empty id gets null at once, a cached path is returned at once,
     * a running lookup for the id just gains this callback, and otherwise the callback is
     * registered and a new local lookup starts. The first two call back synchronously on the
     * caller's thread; the others call back later from the IO thread. Example: two calls for the
     * same uncached id made before the first lookup ends both receive its single result.
     */
    public synchronized void openBundle(String bundleId, @Nullable Callback closeCallback) {
        if (TextUtils.isEmpty(bundleId)) {
            QQLiveLog.i(TAG, "openBundle, bundleId empty");
            if (closeCallback != null) {
                closeCallback.onOpenBundleFinish(bundleId, null);
            }
            return;
        }
        String cacheBundleUrl = getCacheBundleUrl(bundleId);
        if (cacheBundleUrl != null) {
            QQLiveLog.i(TAG, "openBundle, has cache");
            if (closeCallback != null) {
                closeCallback.onOpenBundleFinish(bundleId, cacheBundleUrl);
            }
            return;
        }
        // 已经有openBundle在执行了，其他请求直接注册回调等待
        if (listenerMap.containsKey(bundleId)) {
            addListener(bundleId, closeCallback);
            QQLiveLog.i(TAG, "openBundle, has same task, return");
            return;
        }
        // Registering before the lookup starts makes sure the key exists and the callback is in
        // the group when onComplete removes it.
        addListener(bundleId, closeCallback);
        // 使用缓存
        openBundleCache();
        QQLiveLog.i(TAG, " openBundle, start load");
        openBundleFromLocal(bundleId);
    }

    /**
     * Opens through SimpleBundleResManager and always reports success to onComplete, leaving the
     * file-exists check there to decide; errorCode is only logged.
     */
    private void openBundleFromLocal(String bundleId, VLBundleManager.Callback closeCallback) {
        SimpleBundleResManager.openBundleRes(bundleId, (bundleId1, errorCode, bundleUrl) -> {
            QQLiveLog.e(TAG, "onOpenBundleFinish bundleId: " + bundleId1 + ", errorCode: " + errorCode + ", bundleUrl: " + bundleUrl);
            notifyComplete(VLBundleManager.this, bundleId1, true, bundleUrl);
        });
    }

    /**
     * Static route the ResHub and SimpleBundleResManager callbacks use to reach the manager's
     * private onComplete.
     */
    private static void notifyComplete(VLBundleManager vlBundleManager, String bundleId, boolean success, String url) {
        vlBundleManager.onComplete(bundleId, success, url);
    }

}
