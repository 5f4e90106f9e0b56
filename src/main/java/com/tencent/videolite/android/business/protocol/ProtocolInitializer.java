/*
 * Wires the protocol layer into HttpEngine. init stores the application context, gives the account
 * provider to the request reporter, and registers a task factory for each handler class so the
 * engine can build the matching task for a Request. It also sets up net tracing. initOnFirstUse is
 * the lazy path: it installs the JCE encoder, the PB protocol and the request executor only where
 * each is still unset, then calls init with a provider that reads login ids from AccountManager.
 * appContext is the shared done-marker; once init has set it, initOnFirstUse returns at once.
 */
package com.tencent.videolite.android.business.protocol;

import android.content.Context;

import com.tencent.submarine.business.account.AccountManager;
import com.tencent.videolite.android.business.protocol.download.RangeDownloadRequest;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.protocol.jce.report.AccountInfoProvider;
import com.tencent.videolite.android.business.protocol.jce.report.JceRequestReporter;
import com.tencent.videolite.android.business.protocol.jce2.JceRequestHandler;
import com.tencent.videolite.android.business.protocol.pb.handler.BasePbRequestProcessor;
import com.tencent.videolite.android.business.protocol.pb.handler.QmfPbRequestHandler;
import com.tencent.videolite.android.business.protocol.pb.handler.TrpcRequestHandler;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.network.HttpConfigBuilder;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.TaskFactory;
import com.tencent.videolite.android.component.network.trace.NetTracer;
import com.tencent.videolite.android.datamodel.enums.EnumValue;
import com.tencent.videolite.android.datamodel.litejce.QQVideoJCECmd;
import com.tencent.videolite.android.log2.DefaultLogger;
import com.tencent.videolite.android.network.protocol.PbProtocol;
import com.tencent.videolite.android.network.request.JceRequestEncoder;
import com.tencent.videolite.android.util.AppGlobals;

public class ProtocolInitializer {
    /**
     * Set only by init and read by initOnFirstUse as its done flag. Holding the application
     * context rather than the caller's context keeps a short-lived Context such as an Activity
     * from being retained by this static.
     */
    private static Context appContext;

    /**
     * What the older start's NetworkModuleInit does, for HttpEngine when that start never ran: the
     * program's application context, the program's own login state in the report headers, its
     * request executor where none is configured, the JCE encoder with its command table where no
     * encoder is set, and the PB protocol (head and body) of the QMF/tRPC tasks where none is set.
     * Nothing is done once init has run.
     */
    public static synchronized void initOnFirstUse() {
        // Both entry points end in init, so a non-null context means the engine is already wired.
        // Repeated or concurrent calls to this synchronized method then do nothing.
        if (appContext != null) {
            return;
        }
        // Each default below is installed only when absent, so a value configured earlier by
        // another start-up path is kept.
        if (JceHttpPostTask.jceImpl == null) {
            JceHttpPostTask.setJceImpl(JceRequestEncoder.getInstance());
            // The command enum table is reset only when the encoder was missing, so it is set up
            // together with the encoder just installed.
            EnumValue.resetValues(new Class[]{QQVideoJCECmd.class}, new String[]{""});
        }
        if (BasePbRequestProcessor.sPbApi == null) {
            BasePbRequestProcessor.setPbApi(PbProtocol.getInstance());
        }
        // An executor is configured here only if none exists; the primary executor of
        // ThreadManager2 is used.
        if (NetworkConfig.getRequestExecutor() == null) {
            NetworkConfig.init(new HttpConfigBuilder().setRequestExecutor(ThreadManager2.getInstance().getPrimaryExecutor()));
        }
        // The anonymous provider queries AccountManager on every call, so reported ids follow
        // later logins and logouts instead of a snapshot taken at init time.
        init(AppGlobals.getAppContext(), new AccountInfoProvider() {
            @Override
            public String getQq() {
                return AccountManager.getInstance().getQQOpenId();
            }

            @Override
            public String getWxOpenid() {
                return AccountManager.getInstance().getWXOpenId();
            }

            @Override
            public String getVuid() {
                return AccountManager.getInstance().getUserId();
            }
        });
    }

    /**
     * Direct entry point for callers that supply their own account provider. It calls
     * context.getApplicationContext(), so context must not be null. Each call re-registers all
     * five factories and replaces the provider.
     */
    public static void init(Context context, AccountInfoProvider provider) {
        appContext = context.getApplicationContext();
        JceRequestReporter.setProvider(provider);
        // Each registration maps a handler class to a factory that builds a new task from every
        // Request it is given. Per-request state, such as the trace and the PB ProtocolHeader,
        // therefore never leaks between requests.
        HttpEngine.register(JceHttpPostTask.class, new TaskFactory<BaseTask>() {
            @Override
            public BaseTask create(Request request) {
                return new JceHttpPostTask(request);
            }
        });
        HttpEngine.register(QmfPbRequestHandler.class, new TaskFactory<BaseTask>() {
            @Override
            public BaseTask create(Request request) {
                return new QmfPbRequestHandler(request);
            }
        });
        // trpc
        HttpEngine.register(TrpcRequestHandler.class, new TaskFactory<BaseTask>() {
            @Override
            public BaseTask create(Request request) {
                return new TrpcRequestHandler(request);
            }
        });
        HttpEngine.register(JceRequestHandler.class, new TaskFactory<BaseTask>() {
            @Override
            public BaseTask create(Request request) {
                return new JceRequestHandler(request);
            }
        });

        // jce download resume
        HttpEngine.register(RangeDownloadRequest.class, new TaskFactory<BaseTask>() {
            @Override
            public BaseTask create(Request request) {
                return new RangeDownloadRequest(request);
            }
        });

        // 开发模式下，开启网络跟踪
        NetTracer.setLogger(new DefaultLogger("NetTracer"), AppGlobals.isTestMode());
    }

}
