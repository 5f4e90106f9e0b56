package com.tencent.videolite.android.loginimpl.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tencent.videolite.android.loginimpl.adapter.account.BaseUserAccount;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * LoginChecker hands a LoginAdapter to the wrapper login service for each login; the adapter
 * forwards the service's events to the caller's LoginCallback with the app's codes, and unbinds
 * itself from LoginChecker after the outcome (failure, cancel), not after the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LoginAdapterTest {

    private final List<String> events = new ArrayList<>();
    private final List<Object> unbound = new ArrayList<>();

    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(int loginType, BaseUserAccount account) {
            events.add("success " + loginType);
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            events.add("failure " + errorCode + " " + errorMessage);
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }
    };

    private final BaseListenerAdapter.UnbindCallback checker = new BaseListenerAdapter.UnbindCallback() {
        @Override
        public void onUnbind(Object listener, BaseListenerAdapter adapter) {
            unbound.add(listener);
        }
    };

    @Test
    public void forwardsEventsWithTheAppsCodesAndUnbindsOnTheOutcome() {
        LoginAdapter adapter = new LoginAdapter(checker, callback);

        adapter.onLoginStart(1L, 1);
        assertEquals(0, unbound.size());

        // Service code 19 on a WX login (type 1) is the app's -2.
        adapter.onLoginFailure(1L, 1, 19, "denied", null);
        adapter.onLoginCancel(2L, 0);
        // A local account found overdue ends the attempt as a failure.
        adapter.onLoginByLocalAccountOverdue(3L, 0, 1, "overdue", null);

        assertEquals("start", events.get(0));
        assertEquals("failure -2 denied", events.get(1));
        assertEquals("cancel", events.get(2));
        assertEquals("failure -1 overdue", events.get(3));
        assertEquals(3, unbound.size());
        assertSame(callback, unbound.get(0));
    }
}
