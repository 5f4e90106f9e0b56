/*
 * Runs the RequestBuilder from JceRequestProxy against LocalRequest payloads that answer
 * synchronously, so each execute reaches the callback before it returns. Two lists record the
 * arguments of every success and failure call in order, and the tests read them by index. The
 * first test checks the success arguments and how the builder's body follows the cache id. The
 * second checks the request id and error category reported for a missing payload and for a local
 * failure.
 */
package com.tencent.videolite.android.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.datamodel.model.LocalRequest;
import com.tencent.videolite.android.datamodel.model.LocalResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The refresh manager's request proxy (what DefaultRefreshFactory/HttpRefreshFactory hand out) on
 * a local request: the list and its cache id reach the refresh callback, failures carry their
 * category.
 */
public class JceRequestProxyTest {

    /**
     * Each entry holds requestId, builder, payload and body, in that order.
     */
    private final List<Object[]> successes = new ArrayList<>();
    /**
     * Each entry holds requestId, errorCode, message and payload; the builder, body and throwable
     * are not kept.
     */
    private final List<Object[]> failures = new ArrayList<>();

    private final RequestBuilder.Callback callback = new RequestBuilder.Callback() {
        @Override
        public void onSuccess(int requestId, RequestBuilder builder, Object payload, Object body) {
            successes.add(new Object[]{requestId, builder, payload, body});
        }

        @Override
        public void onFailure(int requestId, int errorCode, String message, RequestBuilder builder, Object payload,
                Object body, Throwable ex) {
            failures.add(new Object[]{requestId, errorCode, message, payload});
        }

        @Override
        public void onException(RequestBuilder request, int requestId, String message, Exception ex) {
        }
    };

    /**
     * Builds a local request that answers at once. An errorCode of 0 reports list and cacheId as a
     * success, and any other value is passed to onFailed; 12, for example, becomes a failure with
     * code 12.
     */
    private static LocalRequest answering(final List list, final int cacheId, final int errorCode) {
        return new LocalRequest() {
            @Override
            public void sendRequest(LocalRequestCallback cb) {
                if (errorCode == 0) {
                    cb.onSuccess(list, cacheId);
                } else {
                    cb.onFailed(errorCode);
                }
            }
        };
    }

    @Test
    public void localListReachesTheCallbackAndKeepsTheBodyOnMinusOne() {
        List<String> rows = Arrays.asList("a", "b");
        RequestBuilder proxy = new JceRequestProxy().build();
        LocalRequest first = answering(rows, 7, 0);
        proxy.setPayload(first).setCallback(callback);
        proxy.execute();

        assertEquals(1, successes.size());
        assertEquals(0, successes.get(0)[0]);
        assertSame(proxy, successes.get(0)[1]);
        assertSame(first, successes.get(0)[2]);
        // The callback body wraps the list in a LocalResponse, and the same list instance sits in
        // mObject.
        assertSame(rows, ((LocalResponse) successes.get(0)[3]).mObject);
        // The cache id 7 becomes the builder's body.
        assertEquals(7, proxy.getBody());

        // -1 means "no cache id": the body already held stays.
        proxy.setPayload(answering(rows, -1, 0));
        proxy.execute();
        assertEquals(7, proxy.getBody());
    }

    @Test
    public void missingPayloadAndLocalFailureAreReportedWithTheirCategories() {
        RequestBuilder proxy = new JceRequestProxy().build();
        proxy.setCallback(callback);
        // With no payload set, the failure arrives with request id -1, category 4 and a null
        // payload.
        proxy.execute();

        LocalRequest failing = answering(null, 0, 12);
        proxy.setPayload(failing);
        proxy.execute();

        assertEquals(0, successes.size());
        assertEquals(2, failures.size());
        assertEquals(-1, failures.get(0)[0]);
        assertEquals(4, failures.get(0)[1]);
        assertNull(failures.get(0)[3]);
        // The local error code 12 comes back as the request id, with category 2 and a message that
        // carries the code.
        assertEquals(12, failures.get(1)[0]);
        assertEquals(2, failures.get(1)[1]);
        assertEquals("错误代码:12", failures.get(1)[2]);
        assertSame(failing, failures.get(1)[3]);
    }
}
