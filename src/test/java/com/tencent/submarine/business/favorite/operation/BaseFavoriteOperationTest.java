/*
 * Swaps VBPBServiceWrapper's static service for a dynamic proxy that stores each send's listener
 * and never replies, then issues two edits or two queries on one BaseFavoriteOperation before
 * answering the first. Only one send reaches the service, and its reply goes to the first caller
 * alone, so the refused second request does not take over the pending one. The real service is
 * restored after each test.
 */
package com.tencent.submarine.business.favorite.operation;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineQueryFavoriteStateResponse;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An edit or query sent while an earlier one is pending leaves the earlier reply with its caller. */
@RunWith(RobolectricTestRunner.class)
public class BaseFavoriteOperationTest {

    /**
     * Filled in send order by the proxy; index 0 holds the first request's listener.
     */
    private final List<IVBPBListener> listeners = new ArrayList<>();
    private Field serviceField;
    /**
     * The static field's value before the swap, put back in tearDown so later tests use the real
     * service.
     */
    private Object realService;

    @Before
    public void setUp() throws Exception {
        // a PB service that keeps each request's listener and never replies by itself
        IVBPBService service = (IVBPBService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IVBPBService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("send")) {
                        // The listener is taken as the last argument of send.
                        listeners.add((IVBPBListener) args[args.length - 1]);
                        // The list size after adding serves as the request id, so the first send
                        // returns 1.
                        return listeners.size();
                    }
                    // Any other call on the service returns null.
                    return null;
                });
        // Reflection opens the private static field; get and set take null as the target because
        // the field is static.
        serviceField = VBPBServiceWrapper.class.getDeclaredField("sVBPBService");
        serviceField.setAccessible(true);
        realService = serviceField.get(null);
        serviceField.set(null, service);
    }

    @After
    public void tearDown() throws Exception {
        serviceField.set(null, realService);
    }

    @Test
    public void refusedEditLeavesThePendingReplyWithItsCaller() {
        BaseFavoriteOperation operation = new BaseFavoriteOperation();
        List<String> replies = new ArrayList<>();

        // An ADD edit with an empty list; only its listener may receive the reply.
        operation.onEdit(new ArrayList<>(), SubmarineOperateFavoriteType.SUBMARINE_OPERATE_TYPE_ADD,
                (requestId, error, response) -> replies.add("first"));
        // A DELETE sent while the ADD is unanswered; it must neither reach send nor get the ADD's
        // reply.
        operation.onEdit(new ArrayList<>(), SubmarineOperateFavoriteType.SUBMARINE_OPERATE_TYPE_DELETE,
                (requestId, error, response) -> replies.add("second"));
        // Answers the only stored request with id 1, the id the proxy returned, and an empty
        // response.
        listeners.get(0).onSuccess(1, null, new SubmarineOperateFavoriteResponse.Builder().build());

        // Still one listener: the second edit never reached send.
        assertEquals(1, listeners.size());
        assertEquals(Collections.singletonList("first"), replies);
    }

    @Test
    public void refusedQueryLeavesThePendingReplyWithItsCaller() {
        BaseFavoriteOperation operation = new BaseFavoriteOperation();
        List<String> replies = new ArrayList<>();

        // The same pattern for queries: the second query is issued while the first is pending.
        operation.onQuery(new ArrayList<>(), (error, response) -> replies.add("first"));
        operation.onQuery(new ArrayList<>(), (error, response) -> replies.add("second"));
        // Answers the first query with id 1 and an empty response; only the first caller may
        // record it.
        listeners.get(0).onSuccess(1, null, new SubmarineQueryFavoriteStateResponse.Builder().build());

        assertEquals(1, listeners.size());
        assertEquals(Collections.singletonList("first"), replies);
    }
}
