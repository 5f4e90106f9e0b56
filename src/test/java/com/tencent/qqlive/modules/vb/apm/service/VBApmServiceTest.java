/*
 * Starts RAFT once per JVM, takes the APM service from it and checks how parsePluginConfigs merges
 * a JSON config's "default" section with the section named by the build type.
 */
package com.tencent.qqlive.modules.vb.apm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.tencent.qqlive.modules.vb.apm.service.internal.ApmPluginConfig;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBApmServiceTest {

    @Test
    public void apkTypePluginConfigOverridesDefaultSection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runnable::run makes RAFT run its tasks on the calling thread; the guard avoids a second
        // init when another test already started it.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        VBApmService service = (VBApmService) RAFT.get(IVBApmService.class);
        service.preInit(app);

        // The default section gives fd sampleRatio 10 and threshold 5, while the release section
        // overrides only threshold.
        JSONObject json = new JSONObject("{\"default\":{\"fd\":{\"sampleRatio\":10,\"threshold\":5}},"
                + "\"release\":{\"fd\":{\"threshold\":8}}}");
        Map<String, ApmPluginConfig> configs = service.parsePluginConfigs(json, "release");

        // The field-by-field merge gives fd sampleRatio 10 from default and threshold 8 from
        // release; "io" appears in neither section, so it gets no entry.
        assertEquals(10, configs.get("fd").getSampleRatio());
        assertEquals(8, configs.get("fd").getThreshold());
        assertFalse(configs.containsKey("io"));
    }
}
