/*
 * Connects the protocol layer to the app's network stack. It installs the JCE encoder and the PB
 * API, gives the protocol initializer account callbacks, and builds the HTTP configuration with a
 * shared executor and fixed timeouts.
 */
package com.tencent.videolite.android.network;

import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.application.AbsApplication;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.protocol.ProtocolInitializer;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.protocol.jce.report.AccountInfoProvider;
import com.tencent.videolite.android.business.protocol.pb.handler.BasePbRequestProcessor;
import com.tencent.videolite.android.component.network.HttpConfigBuilder;
import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.datamodel.enums.EnumValue;
import com.tencent.videolite.android.datamodel.litejce.QQVideoJCECmd;
import com.tencent.videolite.android.network.request.JceRequestEncoder;
import com.tencent.videolite.android.network.protocol.PbProtocol;

/**
 * 网络模块初始化
 */
public class NetworkModuleInit {

    public static void init() {
        // The encoder and PB API are set before ProtocolInitializer.init runs, so both are in
        // place when the protocol layer starts.
        JceHttpPostTask.setJceImpl(JceRequestEncoder.getInstance());
        // The QMF and tRPC tasks share one PbApi.
        BasePbRequestProcessor.setPbApi(PbProtocol.getInstance());
        ProtocolInitializer.init(AbsApplication.getAppContext(), new AccountInfoProvider() {
            @Override
            public String getVuid() {
                return AccountManager.getInstance().getUserId();
            }

            @Override
            public String getQq() {
                // Both open-id callbacks use AccountManager's single open id. getQq returns it
                // only for a QQ login and getWxOpenid only for a WX login; otherwise each returns
                // an empty string.
                return AccountManager.getInstance().isQQLogin() ? AccountManager.getInstance().getOpenId() : "";
            }

            @Override
            public String getWxOpenid() {
                return AccountManager.getInstance().isWXLogin() ? AccountManager.getInstance().getOpenId() : "";
            }
        });
        EnumValue.resetValues(new Class[]{QQVideoJCECmd.class}, new String[]{""});

        HttpConfigBuilder builder = new HttpConfigBuilder();
        // Requests run on ThreadManager2's primary executor. The setters only fill the builder,
        // and the values take effect when NetworkConfig.init receives it.
        builder
                .setRequestExecutor(ThreadManager2.getInstance().getPrimaryExecutor())
                .setIdleTimeout(3)
                .setDnsTimeout(50)
                .setConnectTimeout(30)
                .setTlsTimeout(10)
                .setWriteTimeout(30)
                .setReadTimeout(10)
                .setApiTimeout(20)
                .setMidTimeout(5)
                .setShortVideoTimeout(10);
        NetworkConfig.init(builder);
    }
}
