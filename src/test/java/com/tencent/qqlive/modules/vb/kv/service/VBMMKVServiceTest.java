/*
 * Tests the MMKV-backed key-value service. Each test starts RAFT once per JVM and initializes KV
 * storage under the app's files dir, then opens stores by name. The first checks that values put
 * through one instance can be read through a new instance of the same name but not through another
 * name. The second checks typed object reads, including a read as the wrong type.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBMMKVServiceTest {

    @Test
    public void valuesPutInOneStoreAreReadBackUnderTheSameName() {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // Must run before any store is opened; it sets the root directory all named stores live
        // under.
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);

        IVBKVService store = new VBMMKVService("settings");
        store.put("name", "value", true);
        store.put("count", 7, true);

        // A fresh instance with the same name reads the values written above, so the data belongs
        // to the name, not to the instance.
        IVBKVService reopened = new VBMMKVService("settings");
        assertTrue(reopened.containsKey("name"));
        assertEquals("value", reopened.getString("name", null));
        assertEquals(7, reopened.getInteger("count", 0));
        // A store with a different name does not see "name".
        assertFalse(new VBMMKVService("other").containsKey("name"));
    }

    @Test
    public void anObjectReadOfAValueOfAnotherTypeGivesNull() {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);

        IVBKVService store = new VBMMKVService("objects");
        store.putObjSync("list", java.util.Arrays.asList("a", "b"));
        store.put("name", "value", true);

        // The read yields a list equal to the one stored; List.equals compares elements, so
        // ArrayList against Arrays.asList still matches.
        assertEquals(java.util.Arrays.asList("a", "b"), store.getObjSync("list", java.util.ArrayList.class));
        // "name" holds a string, so an object read as ArrayList gives null rather than throwing.
        assertNull(store.getObjSync("name", java.util.ArrayList.class));
    }
}
