/*
 * The client side of GUIDProvider: it queries the provider through ContentResolver.call and keeps
 * the answer in the guid field. When nothing usable comes back, the CPU model is used instead. The
 * provider is asked again on any later call while the field is empty or still equals that model,
 * so a real guid can replace the fallback. The constructor registers an observer on the provider
 * URI, and each change is forwarded to GuidChangeNotifier. getGuid and getCacheGuid block on a
 * cross-component call and only log when run on the main thread, while getCachedGuid never calls
 * the provider.
 */
package com.tencent.videolite.android.business.config.guid;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.log2.TraceLog;

public class GuidManager {
    private String guid = "";
    private ContentResolver resolver = BasicConfig.getContext().getContentResolver();
    /**
     * Created without a Handler, so onChange runs on whichever thread delivers the notification
     * rather than being posted to a looper.
     */
    private ContentObserver observer = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            GuidChangeNotifier.getInstance().notifyListeners();
        }
    };

    /**
     * Volatile, so the double-checked creation below publishes a fully built instance.
     */
    private static volatile GuidManager instance;

    public static GuidManager getInstance() {
        if (instance == null) {
            synchronized (GuidManager.class) {
                if (instance == null) {
                    instance = new GuidManager();
                }
            }
        }
        return instance;
    }

    private GuidManager() {
        // Watches only the exact provider URI (descendants off), which is the URI that
        // onGuidResponse notifies.
        resolver.registerContentObserver(GUIDProvider.getContentUri(), false, observer);

    }

    public String getGuid() {
        checkNotMainThread();
        String model = DeviceUtils.getCpuModel();
        // Checked again inside the lock. For example, with model "X" and guid still "X" from an
        // earlier failed call, the provider is asked again; if it returns "abc", later calls
        // return "abc" without locking.
        if (AndroidUtils.isEmpty(guid) || guid.equals(model)) {
            synchronized (this) {
                if (AndroidUtils.isEmpty(guid) || guid.equals(model)) {
                    try {
                        Bundle b = resolver.call(GUIDProvider.getContentUri(), "getGuid", null, null);
                        if (b != null) {
                            guid = b.getString("guid");
                        }
                        // An empty answer falls back to the CPU model, so the next call re-queries
                        // the provider.
                        if (AndroidUtils.isEmpty(guid)) {//初始化cpu型号值
                            guid = model;
                        }

                    } catch (Exception e) {
                        // A failed call, for example when the provider cannot be reached, also
                        // leaves the model as the value.
                        LogUtil.debug("GUIDManager", e);
                        if (AndroidUtils.isEmpty(guid)) {
                            guid = model;
                        }
                    }
                    LogUtil.warn("GUIDManager", "getGUID:" + guid);
                }
            }
        }
        return guid;
    }

    /**
     * Does not block and never calls the provider; it returns the last stored field, or the CPU
     * model while that field is empty.
     */
    public String getCachedGuid() {
        String ret = guid;
        if (TextUtils.isEmpty(ret)) {
            ret = DeviceUtils.getCpuModel();
        }
        return ret;
    }

    /**
     * Same flow as getGuid, but it asks for "getCacheGuid", which reads only the provider's local
     * stores and never starts a network fetch.
     */
    public String getCacheGuid() {
        checkNotMainThread();
        String model = DeviceUtils.getCpuModel();
        if (AndroidUtils.isEmpty(guid) || guid.equals(model)) {
            synchronized (this) {
                if (AndroidUtils.isEmpty(guid) || guid.equals(model)) {
                    try {
                        Bundle b = resolver.call(GUIDProvider.getContentUri(), "getCacheGuid", null, null);
                        if (b != null) {
                            guid = b.getString("guid");
                        }
                        if (AndroidUtils.isEmpty(guid)) {//初始化cpu型号值
                            guid = model;
                        }

                    } catch (Exception e) {
                        LogUtil.debug("GUIDManager", e);
                        if (AndroidUtils.isEmpty(guid)) {
                            guid = model;
                        }
                    }
                    LogUtil.warn("GUIDManager", "synGetCacheGUID:" + guid);
                }
            }
        }
        return guid;
    }

    private void checkNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Only records a trace with an exception attached; nothing is thrown, and the caller
            // goes on to make the blocking call on the main thread.
            TraceLog.illegalTraceWithCause("guid_event", "", "you must call it on sub thread", new RuntimeException("you must call it on sub thread"));
        }
    }

}
