/*
 * Wires the JCE layer to platform services looked up through RAFT, then starts it. Each create
 * method wraps one service (log, KV, network, device info, version info, personalize, thread pool)
 * in the JCE interface it needs. init attaches all of them to a VBJCEInitConfig, subscribes to
 * login-info changes in the KV store, and passes the config to VBJCEInitTask.init. The static
 * sIsInit flag makes this a one-time setup: ensureInit and both init overloads return early once
 * it is set.
 */
package com.tencent.qqlive.modules.vb.jce.service;

import com.tencent.qqlive.modules.vb.jce.export.IVBJCEInitConfig;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCEDeviceInfo;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCEExecutors;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCEKV;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCELog;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCENetwork;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCENetworkListener;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCENetworkStateListener;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCEPersonalize;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCEVersionInfo;
import com.tencent.qqlive.modules.vb.jce.impl.VBJCEHeaderConfig;
import com.tencent.qqlive.modules.vb.jce.impl.VBJCEInitConfig;
import com.tencent.qqlive.modules.vb.jce.impl.VBJCEInitTask;
import com.tencent.qqlive.modules.vb.jce.impl.VBJCENetworkRequest;
import com.tencent.qqlive.modules.vb.jce.impl.VBJCETabConfig;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoDeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoVersionInfo;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.unicmd.service.IVBUniCmdService;
import com.tencent.raft.raftframework.RAFT;

import java.util.Map;

public class VBJCEServiceInitTask {

    /**
     * Kept in a static field for the life of the process, so the registered login-info listener
     * stays reachable.
     */
    private static OnValueChangeListener mOnLoginInfoChangeListener;
    /**
     * Volatile so the unsynchronised check in ensureInit sees the value written inside the
     * synchronized init. It is set only after VBJCEInitTask.init returns, so an exception there
     * leaves it false and a later call tries again.
     */
    private static volatile boolean sIsInit = false;

    private static IVBJCEDeviceInfo createDeviceInfoImpl() {
        // The platform device-info object is fetched once here; each getter below forwards to it
        // on every call instead of storing a value.
        IVBPlatformInfoDeviceInfo deviceInfoImpl = RAFT.get(IVBPlatformInfoService.class).getDeviceInfo();
        return new IVBJCEDeviceInfo() {
            @Override
            public int getDensityDpi() {
                return deviceInfoImpl.getDensityDpi();
            }

            @Override
            public String getDeviceId() {
                return deviceInfoImpl.getDeviceId();
            }

            @Override
            public String getDeviceModel() {
                return deviceInfoImpl.getDeviceModel();
            }

            @Override
            public int getDeviceType() {
                return deviceInfoImpl.getDeviceType();
            }

            @Override
            public String getIMEI() {
                return deviceInfoImpl.getIMEI();
            }

            @Override
            public String getIMSI() {
                return deviceInfoImpl.getIMSI();
            }

            @Override
            public int getScreenHeight() {
                return deviceInfoImpl.getScreenHeight();
            }

            @Override
            public int getScreenWidth() {
                return deviceInfoImpl.getScreenWidth();
            }
        };
    }

    private static IVBJCEExecutors createExecutors() {
        final IVBThreadService threadService  = RAFT.get(IVBThreadService.class);
        return new IVBJCEExecutors() {
            @Override
            public void execute(Runnable command) {
                // Every command handed to the JCE executor runs as an IO task on the shared thread
                // service.
                threadService.execIOTask(command);
            }
        };
    }

    private static IVBJCEKV createKVImpl() {
        final IVBKVService kvService = RAFT.get(IVBKVService.class);
        return new IVBJCEKV() {
            @Override
            public <T> T getObjSync(String key, Class<T> clazz) {
                return kvService.getObjSync(key, clazz);
            }
        };
    }

    private static IVBJCELog createLogImpl() {
        final IVBLogService logService = RAFT.get(IVBLogService.class);
        return new IVBJCELog() {
            @Override
            public void d(String tag, String msg) {
                logService.d(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                logService.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                logService.i(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable e) {
                logService.e(tag, msg, e);
            }
        };
    }

    private static IVBJCENetwork createNetworkImpl() {
        final IVBNetworkService networkService = RAFT.get(IVBNetworkService.class);
        final IVBUniCmdService uniCmdService = RAFT.get(IVBUniCmdService.class);

        return new IVBJCENetwork() {
            // Holds the most recent wrapper created by registerNetworkStateListener; each call
            // replaces it.
            private IVBNetworkStateListener vbNetworkStateListener;

            @Override
            public void cancel(int seqNum) {
                networkService.cancel(seqNum);
            }

            @Override
            public int getAutoIncrementId() {
                return networkService.getAutoIncrementId();
            }

            @Override
            public String getClientV4Ip() {
                return networkService.getClientV4Ip();
            }

            @Override
            public void registerNetworkStateListener(final IVBJCENetworkStateListener listener) {
                // A null listener is ignored, so nothing is registered with the network service.
                if (listener == null) {
                    return;
                }
                vbNetworkStateListener = new IVBNetworkStateListener() {
                    @Override
                    public void onNetworkStateChange(VBNetworkState state) {
                        // Converts the platform network state into the JCE form before passing it
                        // on.
                        listener.onNetworkStateChange(VBJCENetworkConvertUtil.convertVBNetworkState(state));
                    }
                };
                networkService.registerNetworkStateListener(vbNetworkStateListener);
            }

            @Override
            public void sendRequest(VBJCENetworkRequest request, IVBJCENetworkListener listener, Map<String, String> extra) {
                // The route is chosen on each request, so changing the tab switch affects the next
                // send. When it is enabled, the request and extra map go through the
                // unified-command service; otherwise the request goes to the network service with
                // extra passed alongside.
                if (VBJCETabConfig.enableUniCmd()) {
                    uniCmdService.sendCmdRequest(VBJCEUniCmdConvertUtil.convertRequest(request, extra),
                            VBJCEUniCmdConvertUtil.convertCallback(listener));
                } else {
                    networkService.sendRequest(VBJCENetworkConvertUtil.convertNetworkRequest(request),
                            VBJCENetworkConvertUtil.convertNetworkListener(listener), extra);
                }
            }
        };
    }

    private static IVBJCEPersonalize createPersonalizeImpl() {
        final IVBPersonalizeService personalizeService = RAFT.get(IVBPersonalizeService.class);
        return new IVBJCEPersonalize() {

            @Override
            public VBBucketInfo getBucketInfo() {
                return personalizeService.getBucketInfo();
            }
        };
    }

    private static IVBJCEVersionInfo createVersionInfoImpl() {
        // Like device info, the version-info object is looked up once and queried on each call.
        final IVBPlatformInfoVersionInfo versionInfoImpl = RAFT.get(IVBPlatformInfoService.class).getVersionInfo();
        return new IVBJCEVersionInfo() {
            @Override
            public int getAppId() {
                return versionInfoImpl.getAppId();
            }

            @Override
            public int getChannelId() {
                return versionInfoImpl.getChannelId();
            }

            @Override
            public String getPlatformVersion() {
                return versionInfoImpl.getPlatformVersion();
            }

            @Override
            public int getVersionCode() {
                return versionInfoImpl.getVersionCode();
            }

            @Override
            public String getVersionName() {
                return versionInfoImpl.getVersionName();
            }
        };
    }

    public static boolean ensureInit() {
        // Fast path without locking: after the first init this returns false and does no RAFT
        // lookup.
        if (sIsInit) {
            return false;
        }

        // An app may register an IVBJCEInitConfig with RAFT to supply its own config; if there is
        // none, or it yields null, init builds a default one. True is returned whenever the check
        // above saw no init, even if a concurrent caller finished first and init then returned
        // early.
        IVBJCEInitConfig initConfig = RAFT.get(IVBJCEInitConfig.class);
        init(initConfig != null ? initConfig.getJCEInitConfig() : null);
        return true;
    }

    public static void init() {
        // Same as init with a null config, so the defaults from VBJCEInitConfig.Builder are used.
        init(null);
    }

    private static void registerKVIdOnChangeListener() {
        IVBKVService kvService = RAFT.get(IVBKVService.class);
        // 初始化 VBWrapperLoginService info
        Map loginInfoMap = kvService.getObjSync("vb_wrapperloginservice_atomicinfo", Map.class);
        VBJCEHeaderConfig.setLoginInfoMap(loginInfoMap);

        mOnLoginInfoChangeListener = new OnValueChangeListener("vb_wrapperloginservice_atomicinfo") {
            @Override
            public void onValueUpdateSuccess() {
                super.onValueUpdateSuccess();
                // updateValue is the new value delivered by OnValueChangeListener. It is cast to
                // Map and handed to the header config just as the initial value was.
                Map valueMap = (Map) updateValue;
                VBJCEHeaderConfig.setLoginInfoMap(valueMap);
            }
        };

        kvService.registerListener(mOnLoginInfoChangeListener);
    }

    public static synchronized void init(VBJCEInitConfig initConfig) {

        // Rechecked under the class lock so that two threads passing ensureInit's check together
        // set up only once.
        if (sIsInit) {
            return;
        }

        if (initConfig == null) {
            // A caller may pass null; an empty builder then provides the default config.
            initConfig = new VBJCEInitConfig.Builder().build();
        }

        // These adapters are set on every config, including one passed in by the caller.
        initConfig.setLogImpl(createLogImpl());
        initConfig.setKVImpl(createKVImpl());
        initConfig.setNetworkImpl(createNetworkImpl());
        initConfig.setDeviceInfoImpl(createDeviceInfoImpl());
        initConfig.setVersionInfoImpl(createVersionInfoImpl());
        initConfig.setPersonalizeImpl(createPersonalizeImpl());
        initConfig.setExecutorsImpl(createExecutors());

        // 注册 login info kvId 变化监听
        registerKVIdOnChangeListener();
        VBJCEInitTask.init(initConfig);

        // Set last so the flag only reports a fully completed setup.
        sIsInit = true;
    }
}
