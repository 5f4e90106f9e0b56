package com.tencent.rfix.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.rfix.lib.RFixParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zq.ConfigResponse;

@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTaskTest {

    @Test
    public void successfulPullGivesNextRequestItsCookieWithoutRematch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RFixParams params = new RFixParams();
        params.appId = "app";
        params.appKey = "key";
        params.userId = "user";
        params.appVersion = "1.0";
        ConfigManager manager = new ConfigManager();
        ConfigRequestTask task = new ConfigRequestTask(context, true, params, manager);

        ConfigRequest first = task.createRequest();
        assertNull(first.typeList.get(0).cookie);
        assertTrue(first.typeList.get(0).forceRematch);

        ConfigResponse response = ConfigResponse.parse("{\"ret_code\":0,\"cookie\":\"c1\"}", false, context);
        response.request = first;
        manager.onResponse(response);

        ConfigRequest next = task.createRequest();
        assertEquals("c1", next.typeList.get(0).cookie);
        assertFalse(next.typeList.get(0).forceRematch);
    }
}
