package com.tencent.submarine.business.mvvm.cache.basic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.kvimpl.SubmarineKVHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The stored list matches whole values, so a value that ends another one, such as "2" after
 * "12", is neither found nor evicted with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class StringLruCacheTest {

    @Test
    public void valuesThatEndOtherValuesStayApart() {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        SubmarineKVHelper.init("lrutest");
        StringLruCache cache = new StringLruCache(2);

        cache.put("lru_test_ids", "12");
        assertEquals("", cache.get("lru_test_ids", "2"));
        cache.put("lru_test_ids", "2");
        assertEquals("2", cache.get("lru_test_ids", "2"));
        assertEquals("12", cache.get("lru_test_ids", "12"));

        cache.put("lru_test_ids", "3");
        // "2" was the eldest and goes; "12" stays whole.
        assertEquals("", cache.get("lru_test_ids", "2"));
        assertEquals("12", cache.get("lru_test_ids", "12"));
    }
}
