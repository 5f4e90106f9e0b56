package com.tencent.videolite.android.loginimpl;

import static org.junit.Assert.assertEquals;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.loginimpl.adapter.AccountListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The older login controller passes the login service's account events on to its listeners: a
 * refresh that ended in -102 arrives as -895, other codes as they are, and a frozen account as a
 * failed login with 1120 (on the login service the program's start set up).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class LoginServiceImplTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void accountEventsReachListenersWithTheirCodes() {
        LoginServiceImpl controller = new LoginServiceImpl();
        final List<String> events = new ArrayList<>();
        LoginListener listener = new LoginListener() {
            @Override
            public void onRefresh(LoginType loginType, int errCode) {
                events.add("refresh " + loginType + " " + errCode);
            }

            @Override
            public void onLogin(LoginType loginType, int errCode, String errMsg) {
                events.add("login " + loginType + " " + errCode + " " + errMsg);
            }
        };
        controller.addListener(listener);
        try {
            AccountListener accountListener = ReflectionHelpers.getField(controller, "accountListener");
            accountListener.onRefresh(true, 2, -102);
            accountListener.onRefresh(true, 1, -101);
            accountListener.onFreeze(true, 1, 12345L);

            List<String> expected = new ArrayList<>();
            expected.add("refresh QQ -895");
            expected.add("refresh WX -101");
            expected.add("login WX 1120 ");
            assertEquals(expected, events);
        } finally {
            controller.removeListener(listener);
        }
    }
}
