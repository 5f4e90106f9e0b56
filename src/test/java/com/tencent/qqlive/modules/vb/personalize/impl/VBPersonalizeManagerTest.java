/*
 * Checks how VBPersonalizeManager keeps bucket info in step with a key-value store under the key
 * vb_personalize_bucket_info. Store keeps values and change listeners in memory, and
 * writtenElsewhere plays a write from another process by updating the value and then notifying the
 * listeners whose key matches. The first test runs work inline and checks preloading, updates from
 * elsewhere and write-through; the second queues the work to check that a cleared value is not
 * brought back before or after the queue runs.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tencent.qqlive.modules.vb.personalize.export.IVBPersonalizeCallback;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VBPersonalizeManagerTest {

    /** A key-value store as the service init task adapts it: values by key, listeners by key. */
    private static class Store implements IVBPersonalizeKV {
        /**
         * Values by key; tests seed it before the manager is created and read it back after
         * setters.
         */
        final Map<String, Object> values = new HashMap<>();
        /**
         * Listeners the manager registered; being a list, it keeps duplicates and remove drops one
         * entry at a time.
         */
        final List<OnPersonalizeChangeListener> listeners = new ArrayList<>();

        @Override
        public <T> T getObjSync(String key, Class<T> cls) {
            return cls.cast(values.get(key));
        }

        @Override
        public void putObjSync(String key, Object value) {
            values.put(key, value);
        }

        @Override
        public boolean registerOnChangeListener(OnPersonalizeChangeListener listener) {
            return listeners.add(listener);
        }

        @Override
        public boolean unRegisterOnChangeListener(OnPersonalizeChangeListener listener) {
            return listeners.remove(listener);
        }

        /** Another process wrote the key: the listeners get the value before their callback. */
        void writtenElsewhere(String key, Object value) {
            values.put(key, value);
            for (OnPersonalizeChangeListener listener : listeners) {
                // Only listeners registered for the written key are told, and updateValue is
                // filled before onValueUpdate is called.
                if (listener.key.equals(key)) {
                    listener.updateValue = value;
                    listener.onValueUpdate();
                }
            }
        }
    }

    @Test
    public void bucketInfoIsPreloadedFollowsOtherProcessesAndIsStoredWhenSet() {
        Store store = new Store();
        VBBucketInfo stored = new VBBucketInfo();
        // Seeded before the manager exists, so getBucketInfo must return this very object.
        store.values.put("vb_personalize_bucket_info", stored);
        // Setup with no-op logging, this store and an executor that runs each task at once, so any
        // store write lands before the next line.
        VBPersonalizeInitTask.init(new IVBPersonalizeLog() {
            @Override
            public void e(String tag, String s) {
            }

            @Override
            public void i(String tag, String s) {
            }
        }, store, (bizName, runnable) -> runnable.run());

        VBPersonalizeManager manager = new VBPersonalizeManager();
        assertSame(stored, manager.getBucketInfo());

        final VBBucketInfo[] notified = new VBBucketInfo[1];
        manager.registerCallback(new IVBPersonalizeCallback() {
            @Override
            public void onBucketInfoUpdated(VBBucketInfo bucketInfo) {
                notified[0] = bucketInfo;
            }

            @Override
            public void onFlagInfoUpdated(VBFlagInfo flagInfo) {
            }

            @Override
            public void onPortraitInfoUpdated(List<VBPortraitInfo> portraitInfoList) {
            }

            @Override
            public void onUserStatusInfoUpdated(VBUserStatusInfo userStatusInfo) {
            }
        });
        VBBucketInfo fromElsewhere = new VBBucketInfo();
        // The value from elsewhere must reach the callback and also replace what the manager
        // returns.
        store.writtenElsewhere("vb_personalize_bucket_info", fromElsewhere);
        assertSame(fromElsewhere, notified[0]);
        assertSame(fromElsewhere, manager.getBucketInfo());

        VBBucketInfo set = new VBBucketInfo();
        manager.setBucketInfo(set);
        // setBucketInfo writes through to the store under the same key and also changes what
        // syncGetBucketInfo returns.
        assertSame(set, store.values.get("vb_personalize_bucket_info"));
        assertSame(set, manager.syncGetBucketInfo());
    }

    @Test
    public void clearedBucketInfoStaysClearedWhileItsWriteIsQueued() {
        Store store = new Store();
        store.values.put("vb_personalize_bucket_info", new VBBucketInfo());
        List<Runnable> queued = new ArrayList<>();
        // This test sets up through VBPersonalizeManager.init directly, with an executor that only
        // collects tasks, so any work the manager schedules stays pending until the loop below
        // runs it.
        VBPersonalizeManager.init((bizName, runnable) -> queued.add(runnable), store);
        VBPersonalizeManager manager = new VBPersonalizeManager();

        manager.setBucketInfo(null);
        // Null right after setting null, even though the store still holds the seeded object.
        assertNull(manager.syncGetBucketInfo());
        for (Runnable runnable : queued) {
            runnable.run();
        }
        // Still null once the queued tasks have run.
        assertNull(manager.syncGetBucketInfo());
    }
}
