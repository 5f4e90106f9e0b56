/*
 * Writes a list through a KVObject and reads it back, so the value must survive the store's round
 * trip; getValue returning the empty list given at construction fails the assertion.
 */
package com.tencent.submarine.basic.kvimpl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.kvimpl.config.KVObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SubmarineKVTest {

    @Test
    public void objectWrittenThroughKvReadsBackFromTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialization runs only once per process, guarded by isInit; the executor given here
        // runs each task on the calling thread.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // The store is named before any KVObject is created or written.
        SubmarineKVHelper.init("kvtest");
        KVObject<ArrayList> ids = new KVObject<>("kv_test_ids", new ArrayList());

        // The written list is a fresh ArrayList, so the comparison below checks contents, not
        // identity.
        ids.put(new ArrayList<>(Arrays.asList("a", "b")));

        assertEquals(Arrays.asList("a", "b"), ids.getValue());
    }
}
