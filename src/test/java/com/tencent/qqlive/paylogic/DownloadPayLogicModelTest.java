package com.tencent.qqlive.paylogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.pay.metadata.Action;
import com.tencent.qqlive.paylogic.metadata.CheckDownloadCopyrightRequest;
import com.tencent.qqlive.paylogic.metadata.CheckDownloadCopyrightResponse;
import com.tencent.qqlive.paylogic.model.ProtocolListener;
import com.tencent.qqlive.paylogic.support.ErrorCodes;
import com.tencent.qqlive.paylogic.support.PayConfig;
import com.tencent.qqlive.paylogic.support.PayStatusDispatcher;
import com.tencent.qqlive.paylogic.support.ProtocolRequester;
import com.tencent.qqlive.paylogic.support.RefPageRecorder;
import com.tencent.qqlive.paylogic.support.ToastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadPayLogicModelTest {

    @Test
    public void downloadNeedingPaymentOpensThePayActionAndReportsAfterLogin() {
        List<String> events = new ArrayList<>();
        Action pay = new Action();
        pay.url = "pay://download";
        // Returns request id 7 and passes the same id back in the posted answer.
        PayLogicConfig.setConfigProxy(new ProtocolRequester() { // plays the server
            public int sendRequest(Object request, ProtocolListener listener) {
                // The request's aid is recorded so the last assert can check what the model sent.
                events.add("request " + ((CheckDownloadCopyrightRequest) request).aid);
                CheckDownloadCopyrightResponse response = new CheckDownloadCopyrightResponse();
                response.downloadState = 0;
                response.detailCode = 2;
                response.payAction = pay;
                // Posting the answer, rather than calling back at once, keeps it asynchronous; it
                // runs only when the main looper is idled.
                new Handler(Looper.getMainLooper()).post(() -> listener.onProtocolRequestFinish(7, 0, request, response));
                return 7;
            }
            public void cancelRequest(int requestId) { }
            public void onListenerAdded() { events.add("listener added"); }
        });
        PayLogicConfig.setVipProxy(new PayConfig() {
            public String getTextByCode(int code) { return "aid=" + code; }
            public boolean isVip() { return false; }
            public void setServer(String value) { }
            public int getTicketCount() { return 0; }
            public int getVipLevel() { return 0; }
            public int getAidId() { return 0; }
        });
        PayLogicConfig.setLogicConstProxy(new ErrorCodes());
        PayLogicConfig.setPayStateProxy(new ToastHelper());
        PayLogicConfig.setReportProxy(new RefPageRecorder());
        // assertSame inside the lambda fails the test if the model opens any action other than the
        // server's pay action.
        PayLogicConfig.setPermissionProxy((action, activity) -> assertSame(pay, action));

        DownloadPayLogicModel model = new DownloadPayLogicModel(new Activity());
        // -9 is a sentinel value. onError maps each error to -100 - errCode, so an error cannot be
        // mistaken for a download state.
        int[] state = {-9};
        model.checkDownloadState("cid", "vid", "tips", new PayCallback.ResultListener() {
            public void onResult(int downloadState, String tips, boolean cacheCheckVip) { state[0] = downloadState; }
            public void onError(int errCode) { state[0] = -100 - errCode; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-9, state[0]); // waits for the payment, which ends in a login
        // The login notice lets the model finish; after idling, the listener must report download
        // state 1.
        PayStatusDispatcher.getInstance().notifyLoginState(true, "omg", "token");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, state[0]);
        // The request for aid 40 must come before the listener is registered, and each happens
        // once.
        assertEquals("[request 40, listener added]", events.toString());
    }
}
