/*
 * Checks a PbConfig and copies its values into the static holders the request pipeline reads: the
 * logger, the network handler, the report listener, the location, device, version and personalize
 * providers, proto adapters and head fields. A zero timeout becomes 2500 before it is stored. It
 * then builds a TransportConfig, applies a switch, attaches a network-state listener that keeps
 * the head's network type current, and calls start on the network facade. The null checks come
 * first, so a rejected config leaves every holder unchanged.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.networkservice.export.NetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.TransportConfigHolder;

import java.util.Map;

import trpc.ias.accessDispQuery.DispatchRequest;
import trpc.ias.accessDispQuery.DispatchResponse;

public class PbServiceInitializer {
    /**
     * Set from the config's flow-control flag on each initialize.
     */
    static boolean enabled;
    /**
     * 注册PB 接口
     *
     * @param pbInterfaceMap 结构示例： {@code queryDispatch(DispatchRequest.class,DispatchResponse.ADAPTER)}
     */
    public static void registerAdapters(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> pbInterfaceMap) {
        // Registers request-to-response adapter pairs through the same registry that initialize
        // fills.
        ProtoAdapterRegistry.registerAll(pbInterfaceMap);
    }


    /**
     * @param pbConfig PB初始化配置
     */
    public static synchronized void initialize(PbConfig pbConfig) {
        // PB初始化必要参数为null时，抛异常
        if (pbConfig == null) {
            // This check and the logger and network-service checks below all throw before any
            // shared state is written.
            throw new IllegalArgumentException("PB服务 配置不能为空");
        }

        if (pbConfig.getLogger() == null) {
            throw new IllegalArgumentException("PB服务 日志实现不能为空");
        }

        if (pbConfig.getNetworkService() == null) {
            throw new IllegalArgumentException("PB服务 网络层实现不能为空");
        }


        enabled = pbConfig.isFlowControlEnabled();


        // 0.设置日志打印实现
        PbLogHolder.setLogger(pbConfig.getLogger());
        // 1. 设置网络服务
        NetworkFacade.setNetworkService(pbConfig.getNetworkService());
        // 2.设置上报监听
        PbStatFiller.setListener(pbConfig.getRequestConfig());
        // 3.地理位置信息
        LocationHolder.setLocationProvider(pbConfig.getLocationProvider());
        // 4.用户端侧设备硬件信息
        PbGlobalInfo.setProvider(pbConfig.getDeviceProvider());
        // 5.版本信息
        PbInfoProvider.setProvider(pbConfig.getVersionProvider());
        // 6.设置客户端动态数据
        PersonalizeInfoHolder.setProvider(pbConfig.getPersonalizeProvider());
        // 7.默认注册调度请求解析器
        ProtoAdapterRegistry.register(DispatchRequest.class, DispatchResponse.ADAPTER);
        // 8.外部透传参数: 注册业务类PB Adapter
        if (pbConfig.getAdapters() != null) {
            // DispatchRequest's adapter is registered just above without condition; config
            // adapters are added only when the map is non-null.
            ProtoAdapterRegistry.registerAll(pbConfig.getAdapters());
        }
        // 9.未配置时默认2500
        PbEncryptInterceptor.keyId = pbConfig.getTimeoutMs() != 0 ? pbConfig.getTimeoutMs() : 2500;
        // 10.平台
        RequestHeaderFactory.setPlatform(pbConfig.getPlatformCode());
        // 11.构建号
        RequestHeaderFactory.setBuildNumber(pbConfig.getBuildNumberCode());
        // 12.wx appId
        RequestHeaderFactory.setWxAppId(pbConfig.getWxAppId());
        // 13.qq appId
        RequestHeaderFactory.setQqAppId(pbConfig.getQqAppId());
        // PB 网络层相关参数设置
        TransportConfig config = TransportConfig.Builder.create()
                .setKeepAlive(pbConfig.isCacheEnabled())
                .setRetryOnFailure(pbConfig.isCompressEnabled())
                .setMaxIdleConnections(pbConfig.getMaxConcurrency())
                .setKeepAliveDuration(pbConfig.getRetryCount())
                .build();

        TransportConfigHolder.setConfig(config);

        NetworkFacade.setSwitch(pbConfig.getAppKey(), pbConfig.isTestMode());

        // The listener is one static instance, so each repeat initialize passes the same object to
        // setReport again.
        NetworkFacade.addListener(networkStateListener);
        NetworkFacade.start();

    }

    /**
     * Each network-state change goes to RequestHeaderFactory.updateNetworkType, which sets the
     * network type written into later request heads.
     */
    private static NetworkStateListener networkStateListener = new NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(VBNetworkState networkState) {
            RequestHeaderFactory.updateNetworkType(networkState);
        }
    };
}
