/*
 * Starts the ad environment with a host service handler that answers every call with an empty
 * value. It then runs the splash bridge's SDK init and checks that the initializer flag is set. A
 * further direct entry init is refused.
 */
package com.tencent.qadsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qadsdk.splash.SplashBridge;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QAdSdkStartTest {

    /** The host's service handler: every answer is the type's empty value. */
    private static QADServiceHandler emptyHost() {
        // A dynamic proxy implements the interface without listing its methods. Each call goes to
        // the lambda, which picks its answer from the method's return type.
        return (QADServiceHandler) Proxy.newProxyInstance(QADServiceHandler.class.getClassLoader(),
                new Class<?>[]{QADServiceHandler.class}, (proxy, method, args) -> {
                    Class<?> t = method.getReturnType();
                    if (t == boolean.class) return false;
                    if (t == int.class) return 0;
                    if (t == long.class) return 0L;
                    if (t == float.class) return 0f;
                    if (t == double.class) return 0d;
                    if (t == String.class) return "";
                    // Objects and void methods get null.
                    return null;
                });
    }

    @Test
    public void applicationStartRunsTheSdkStartOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The handler is installed through the environment before the SDK starts, so the start
        // reads its answers from it.
        AdEnvironment.init(app, false, 20221, "", emptyHost(), "");

        SplashBridge.initSdk();

        assertTrue(QAdInitializer.initialized);
        // After the start has run, another init call returns false.
        assertFalse(AdSdkEntry.init(null));
    }
}
