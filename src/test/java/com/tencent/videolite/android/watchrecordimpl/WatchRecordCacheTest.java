/*
 * Swaps the log printer, the key-value backend and the serializer that KvConfig uses for in-memory
 * replacements. The test adds two pending watch records, merges a server change for one of them,
 * and checks that the stored temporary cache keeps only the other record's key. The serializer
 * stores each object in a list and returns its index as the string; lookup parses that index back,
 * so stored values come back as the same objects without real serialization. Teardown puts back a
 * no-op backend and a default service locator.
 */
package com.tencent.videolite.android.watchrecordimpl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordV1;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.kv.KvConfig;
import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.kv.NoOpKvBackend;
import com.tencent.videolite.android.task.DefaultServiceLocator;
import com.tencent.videolite.android.task.ServiceLocator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The watch-record store: what the server's changes leave in the key-value store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class WatchRecordCacheTest {

    @After
    public void tearDown() {
        // Both are static state, so they are reset here to keep this test's map and object list
        // away from later tests.
        KvStore.setBackend(new NoOpKvBackend());
        ReflectionHelpers.setStaticField(KvConfig.class, "serializer", new DefaultServiceLocator());
    }

    private static WatchRecord record(String vid, int operationType) {
        // Only the vid is set on the record; the operation type goes to the WatchRecord wrapper.
        WatchRecordV1 record = new WatchRecordV1();
        record.vid = vid;
        return new WatchRecord(record, operationType);
    }

    /** The server deletes one of two records not yet uploaded: only the other stays stored. */
    @Test
    public void serverDeleteDropsThatPendingRecordFromStorage() {
        // A log printer that drops every line, in the place of the program's log service.
        LogUtil.init((LogPrinter) Proxy.newProxyInstance(LogPrinter.class.getClassLoader(), new Class[] {LogPrinter.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null), "test", false);
        // The key-value store keeps its objects in memory, each saved under its index.
        final Map<String, String> strings = new HashMap<>();
        // An object's index in this list is the string that serialize returns for it.
        final List<Object> objects = new ArrayList<>();
        KvStore.setBackend(new NoOpKvBackend() {
            @Override
            public void putString(String key, String value) {
                strings.put(key, value);
            }

            @Override
            public String getString(String key, String defValue) {
                return strings.containsKey(key) ? strings.get(key) : defValue;
            }
        });
        ReflectionHelpers.setStaticField(KvConfig.class, "serializer", new ServiceLocator() {
            @Override
            public <T> T getService(String group, Class<T> serviceClazz) {
                // A null group is answered with null; any other group is read as a list index, so
                // "1" gives the second object saved.
                return group == null ? null : serviceClazz.cast(objects.get(Integer.parseInt(group)));
            }

            @Override
            public String serialize(Object data) {
                objects.add(data);
                // Returns the new object's index, so the first object saved gives "0".
                return String.valueOf(objects.size() - 1);
            }
        });
        // The singleton cache works through the backend and serializer installed above.
        WatchRecordCache cache = WatchRecordCache.getInstance();
        cache.add(Arrays.asList(record("a", 0), record("b", 0)));

        cache.mergeRecords(new ArrayList<>(Collections.singletonList(record("a", 1))), new WatchRecordSyncParams());

        // Stored keys carry a vid_ prefix, so record b appears as vid_b and record a no longer
        // appears at all.
        assertEquals(Collections.singleton("vid_b"), ConfigKeys.watchRecordTmpCache.get().getTmpCache().keySet());
    }
}
