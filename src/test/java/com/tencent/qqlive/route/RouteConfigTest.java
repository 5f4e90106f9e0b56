/*
 * Checks which ConfigCallback overload RouteConfig's two send methods reach. A fake host records
 * each call as "path:taskId:domain", where the path is "default" for the untyped sendRequest and
 * the NetWorkType name for the typed one. Task 1 is sent before any host is set and must leave no
 * record and throw nothing. A null type must fall back to the untyped overload, and only
 * TRY_MOBILE reaches the typed one. tearDown clears the static host so other tests start without
 * it.
 */
package com.tencent.qqlive.route;

import static org.junit.Assert.assertEquals;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RouteConfigTest {

    /**
     * Filled in call order, so the single string comparison checks both which calls arrived and
     * their order.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Only the two sendRequest overloads record anything; the other methods return fixed values
     * that this test never asserts on.
     */
    private final RouteConfig.ConfigCallback host = new RouteConfig.ConfigCallback() {
        @Override
        public void sendRequest(int taskId, TaskAddress address, Map<String, String> headers, byte[] body,
                RouteConfig.OnRequestCallback callback) {
            calls.add("default:" + taskId + ":" + address.getDestDomain());
        }

        @Override
        public void sendRequest(int taskId, NetWorkType type, TaskAddress address, Map<String, String> headers,
                byte[] body, RouteConfig.OnRequestCallback callback) {
            calls.add(type + ":" + taskId + ":" + address.getDestDomain());
        }

        @Override
        public void cancelRequest(Object requestContext) {
        }

        @Override
        public int getRequestCmdId(JceStruct object) {
            return 0;
        }

        @Override
        public long getLoginQQUin() {
            return 0;
        }

        @Override
        public boolean checkRequestCmdId(int commandName) {
            return false;
        }

        @Override
        public int onNetworkRequestFinish(int type, int reason, Throwable throwable, RequestTaskInfo info,
                JceStruct request, ResponseHead head, JceStruct response, Object context) {
            return 0;
        }

        @Override
        public void onDualStackDecideFinish(int appId, DualDecideResultInfo result) {
        }

        @Override
        public RequestHead createRequestHead(int appId, int businessType, int netWorkType) {
            return new RequestHead();
        }
    };

    @After
    public void tearDown() {
        // sHost is static, so it would otherwise leak into later tests in the same JVM.
        RouteConfig.sHost = null;
    }

    @Test
    public void onlyTryMobileTakesTheTypedPath() {
        TaskAddress address = new TaskAddress("127.0.0.1", "127.0.0.1", 8080);
        // With no host registered yet, this send is expected to be dropped, which is why the
        // expected list starts at task 2.
        RouteConfig.sendRequest(1, address, null, new byte[0], null);
        RouteConfig.setConfigCallback(host);
        RouteConfig.sendRequest(2, address, null, new byte[0], null);
        // A null NetWorkType is expected to reach the untyped overload, recorded as "default:3".
        RouteConfig.sendRequestWithType(3, null, address, null, new byte[0], null);
        RouteConfig.sendRequestWithType(4, NetWorkType.TRY_MOBILE, address, null, new byte[0], null);

        assertEquals("[default:2:127.0.0.1, default:3:127.0.0.1, TRY_MOBILE:4:127.0.0.1]", calls.toString());
    }
}
