/*
 * Checks that downLoadTemplate waits for its caches, so a listener registered while the request is
 * being sent still hears onTemplateInfoRequestEnd. Both the listener and the service handler are
 * dynamic proxies. The handler intercepts the three-argument sendJceRequestNoContext, registers
 * the listener, and answers 50 ms later on a new thread with an empty template response. Every
 * other handler call returns false, 0 or null according to its return type.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateResponse;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.utils.UtilsConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdTemplateManagerTest {

    @Test
    public void downloadWaitsForTheCachesSoTheRunsListenersGetTheAnswer() {
        // Copy-on-write because the response thread adds names while the test thread reads them.
        final List<String> events = new CopyOnWriteArrayList<>();
        // Records the name of every listener call.
        final QAdTemplateManager.Listener listener = (QAdTemplateManager.Listener) Proxy.newProxyInstance(
                QAdTemplateManager.Listener.class.getClassLoader(), new Class<?>[]{QAdTemplateManager.Listener.class},
                (proxy, method, args) -> events.add(method.getName()));
        // The server answers 50 ms after the request goes out, with no template to update.
        QADServiceHandler handler = (QADServiceHandler) Proxy.newProxyInstance(
                QADServiceHandler.class.getClassLoader(), new Class<?>[]{QADServiceHandler.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendJceRequestNoContext") && args.length == 3) {
                        // The listener joins here, after downLoadTemplate has started and while
                        // its request is in flight.
                        QAdTemplateManager.getInstance().register(listener);
                        new Thread(() -> {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ignored) {
                            }
                            ((IQAdProtocolListener) args[2]).onProtocolRequestFinish((Integer) args[0], 0,
                                    null, new AdTemplateResponse());
                        }).start();
                    }
                    if (method.getReturnType() == boolean.class) {
                        return false;
                    }
                    // Primitive return types need a non-null default, or unboxing the proxy's null
                    // would throw; boolean and int are the ones covered.
                    return method.getReturnType() == int.class ? (Object) 0 : null;
                });
        Application app = RuntimeEnvironment.getApplication();
        UtilsConfig.setData(app, false, 1, "1");
        QADUtilsConfig.setData(new QAdBuildConfigInfo.Builder().application(app).build(), handler);
        QAdTemplateManager.getInstance().init(app, "launch");

        QAdTemplateManager.getInstance().downLoadTemplate(
                new ArrayList<>(Arrays.asList("splashTemplate", "feedTemplate")));

        // The assertion runs right after the call with no wait, so it passes only if the listener
        // heard the end before downLoadTemplate returned; the event list is the failure message.
        assertTrue(events.toString(), events.contains("onTemplateInfoRequestEnd"));
    }
}
