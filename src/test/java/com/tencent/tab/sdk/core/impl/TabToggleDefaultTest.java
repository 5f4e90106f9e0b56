/*
 * Builds TabToggleComponent directly, with in-memory storage and a thread injector that runs each
 * task on the calling thread, so every task has finished by the time the call that queued it
 * returns. One test checks that keys with no stored data fall back to the defaultToggleOnKeys set.
 * Another seeds the storage to show that a stored status beats the default and that an entry which
 * fails to decode is removed. The third checks the report interval on newly built info objects.
 */
package com.tencent.tab.sdk.core.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorage;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;
import com.tencent.tab.sdk.pbdata.ToggleInfo;
import com.tencent.tab.sdk.pbdata.ToggleStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TabToggleDefaultTest {

    @Test
    public void unknownToggleAnswersItsDefault() {
        // Only feature_on_by_default is in the default set, so any other key with no stored data
        // answers off.
        TabToggleComponentSetting setting = new TabToggleComponentSetting.Builder()
                .appId("app")
                .appKey("key")
                .environment(TabEnvironment.RELEASE)
                .defaultToggleOnKeys(Collections.singleton("feature_on_by_default"))
                .build();
        TabDependInjector injector = new TabDependInjector.Builder()
                .storageFactoryImpl(name -> new MemoryStorage())
                .threadImpl(new InlineThread())
                .build();
        TabToggleComponent component = new TabToggleComponent(setting, injector);

        assertTrue(component.isOnByKey("feature_on_by_default"));
        assertFalse(component.isOnByKey("feature_never_configured"));
    }

    @Test
    public void storedToggleWinsOverDefaultAndUndecodableEntryIsDropped() {
        MemoryStorage data = new MemoryStorage();
        // Encoded ToggleInfo bytes with status OFF, stored under the same key that the default set
        // turns on.
        data.putByteArray("feature_on_by_default", new ToggleInfo.Builder()
                .key("feature_on_by_default").status(ToggleStatus.TOGGLE_STATUS_OFF).build().encode());
        // Bytes that the test expects not to parse as a ToggleInfo; the component should remove
        // this key.
        data.putByteArray("broken", new byte[] {(byte) 0xff, (byte) 0xff, (byte) 0xff});
        TabToggleComponentSetting setting = new TabToggleComponentSetting.Builder()
                .appId("app").appKey("key").environment(TabEnvironment.RELEASE)
                .defaultToggleOnKeys(Collections.singleton("feature_on_by_default"))
                .build();
        TabDependInjector injector = new TabDependInjector.Builder()
                .storageFactoryImpl(name -> name.startsWith("tab_sdk_core_toggle_data_info") ? data : new MemoryStorage())
                .threadImpl(new InlineThread())
                .build();
        TabToggleComponent component = new TabToggleComponent(setting, injector);

        assertFalse(component.isOnByKey("feature_on_by_default"));
        assertNull(data.getByteArray("broken"));
    }

    @Test
    public void neverReportedInfoReportsAtOnceThenWaitsTheInterval() {
        TabConfigInfo config = new TabConfigInfo.Builder().key("config").build();
        TabToggleInfo toggle = new TabToggleInfo.Builder().key("toggle").build();

        // With an interval of 3600, each new info object asks to report on its first check. An
        // identical check straight after answers false for both, so the first call must have
        // recorded the report.
        assertTrue(config.isNeedToReport(3600) && toggle.isNeedToReport(3600));
        assertFalse(config.isNeedToReport(3600) || toggle.isNeedToReport(3600));
    }

    /**
     * Runs the work, notify and report tasks on the calling thread and returns the main looper for
     * data roll.
     */
    private static class InlineThread implements ITabThread {
        public void execWorkTask(Runnable r) { r.run(); }
        public void execNotifyTask(Runnable r) { r.run(); }
        public void execReportTask(Runnable r) { r.run(); }
        public Looper getDataRollLooper() { return Looper.getMainLooper(); }
    }

    /**
     * An ITabStorage backed by a HashMap. lock, unlock and trim do nothing, and getLong returns
     * defValue only when the key is absent.
     */
    private static class MemoryStorage implements ITabStorage {
        private final Map<String, Object> values = new HashMap<>();
        public String[] allKeys() { return values.keySet().toArray(new String[0]); }
        public void clear() { values.clear(); }
        public byte[] getByteArray(String key) { return (byte[]) values.get(key); }
        public long getLong(String key, long defValue) { Object v = values.get(key); return v == null ? defValue : (Long) v; }
        public void putByteArray(String key, byte[] value) { values.put(key, value); }
        public void putLong(String key, long value) { values.put(key, value); }
        public void remove(String key) { values.remove(key); }
        public void lock() { }
        public void unlock() { }
        public void trim() { }
    }
}
