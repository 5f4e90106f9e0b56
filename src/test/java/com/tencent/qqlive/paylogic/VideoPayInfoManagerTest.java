/*
 * Checks VideoPayInfoManager.requestPayInfo against a fake requester that captures the request and
 * listener instead of answering. This lets each test decide when the request finishes and with
 * what. The VIP proxy reports a VIP user with aid id 12. The callback stores the error code and
 * the response in result for the asserts.
 */
package com.tencent.qqlive.paylogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoRequest;
import com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoResponse;
import com.tencent.qqlive.paylogic.model.ProtocolListener;
import com.tencent.qqlive.paylogic.support.ErrorCodes;
import com.tencent.qqlive.paylogic.support.PayConfig;
import com.tencent.qqlive.paylogic.support.ProtocolRequester;
import com.tencent.qqlive.paylogic.support.RefPageRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class VideoPayInfoManagerTest {
    /**
     * Set by the fake requester when the manager sends; null until then.
     */
    private NewGetVideoPayInfoRequest sent;
    private ProtocolListener pending;
    /**
     * Index 0 holds errCode and index 1 holds the response.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() {
        PayLogicConfig.setVipProxy(new PayConfig() {
            public boolean isVip() { return true; }
            public void setServer(String value) { }
            public int getTicketCount() { return 2; }
            public int getVipLevel() { return 3; }
            public int getAidId() { return 12; }
        });
        PayLogicConfig.setLogicConstProxy(new ErrorCodes());
        PayLogicConfig.setReportProxy(new RefPageRecorder());
        PayLogicConfig.setConfigProxy(new ProtocolRequester() {
            public int sendRequest(Object request, ProtocolListener listener) {
                sent = (NewGetVideoPayInfoRequest) request;
                pending = listener;
                return 7;
            }
            public void cancelRequest(int requestId) { }
            public void onListenerAdded() { }
        });
    }

    /**
     * Each call builds a new manager whose callback writes into result.
     */
    private VideoPayInfoManager manager() {
        VideoPayInfoManager manager = new VideoPayInfoManager();
        manager.setCallback(new VideoPayInfoManager.VideoPayInfoCallback() {
            public void onVideoPayInfoLoadFinish(int requestType, int errCode, NewGetVideoPayInfoResponse response) {
                result[0] = errCode;
                result[1] = response;
            }
        });
        return manager;
    }

    @Test
    public void requestCarriesVipStateAndDeliversTheResponse() {
        manager().requestPayInfo("c1", "v1", 1);
        assertEquals("c1", sent.cid);
        // isVip true from the proxy arrives as "1"; the aid extra carries the 12 from getAidId.
        assertEquals("1", sent.extraInfo.get("isVip"));
        assertEquals("$8:12", sent.extraInfo.get("aid"));

        NewGetVideoPayInfoResponse response = new NewGetVideoPayInfoResponse();
        response.payState = false;
        // The result is read only after the main looper is idled, because that is when the
        // callback runs.
        pending.onProtocolRequestFinish(7, 0, sent, response);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, result[0]);
        assertSame(response, result[1]);
    }

    @Test
    public void missingResponseBecomesCopyrightError() {
        // A null vid and, below, a null response: the manager must report -861 and pass no
        // response.
        manager().requestPayInfo("c1", null, 1);
        pending.onProtocolRequestFinish(7, 0, sent, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-861, result[0]);
        assertNull(result[1]);
    }
}
