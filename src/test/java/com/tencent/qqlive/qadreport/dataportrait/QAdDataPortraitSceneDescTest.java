/*
 * Checks how the host's protobuf scene description becomes the JCE scene description of an ad
 * request. A stub data portrait service registered with QADServiceManager supplies the scene.
 * QAdDataPortraitManager reads it in getJceAdSceneDesc, copying start type, cold start, session
 * id, dwell time and device status, and adds a paster scene for a paster request. Each test
 * registers the same stub and tearDown unregisters it, so the shared service manager holds no stub
 * between tests.
 */
package com.tencent.qqlive.qadreport.dataportrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.service.QAdDataPortraitBaseService;
import com.tencent.qqlive.protocol.pb.AdAppStartType;
import com.tencent.qqlive.protocol.pb.AdDeviceStatus;
import com.tencent.qqlive.protocol.pb.AdFeedDeviceStatus;
import com.tencent.qqlive.protocol.pb.AdSceneDesc;
import com.tencent.qqlive.qadutils.request.RequestContextLoadInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's data portrait service gives the scene of an ad request; the manager turns it into
 * the JCE scene of the request, and a paster request of a flow gets its paster scene.
 */
@RunWith(RobolectricTestRunner.class)
public class QAdDataPortraitSceneDescTest {
    /**
     * One stub per test instance; its scene field is set before registration and is handed to the
     * manager through getCommonAdSceneDesc.
     */
    private final PortraitService service = new PortraitService();

    @After
    public void tearDown() {
        QADServiceManager.shareInstance().unregisterService(service);
    }

    @Test
    public void requestSceneComesFromTheHostService() {
        service.scene = new AdSceneDesc.Builder()
                .start_type(AdAppStartType.AD_APP_START_TYPE_PUSH)
                .cold_start(1)
                .session_id("s-1")
                .dwell_time(125)
                .device_status(new AdDeviceStatus.Builder().volume(46).muted(0).auto_play(2).build())
                .build();
        QADServiceManager.shareInstance().registerService(service);

        // qadType 1 with a flow id is the request info for which the test expects a paster scene.
        com.tencent.qqlive.ona.protocol.jce.AdSceneDesc jce = QAdDataPortraitManager.getInstance()
                .getJceAdSceneDesc(new RequestContextLoadInfo.Builder().qadType(1).flowId("flow-1").build());

        assertEquals(AdAppStartType.AD_APP_START_TYPE_PUSH.getValue(), jce.startType);
        assertEquals(1, jce.coldStart);
        assertEquals("s-1", jce.sessionId);
        assertEquals(125, jce.dwellTime);
        assertEquals(46, jce.deviceStatusInfo.volume);
        assertEquals(2, jce.deviceStatusInfo.autoPlay);
        // The paster scene of this first request of the flow is expected to have request index 0.
        assertEquals(0, jce.insideSceneDesc.pasterSceneDesc.requestIndex);
    }

    @Test
    public void noSceneWithoutASession() {
        // The scene has a cold start flag but no session id, and the test expects no JCE scene at
        // all, here with a null request info.
        service.scene = new AdSceneDesc.Builder().cold_start(1).build();
        QADServiceManager.shareInstance().registerService(service);

        assertNull(QAdDataPortraitManager.getInstance().getJceAdSceneDesc(null));
    }

    /**
     * Only getCommonAdSceneDesc returns data: feed device status is null and both listener
     * registrations do nothing, so no session or exposure callbacks reach the manager.
     */
    private static class PortraitService extends QAdDataPortraitBaseService {
        AdSceneDesc scene;

        @Override
        public AdSceneDesc getCommonAdSceneDesc() {
            return scene;
        }

        @Override
        public AdFeedDeviceStatus getFeedAdDeviceStatus() {
            return null;
        }

        @Override
        public void registerSessionChangeListener(IQAdSessionChangeListener listener) {
        }

        @Override
        public void registerContentExposureReportListener(IContentExposureListener listener) {
        }
    }
}
