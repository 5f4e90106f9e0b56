/*
 * Checks one A/B config cycle. A fake requester answers each refresh with version v2 and a ratio
 * of 5, and an IntConfigValue reads the refreshed value. The next request carries the bucket and
 * version kept from the last one. The serializer maps through Gson to AbConfigResponse, and the
 * requester answers inside the call.
 */
package com.tencent.qqlive.abconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.tencent.qqlive.abconfig.net.Serializer;
import com.tencent.qqlive.abconfig.store.AbConfigResponse;
import com.tencent.qqlive.abconfig.value.IntConfigValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AbCloudConfigTest {

    @Test
    public void refreshedConfigIsReadByValuesAndSentBackWithItsVersion() {
        // Holds the parameters of the latest request and is replaced on each call.
        final HashMap<String, String> lastParams = new HashMap<>();
        final Gson gson = new Gson();
        CacheConfig config = new CacheConfig()
                .setSerializer(new Serializer() {
                    @Override
                    public String serialize(Object data) {
                        return gson.toJson(data);
                    }

                    @Override
                    public Object deserialize(String data) {
                        return gson.fromJson(data, AbConfigResponse.class);
                    }
                })
                .setRequester((baseUrl, params, headers, callback) -> {
                    lastParams.clear();
                    lastParams.putAll(params);
                    AbConfigResponse response = new AbConfigResponse();
                    response.configVersion = "v2";
                    // The ratio arrives as a string, yet IntConfigValue below reads it as the int
                    // 5.
                    response.stringParams = Collections.singletonMap("ratio", "5");
                    response.intParams = Collections.singletonMap("useRightNow", 1);
                    callback.onResult(true, response);
                });
        AbCloudConfig.init(RuntimeEnvironment.getApplication(), config, false);
        IntConfigValue ratio = new IntConfigValue("ratio", 1);
        // Before any refresh the value is its default of 1.
        assertEquals(1, (int) ratio.get());

        AbCloudConfig.getFetcher().refresh("bucket7", 0);
        assertEquals(5, (int) ratio.get());
        // The bucket passed to refresh is sent as buckId.
        assertEquals("bucket7", lastParams.get("buckId"));

        // A null bucket reuses bucket7 from the last refresh, and the v2 version from the response
        // is sent back.
        AbCloudConfig.getFetcher().refresh(null, 0);
        assertEquals("v2", lastParams.get("version"));
        assertEquals("bucket7", lastParams.get("buckId"));
    }
}
