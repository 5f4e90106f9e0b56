/*
 * Wires the protobuf request module to the app's shared services. Each dependency the init config
 * leaves empty (log, key-value store, network, device and version info, personalization, login
 * info, executors) gets an adapter that forwards calls to a service looked up through RAFT. doInit
 * fills these slots in a fixed order, seeds and tracks the header login map from the key-value
 * store, then passes the finished config to VBPBInitTask.init. The init entry points are
 * synchronized and share a volatile flag, so the setup runs at most once per process; ensureInit
 * can also fetch a config from an IVBPBInitConfig service.
 */
package com.tencent.qqlive.modules.vb.pb.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBDeviceInfo;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBExecutors;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBKV;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBLog;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBLoginInfo;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetwork;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkStateListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBPersonalize;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBVersionInfo;
import com.tencent.qqlive.modules.vb.pb.impl.SystemUtil;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBBucketInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBFlagInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBHeaderConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitTask;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBPortraitInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBReportManager;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBTabConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBUserStatusInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;
import com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoDeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoVersionInfo;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.unicmd.service.IVBUniCmdService;
import com.tencent.qqlive.protocol.vb.pb.LoginToken;
import com.tencent.raft.raftframework.RAFT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Static-only holder of the init logic; no instances are created by the code shown.
 */
public class VBPBServiceInitTask {
    private static final String THREAD_POOL_NAME = "VBPBService";
    /**
     * Default pool size is twice the processor count plus one, for example 8 processors give 17
     * threads.
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    /**
     * Volatile so the unsynchronized read in ensureInit sees the value written inside the
     * synchronized init.
     */
    private static volatile boolean sIsInit = false;
    /**
     * Kept in a static field so the login-info listener stays reachable for the life of the
     * process after registerKVIdOnChangeListener creates it.
     */
    private static OnValueChangeListener mOnLoginInfoChangeListener;

    /**
     * Normalizes the tuning numbers and builds the pool. A negative core size falls back to
     * CORE_POOL_SIZE, but zero is kept. A max size of zero or less falls back to CORE_POOL_SIZE. A
     * negative keep-alive becomes 60 seconds. For example, with core -1, max 0 and keep-alive -5
     * on 8 processors, the values become 17, 17 and 60.
     */
    @NonNull
    private static IVBPBExecutors createCustomizeExecutors(int policyType, int corePoolSize, int maxPoolSize, int keepAliveTimeSeconds, boolean allowCoreThreadTimeout) {
        corePoolSize = corePoolSize < 0 ? CORE_POOL_SIZE : corePoolSize;
        maxPoolSize = maxPoolSize <= 0 ? CORE_POOL_SIZE : maxPoolSize;
        // When the configured max is below the core size, only the core size is reset, to
        // CORE_POOL_SIZE. For example, core 6 with max 4 becomes core 17 on an 8-processor device.
        if (maxPoolSize < corePoolSize) {
            corePoolSize = CORE_POOL_SIZE;
        }
        keepAliveTimeSeconds = keepAliveTimeSeconds < 0 ? 60 : keepAliveTimeSeconds;

        ExecutorService executorService;
        // Policy 3 ignores every size setting and uses a cached pool, so the reported thread limit
        // is Integer.MAX_VALUE. Any other policy value that reaches this method builds a pool from
        // the normalized numbers.
        if (policyType == 3) {
            executorService = RAFT.get(IVBThreadService.class).newCacheThreadPool(THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
            VBPBReportManager.getInstance().setAllowMaxThreadCount(Integer.MAX_VALUE);
        } else {
            executorService = VBPBInitTask.createCustomizeExecutors(corePoolSize, maxPoolSize, keepAliveTimeSeconds, allowCoreThreadTimeout);
        }
        // The module sees only execute, so the concrete pool type stays hidden behind this
        // wrapper.
        return new IVBPBExecutors() {
            @Override
            public void execute(Runnable command) {
                executorService.execute(command);
            }
        };
    }

    /**
     * The platform device-info object is fetched once, when the adapter is built, and every getter
     * below delegates to it directly.
     */
    private static IVBPBDeviceInfo createDeviceInfoImpl() {
        final IVBPlatformInfoDeviceInfo deviceInfoImpl = RAFT.get(IVBPlatformInfoService.class).getDeviceInfo();
        return new IVBPBDeviceInfo() {
            @Override
            public int getCurrentWindowUiSizeByUiSizeType() {
                return deviceInfoImpl.getCurrentWindowUiSizeByUiSizeType();
            }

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
            public String getManufacturer() {
                return deviceInfoImpl.getManufacturer();
            }

            @Override
            public int getMaxUiSizeByUiSizeType() {
                return deviceInfoImpl.getMaxUiSizeByUiSizeType();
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

    /**
     * Picks the request thread pool from the tab config. A tuned pool is used only when that
     * config is a non-empty JSONObject and the CPU is 64-bit. Anything else, such as a missing
     * config, a non-JSON value or a 32-bit device, gets a fixed pool of CORE_POOL_SIZE threads.
     */
    private static IVBPBExecutors createExecutors() {
        Object o = VBPBTabConfig.getThreadPoolConfig();
        JSONObject config = null;
        if (o instanceof JSONObject) {
            config = (JSONObject) o;
        }

        ExecutorService executorService;
        if (config != null && config.length() > 0 && SystemUtil.is64bitCPU()) {
            // Defaults apply per key. Note that keepAliveTimeSeconds defaults to 10 here, while
            // createCustomizeExecutors only substitutes 60 for negative values.
            int policyType = config.optInt("policyType", 1);
            boolean enableStatAverageSpendTime = config.optBoolean("enableStatAverageSpendTime", false);
            int corePoolSize = config.optInt("corePoolSize", CORE_POOL_SIZE);
            int maxPoolSize = config.optInt("maxPoolSize", CORE_POOL_SIZE);
            int keepAliveTimeSeconds = config.optInt("keepAliveTimeSeconds", 10);
            boolean allowCoreThreadTimeout = config.optBoolean("allowCoreThreadTimeout", false);
            // The stats flag and policy type are recorded in the report manager before the pool is
            // built, whichever branch follows.
            VBPBReportManager.getInstance().setEnableStatAverageSpendTime(enableStatAverageSpendTime);
            VBPBReportManager.getInstance().setThreadPoolPolicyType(policyType);

            switch (policyType) {
                // Policy 1 ignores the configured sizes and always uses CORE_POOL_SIZE fixed
                // threads.
                case 1:
                    VBPBReportManager.getInstance().setAllowMaxThreadCount(CORE_POOL_SIZE);
                    executorService = RAFT.get(IVBThreadService.class).newFixedThreadPool(CORE_POOL_SIZE, THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
                    break;
                // Policy 2 passes corePoolSize straight to the fixed pool. Unlike the default
                // branch, it applies no normalization to it.
                case 2:
                    VBPBReportManager.getInstance().setAllowMaxThreadCount(corePoolSize);
                    executorService = RAFT.get(IVBThreadService.class).newFixedThreadPool(corePoolSize, THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
                    break;
                // Every other policy value, including 3 and unlisted ones such as 0 or 4, returns
                // the wrapper built by createCustomizeExecutors, which also sets the reported
                // thread limit.
                default:
                    return createCustomizeExecutors(policyType, corePoolSize, maxPoolSize, keepAliveTimeSeconds, allowCoreThreadTimeout);
            }
        } else {
            // The fallback matches policy 1: CORE_POOL_SIZE fixed threads, with the same reported
            // limit.
            VBPBReportManager.getInstance().setAllowMaxThreadCount(CORE_POOL_SIZE);
            executorService = RAFT.get(IVBThreadService.class).newFixedThreadPool(CORE_POOL_SIZE, THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
        }
        // executorService is assigned exactly once on each path that reaches here, which lets the
        // anonymous class capture it.
        return new IVBPBExecutors() {
            @Override
            public void execute(Runnable command) {
                executorService.execute(command);
            }
        };
    }

    /**
     * The KV service is resolved once. registerValueChangeListener maps to the service's
     * registerListener, and the two put overloads forward to the matching service methods.
     */
    private static IVBPBKV createKVImpl() {
        final IVBKVService kvService = RAFT.get(IVBKVService.class);
        return new IVBPBKV() {
            @Override
            public <T> T getObjSync(String key, Class<T> clazz) {
                return kvService.getObjSync(key, clazz);
            }

            @Override
            public String getString(String key, String defValue) {
                return kvService.getString(key, defValue);
            }

            @Override
            public void put(String key, byte[] bytes, boolean needCrypt) {
                kvService.put(key, bytes, needCrypt);
            }

            @Override
            public void registerValueChangeListener(OnValueChangeListener listener) {
                kvService.registerListener(listener);
            }

            @Override
            public void put(@NonNull String key, String value) {
                kvService.put(key, value);
            }
        };
    }

    /**
     * Each log level forwards to the same-named method of the log service resolved when the
     * adapter is built.
     */
    private static IVBPBLog createLogImpl() {
        final IVBLogService logService = RAFT.get(IVBLogService.class);
        return new IVBPBLog() {
            @Override
            public void d(String tag, String message) {
                logService.d(tag, message);
            }

            @Override
            public void e(String tag, String message) {
                logService.e(tag, message);
            }

            @Override
            public void i(String tag, String message) {
                logService.i(tag, message);
            }

            @Override
            public void e(String tag, String message, Throwable tr) {
                logService.e(tag, message, tr);
            }
        };
    }

    /**
     * Reports that the default login token is enabled and supplies no token list, returning null
     * from getLoginToken.
     */
    private static IVBPBLoginInfo createLoginInfoImpl() {
        return new IVBPBLoginInfo() {
            @Override
            public boolean enableDefaultLoginToken() {
                return true;
            }

            @Override
            public List<LoginToken> getLoginToken() {
                return null;
            }
        };
    }

    /**
     * Unlike the other adapters, this one looks up IVBNetworkService through RAFT on every call
     * instead of capturing it once.
     */
    private static IVBPBNetwork createNetworkImpl() {
        return new IVBPBNetwork() {
            // Holds the most recent wrapper built in registerNetworkStateListener; each
            // registration overwrites it.
            private IVBNetworkStateListener vbNetworkStateListener;

            @Override
            public void cancel(int requestId) {
                RAFT.get(IVBNetworkService.class).cancel(requestId);
            }

            @Override
            public int getAutoIncrementId() {
                return RAFT.get(IVBNetworkService.class).getAutoIncrementId();
            }

            @Override
            public String getClientV4Ip() {
                return RAFT.get(IVBNetworkService.class).getClientV4Ip();
            }

            @Override
            public String getDomain() {
                return RAFT.get(IVBNetworkService.class).getServerDomain();
            }

            @Override
            public List<String> getDomainList() {
                return RAFT.get(IVBNetworkService.class).getDomainList();
            }

            @Override
            public int getOperatorType() {
                return RAFT.get(IVBNetworkService.class).getOperatorType();
            }

            @Override
            public void registerFrontBackgroundListener(final IVBPBNetworkFrontBackgroundListener onChangeListener) {
                // A null listener is ignored, so nothing is registered with the network service.
                if (onChangeListener != null) {
                    // Wraps the module's listener so background and foreground events from the
                    // network service reach it unchanged.
                    RAFT.get(IVBNetworkService.class).registerFrontBackgroundListener(new IVBNetworkFrontBackgroundListener() {
                        @Override
                        public void onBackground() {
                            onChangeListener.onBackground();
                        }

                        @Override
                        public void onForeground() {
                            onChangeListener.onForeground();
                        }
                    });
                }
            }

            @Override
            public void registerNetworkStateListener(final IVBPBNetworkStateListener networkStateListener) {
                if (networkStateListener != null) {
                    vbNetworkStateListener = new IVBNetworkStateListener() {
                        @Override
                        public void onNetworkStateChange(VBNetworkState networkState) {
                            // The service's state type is converted to the module's own state type
                            // before it is delivered.
                            networkStateListener.onNetworkStateChange(VBPBNetworkConvertUtil.convertVBNetworkState(networkState));
                        }
                    };
                    RAFT.get(IVBNetworkService.class).registerNetworkStateListener(vbNetworkStateListener);
                }
            }

            @Override
            public void sendRequest(VBPBNetworkRequest request, IVBPBNetworkListener listener, Map<String, String> paramMap) {
                // The tab config switch picks the transport for each request. The uni-cmd path
                // folds paramMap into the converted request. The network path passes paramMap as a
                // separate argument and converts the listener into a network callback.
                if (VBPBTabConfig.getCanUseUniCmd()) {
                    RAFT.get(IVBUniCmdService.class).sendCmdRequest(VBPBUniCmdConvertUtil.convertRequest(request, paramMap), VBPBUniCmdConvertUtil.convertCallback(listener));
                } else {
                    RAFT.get(IVBNetworkService.class).sendRequest(VBPBNetworkConvertUtil.convertNetworkRequest(request), VBPBNetworkConvertUtil.convertNetworkListener(listener), paramMap);
                }
            }

            @Override
            public void setNacList(Map<String, VBPBNetworkNacListInfo> convertMap) {
                // The module's NAC map is converted to the network service's format before it is
                // set.
                RAFT.get(IVBNetworkService.class).setNacList(VBPBNetworkConvertUtil.convertNacList(convertMap));
            }

            @Override
            public void startMonitor() {
                RAFT.get(IVBNetworkService.class).startMonitor();
            }
        };
    }

    /**
     * Each getter copies the personalization service's result into the module's own type. A null
     * result from the service is returned as null rather than as an empty object.
     */
    private static IVBPBPersonalize createPersonalizeImpl() {
        final IVBPersonalizeService personalizeService = RAFT.get(IVBPersonalizeService.class);
        return new IVBPBPersonalize() {
            @Nullable
            @Override
            public VBPBBucketInfo getBucketInfo() {
                VBBucketInfo bucketInfo = personalizeService.getBucketInfo();
                if (bucketInfo == null) {
                    return null;
                }
                VBPBBucketInfo vbpbBucketInfo = new VBPBBucketInfo();
                vbpbBucketInfo.mBucketId = bucketInfo.mBucketId;
                vbpbBucketInfo.mExtra = bucketInfo.mExtra;
                return vbpbBucketInfo;
            }

            @Nullable
            @Override
            public VBPBFlagInfo getFlagInfo() {
                VBFlagInfo flagInfo = personalizeService.getFlagInfo();
                if (flagInfo == null) {
                    return null;
                }
                VBPBFlagInfo vbpbFlagInfo = new VBPBFlagInfo();
                vbpbFlagInfo.mIsChecking = flagInfo.mIsChecking;
                vbpbFlagInfo.mIsDebugEnabled = flagInfo.mIsDebugEnabled;
                return vbpbFlagInfo;
            }

            @Nullable
            @Override
            public List<VBPBPortraitInfo> getPortraitInfoList() {
                List<VBPortraitInfo> portraitInfoList = personalizeService.getPortraitInfoList();
                if (portraitInfoList == null) {
                    return null;
                }
                // A new list is built with one converted entry per source entry. mValueInfoList is
                // assigned by reference, so both objects share that list.
                List<VBPBPortraitInfo> portraitInfos = new ArrayList<>();
                for (VBPortraitInfo portraitInfo : portraitInfoList) {
                    VBPBPortraitInfo vbpbPortraitInfo = new VBPBPortraitInfo();
                    vbpbPortraitInfo.mKey = portraitInfo.mKey;
                    vbpbPortraitInfo.mValueInfoList = portraitInfo.mValueInfoList;
                    portraitInfos.add(vbpbPortraitInfo);
                }
                return portraitInfos;
            }

            @Nullable
            @Override
            public VBPBUserStatusInfo getUserStatusInfo() {
                VBUserStatusInfo userStatusInfo = personalizeService.getUserStatusInfo();
                if (userStatusInfo == null) {
                    return null;
                }
                VBPBUserStatusInfo vbpbUserStatusInfo = new VBPBUserStatusInfo();
                vbpbUserStatusInfo.mExpiredTime = userStatusInfo.mExpiredTime;
                vbpbUserStatusInfo.mIsSpecialZone = userStatusInfo.mIsSpecialZone;
                vbpbUserStatusInfo.mSessionCode = userStatusInfo.mSessionCode;
                vbpbUserStatusInfo.mUserStatusKey = userStatusInfo.mUserStatusKey;
                return vbpbUserStatusInfo;
            }
        };
    }

    /**
     * The platform version-info object is fetched once, and every getter delegates to it.
     */
    private static IVBPBVersionInfo createVersionInfoImpl() {
        final IVBPlatformInfoVersionInfo versionInfoImpl = RAFT.get(IVBPlatformInfoService.class).getVersionInfo();
        return new IVBPBVersionInfo() {
            @Override
            public int getAppId() {
                return versionInfoImpl.getAppId();
            }

            @Override
            public int getChannelId() {
                return versionInfoImpl.getChannelId();
            }

            @Override
            public int getPlatformId() {
                return versionInfoImpl.getPlatformId();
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

    /**
     * Fills each missing dependency with a default adapter, while keeping any implementation the
     * caller already set. The order matters: the tab config must be injected before
     * createExecutors runs, because that method reads the thread pool config from VBPBTabConfig.
     */
    public static void doInit(@Nullable VBPBInitConfig config) {
        if (config == null) {
            // A null config is replaced with a default-built one, so the steps below never see
            // null.
            config = VBPBInitConfig.Builder.newBuilder().build();
        }

        if (config.getLogImpl() == null) {
            config.setLogImpl(createLogImpl());
        }
        if (config.getKVImpl() == null) {
            config.setKVImpl(createKVImpl());
        }
        if (config.getNetworkImpl() == null) {
            config.setNetworkImpl(createNetworkImpl());
        }
        if (config.getDeviceInfoImpl() == null) {
            config.setDeviceInfoImpl(createDeviceInfoImpl());
        }
        if (config.getVersionInfoImpl() == null) {
            config.setVersionInfoImpl(createVersionInfoImpl());
        }
        if (config.getPersonalizeImpl() == null) {
            config.setPersonalizeImpl(createPersonalizeImpl());
        }
        if (config.getLoginInfoImpl() == null) {
            config.setLoginInfoImpl(createLoginInfoImpl());
        }
        injectTabConfigIfNeed(config);
        if (config.getExecutorsImpl() == null) {
            config.setExecutorsImpl(createExecutors());
        }
        // Runs on every doInit call. Repeat calls are prevented only by the sIsInit check in init.
        registerKVIdOnChangeListener();
        VBPBInitTask.init(config);
    }

    /**
     * Returns false when initialization already ran, otherwise true after calling init. If another
     * thread initializes between the flag check and the call, init's synchronized recheck turns
     * this call into a no-op, but it still returns true.
     */
    public static boolean ensureInit() {
        if (sIsInit) {
            return false;
        }
        IVBPBInitConfig vbpbInitConfig = RAFT.get(IVBPBInitConfig.class);
        VBPBInitConfig pbInitConfig = null;
        // When no IVBPBInitConfig service is available, the config stays null and doInit falls
        // back to a default-built one.
        if (vbpbInitConfig != null) {
            pbInitConfig = vbpbInitConfig.getPBInitConfig();
        }
        init(pbInitConfig);
        return true;
    }

    /**
     * Same as init(null): every dependency comes from the default adapters.
     */
    public synchronized static void init() {
        init(null);
    }

    /**
     * A tab config supplied by the caller is installed globally. Without one, VBPBTabConfig keeps
     * whatever implementation it already has.
     */
    private static void injectTabConfigIfNeed(@NonNull VBPBInitConfig config) {
        if (config.getTabConfigImpl() != null) {
            VBPBTabConfig.setTabConfigImpl(config.getTabConfigImpl());
        }
    }

    /**
     * Seeds the header login map with a synchronous read of the stored login-info map. It then
     * registers a listener on the same key, so every successful update replaces the header map
     * with the new value, cast to Map.
     */
    private static void registerKVIdOnChangeListener() {
        IVBKVService vbkvService = RAFT.get(IVBKVService.class);
        Map loginInfoMap = vbkvService.getObjSync("vb_wrapperloginservice_atomicinfo", Map.class);
        VBPBHeaderConfig.setLoginInfoMap(loginInfoMap);
        mOnLoginInfoChangeListener = new OnValueChangeListener("vb_wrapperloginservice_atomicinfo") {
            @Override
            public void onValueUpdateSuccess() {
                // Calls the base implementation first, then reads updateValue as the new map for
                // that key.
                super.onValueUpdateSuccess();
                Map loginInfoMap = (Map) updateValue;
                VBPBHeaderConfig.setLoginInfoMap(loginInfoMap);
            }
        };
        vbkvService.registerListener(mOnLoginInfoChangeListener);
    }

    /**
     * The flag is set only after doInit returns. If doInit throws, sIsInit stays false and the
     * next call tries again; synchronized stops two threads from running doInit at once.
     */
    public synchronized static void init(@Nullable VBPBInitConfig config) {
        if (sIsInit) {
            return;
        }

        doInit(config);
        sIsInit = true;
    }
}
