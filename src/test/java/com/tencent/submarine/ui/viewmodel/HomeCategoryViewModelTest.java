/*
 * Sets up the app context, utils config, RAFT and a KV store named hometest. It then caches a
 * server category list as JSON under the category-list key, in the shape it has after a protobuf
 * round trip. fetchCacheCategoryList reads that cache back, and the test checks where the server
 * entries land among the fixed entries and that their fields survive.
 */
package com.tencent.submarine.ui.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.protocol.pb.submarine.HomeCategoryData;
import com.tencent.qqlive.protocol.pb.submarine.HomeCategoryListResponse;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.kvimpl.KVConfig;
import com.tencent.submarine.basic.kvimpl.SubmarineKVHelper;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.ui.entity.HomeCategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(sdk = 35, application = Application.class)
public class HomeCategoryViewModelTest {

    @Test
    public void serverChannelsAreCachedAndShownAfterTheLocalEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Config.setContext(app);
        UtilsConfig.setData(app, false, 1, "test");
        // Guarded because RAFT may already be initialised in this process; Runnable::run makes its
        // executor run each task on the calling thread.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        SubmarineKVHelper.init("hometest");

        HomeCategoryListResponse sent = new HomeCategoryListResponse(Arrays.asList(
                new HomeCategoryData(7L, "Drama", new Action.Builder().url("submarine://com.tencent.submarine/CategoryFeeds?page_id=7").build(), null),
                new HomeCategoryData(9L, "Film", new Action.Builder().url("submarine://com.tencent.submarine/CategoryFeeds?page_id=9").build(), "http://badge")), 9);
        // Encoding and then decoding through the protobuf adapter gives the message as a reader of
        // the wire bytes gets it, not the hand-built object.
        HomeCategoryListResponse received = HomeCategoryListResponse.ADAPTER.decode(HomeCategoryListResponse.ADAPTER.encode(sent));
        // Written through the same JSON proxy and bean conversion that the cache reader parses.
        BusinessConfigKV.KV_CATEGORY_LIST_JSON.put(KVConfig.getJSONProxy().toJson(
                HomeCategoryBean.convertHomeCategoryData(received.categoryList)));

        List<HomeCategoryBean> rail = new HomeCategoryViewModel().fetchCacheCategoryList();

        // Six entries in all. The test pins ids -1 and -2 at the front and a divider at index 3,
        // and it finds Film, the last server channel with id 9, at index 5.
        assertEquals(6, rail.size());
        assertEquals(-1, rail.get(0).getCategoryId());
        assertEquals(-2, rail.get(1).getCategoryId());
        assertEquals(true, rail.get(3).isDivider());
        assertEquals(9, rail.get(5).getCategoryId());
        assertEquals("Film", rail.get(5).getTitle());
        assertEquals("submarine://com.tencent.submarine/CategoryFeeds?page_id=9", rail.get(5).getAction());
        assertEquals("http://badge", rail.get(5).getBadgeUrl());
        // Film's exposure report list holds two entries; their contents are not checked here.
        assertEquals(2, rail.get(5).obtainExposureReportList().size());
    }
}
