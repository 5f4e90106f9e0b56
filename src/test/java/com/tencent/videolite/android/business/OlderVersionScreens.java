package com.tencent.videolite.android.business;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.apkmanager.api.ApkMgrApi;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.BadHttpException;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Test set-up for the older version's screens: what the program's start provides (utils config,
 * log), an empty apk manager, and a network that answers every protocol request at once with
 * {@link #answer}, or fails it as offline. The payloads sent are kept in order.
 */
public final class OlderVersionScreens {

    private OlderVersionScreens() {
    }

    /** What the network answers every protocol request with; null makes each request fail as offline. */
    public static Object answer;

    public static List<Object> start() {
        answer = null;
        // A device unpacks the app's native libraries into a folder of its own; the older image set-up's SoLoader needs one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        // The program's start sets these: its utils config, and the log service LogUtil prints to
        // (not started in this JVM, so a silent printer stands in).
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        LogUtil.init(new LogPrinter() {
            @Override
            public int printDebug(String tag, String msg) {
                return 0;
            }

            @Override
            public void flush(long timeout) {
            }

            @Override
            public int printError(String tag, String msg) {
                return 0;
            }

            @Override
            public int printInfo(String tag, String msg) {
                return 0;
            }
        }, "videolite", false);
        // No installed or downloading apps: the apk manager answers nothing.
        ApkMgrRegistry.setApkMgrApi((ApkMgrApi) Proxy.newProxyInstance(OlderVersionScreens.class.getClassLoader(),
                new Class[]{ApkMgrApi.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
        final List<Object> sent = new ArrayList<>();
        HttpEngine.register(JceHttpPostTask.class, request -> new BaseTask(request) {
            @Override
            protected void packageRequest(Request r) {
            }

            @Override
            protected void prepareRequest(Request r) {
            }

            @Override
            protected void executeRequest(Request r, Response response) {
            }

            @Override
            protected void parseResponse(Request r, Response response) {
            }

            @Override
            protected void onHttpError(BadHttpException e, Request r, Response response) {
            }

            @Override
            protected void onException(Exception e, Request r, Response response) {
            }

            @Override
            public void execute() {
                sent.add(request.getTag());
                if (answer == null) {
                    request.getCallback().onFailure(-1, request, new Response(), new Exception("offline"));
                } else {
                    Response response = new Response();
                    response.setExtra(answer);
                    request.getCallback().onSuccess(0, request, response);
                }
            }
        });
        return sent;
    }
}
