/*
 * Checks that the feed ad service obtained from RAFT builds a focus controller for a focus-poster
 * card. It starts RAFT if needed, looks the service up by its interface, and creates two
 * controllers from the same card, extra data and host. Both must be QADFocusController instances,
 * and they must be different objects.
 */
package com.tencent.qqlive.modules.qadsdk.service;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.modules.qadsdk.export.IQADEventHostService;
import com.tencent.qqlive.modules.qadsdk.export.IQADFeedCardController;
import com.tencent.qqlive.modules.qadsdk.export.IQADFocusHostService;
import com.tencent.qqlive.modules.qadsdk.export.IQADHostProvider;
import com.tencent.qqlive.modules.qadsdk.export.IQADPlayerHostService;
import com.tencent.qqlive.modules.qadsdk.export.IQADViewHostService;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.QADFocusHostProvider;
import com.tencent.qqlive.modules.qadsdk.impl.focus.QADFocusController;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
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
public class QADFeedSDKServiceTest {

    @Test
    public void raftServiceBuildsAFocusControllerForEveryFocusCard() {
        // RAFT can be started only once per JVM, so it is initialised only if another test has not
        // done so; Runnable::run executes its work inline.
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(RuntimeEnvironment.getApplication(),
                new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // Resolves the implementation RAFT has registered for the interface, rather than
        // constructing one directly.
        IQADFeedSDKService service = RAFT.get(IQADFeedSDKService.class);
        // The focus-poster data type is the only field set on the card, so it alone must steer
        // creation toward a focus controller.
        AdFeedInfo focusCard = new AdFeedInfo.Builder().data_type(AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_POSTER).build();
        // Every host service returns null, so the controller must be creatable without any host
        // services.
        IQADHostProvider host = new QADFocusHostProvider() {
            @Override
            public IQADEventHostService initQADEventHostService() {
                return null;
            }

            @Override
            public IQADPlayerHostService initQADPlayerHostService() {
                return null;
            }

            @Override
            public IQADViewHostService initQADViewHostService() {
                return null;
            }

            @Override
            public <S extends IQADFocusHostService> S getFocusHostService() {
                return null;
            }
        };

        IQADFeedCardController first = service.createQADFeedCardController(RuntimeEnvironment.getApplication(),
                focusCard, new QAdCardExtraData(), host);
        IQADFeedCardController second = service.createQADFeedCardController(RuntimeEnvironment.getApplication(),
                focusCard, new QAdCardExtraData(), host);

        assertTrue(first instanceof QADFocusController);
        assertTrue(second instanceof QADFocusController);
        // A second call with the same arguments must produce a new controller, not return a cached
        // one.
        assertNotSame(first, second);
    }
}
