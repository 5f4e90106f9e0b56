/*
 * Builds the adapters that PbServiceCore needs from framework services, then starts the core.
 * initialize fills a PbConfig with a logger, a network handler, and location, device, version and
 * personalize providers. When no config is given it first creates an empty one. Each provider is a
 * thin anonymous wrapper around a service looked up from RAApplicationContext when the wrapper is
 * built. Before the config reaches PbServiceCore, RequestHeaderFactory is seeded with the stored
 * device id, user id and login info. KV listeners are then registered so that later changes to
 * those keys reach the same shared factory. The three listeners are held in static fields.
 */
package com.tencent.qqlive.modules.vb.pb.service;

import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.location.service.IVBLocationService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.networkservice.export.NacConfig;
import com.tencent.qqlive.modules.vb.networkservice.export.NetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.RequestPacket;
import com.tencent.qqlive.modules.vb.networkservice.export.ResultCallback;
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlive.modules.vb.pb.impl.DeviceInfoProvider;
import com.tencent.qqlive.modules.vb.pb.impl.PbEnvInfo;
import com.tencent.qqlive.modules.vb.pb.impl.PbConfig;
import com.tencent.qqlive.modules.vb.pb.impl.PbLocationProvider;
import com.tencent.qqlive.modules.vb.pb.impl.PbLogger;
import com.tencent.qqlive.modules.vb.pb.impl.PbPersonalizeInfo;
import com.tencent.qqlive.modules.vb.pb.impl.PbRequestHandler;
import com.tencent.qqlive.modules.vb.pb.impl.PbServiceCore;
import com.tencent.qqlive.modules.vb.pb.impl.RequestHeaderFactory;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;
import com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService;
import com.tencent.qqlive.modules.vb.platforminfo.core.DeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.core.VersionInfo;
import com.tencent.qqlive.modules.vb.platforminfo.service.VBPlatformInfoService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.List;
import java.util.Map;

/**
 * Pb请求服务初始化器
 */
public class PbServiceInitializer {


    //region private field

    private static KVListener guidListener;
    private static KVListener omgidListener;
    private static KVListener loginInfoListener;

    //endregion

    //region public method
    public static synchronized void initialize(PbConfig config) {
        // A null config is replaced by one built with no options, so the setters below always act
        // on a real object. The method is synchronized on the class, so concurrent initializations
        // run one after another.
        if (config == null) {
            config = PbConfig.Builder.create().build();
        }

        // The providers below are set on the config whether it came from the caller or from the
        // default builder.
        config.setLogger(createLogProvider());

        //Nb请求处理器，负责网络请求发送接口
        config.setNetworkService(createNetworkProvider());

        //位置信息提供者，负责提供当前APP位置信息
        config.setLocationProvider(createLocationProvider());

        //DeviceInfo信息提供者，负责提供设备信息相关
        config.setDeviceProvider(createDeviceInfoProvider());

        //版本信息提供者，负责提供APP版本信息相关
        config.setVersionProvider(createVersionInfoProvider());

        //个性化信息提供者，负责提供APP个性化信息相关
        config.setPersonalizeProvider(createPersonalizeProvider());

        //注册监听器
        registerKvListeners();

        // Core initialization runs last. By then every provider is set on the config and
        // RequestHeaderFactory already holds the stored ids and login info, so the core starts
        // with a complete config and filled headers.
        PbServiceCore.initialize(config);
    }

    //region Private Method

    private static void registerKvListeners() {
        // The KV service is looked up once and shared by the three seed reads and listener
        // registrations below.
        final IVBKVService kvService = RAApplicationContext.getInstance().getService(IVBKVService.class);

        // Each key's current value is read before its listener is registered, so the header is
        // filled even if the key never changes. A missing id is read as an empty string, not null.
        RequestHeaderFactory.setDeviceId(kvService.getString("vb_id_guid",""));
        guidListener = new KVListener("vb_id_guid") {
            @Override
            public void onChanged() {
                super.onChanged();
                // After the base onChanged runs, the listener's value field is cast to String and
                // becomes the new device id. A non-String value would throw ClassCastException
                // here.
                RequestHeaderFactory.setDeviceId((String)value);
            }
        };
        kvService.registerListener(guidListener);

        // Same read-then-listen pattern as the guid, feeding the user id from vb_id_omgid, with an
        // empty string default.
        RequestHeaderFactory.setUserId(kvService.getString("vb_id_omgid",""));
        omgidListener = new KVListener("vb_id_omgid") {
            @Override
            public void onChanged() {
                super.onChanged();
                RequestHeaderFactory.setUserId((String)value);
            }
        };
        kvService.registerListener(omgidListener);

        // Login info is read synchronously as a raw Map. Unlike the two ids, no default value is
        // passed for this key.
        RequestHeaderFactory.setLoginInfo(kvService.getObjSync("vb_wrapperloginservice_atomicinfo",Map.class));
        loginInfoListener = new KVListener("vb_wrapperloginservice_atomicinfo") {
            @Override
            public void onChanged() {
                super.onChanged();
                // Each change replaces the whole login map in RequestHeaderFactory with the
                // listener's value, cast unchecked to Map.
                RequestHeaderFactory.setLoginInfo((Map)value);
            }
        };
        kvService.registerListener(loginInfoListener);

    }

    private static PbLogger createLogProvider() {
        // The log service is captured once. Each PbLogger method forwards tag and content to one
        // of its level methods, and the throwable variant also passes the exception on.
        final IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        return new PbLogger() {
            @Override
            public void logInfo(String tag, String content) {
                logService.d(tag, content);
            }

            @Override
            public void logDebug(String tag, String content) {
                logService.i(tag, content);
            }

            @Override
            public void logWarn(String tag, String content) {
                logService.e(tag, content);
            }

            @Override
            public void logErrorWithThrowable(String tag, String content, Throwable tr) {
                logService.e(tag, content, tr);
            }
        };
    }

    //获取网络请求提供者
    private static PbRequestHandler createNetworkProvider() {
        // Every PbRequestHandler method is a one-line delegation to this single network service
        // instance. The wrapper itself keeps no state.
        final IVBNetworkService networkService = RAApplicationContext.getInstance().getService(IVBNetworkService.class);
        return new PbRequestHandler() {
            @Override
            public void cancelRequest(int requestId) {
                networkService.cancel(requestId);
            }

            @Override
            public void setReport(NetworkStateListener networkStateListener) {
                networkService.registerNetworkStateListener(networkStateListener);
            }

            @Override
            public void cancelAll() {
                networkService.startMonitor();
            }

            @Override
            public void updateNacList(Map<String, NacConfig> map) {
                networkService.setNacList(map);
            }

            @Override
            public String getDomain() {
                return networkService.getDomain();
            }

            @Override
            public void sendRequest(RequestPacket requestPacket, ResultCallback resultCallback, Map<String, Object> properties) {
                // Packet, callback and extra properties are passed through unchanged. The outcome
                // reaches the caller only through resultCallback.
                networkService.sendRequest(requestPacket, resultCallback, properties);
            }

            @Override
            public String getClientIp() {
                return networkService.getClientV4Ip();
            }

            @Override
            public int getTimeout() {
                return networkService.getOperatorType();
            }

            @Override
            public void setOption(String domain, boolean useNac) {
                networkService.setDomain(domain, useNac);
            }

            @Override
            public void setDomain(String domain) {
                networkService.setClientV4Ip(domain);
            }
        };
    }

    //获取位置信息提供者
    private static PbLocationProvider createLocationProvider() {
        // Unlike the device and version providers, getLocation asks the service on every call, so
        // each call sees whatever the service holds at that moment.
        final IVBLocationService locationService = RAApplicationContext.getInstance().getService(IVBLocationService.class);
        return new PbLocationProvider() {
            @Override
            public LocationInfo2 getLocation() {
                return locationService.getLocationInfo();
            }
        };
    }

    //获取DeviceInfo信息的提供者
    private static DeviceInfoProvider createDeviceInfoProvider() {
        // The DeviceInfo object is fetched once at initialization and every getter reads from
        // that same instance.
        final DeviceInfo deviceInfo = RAApplicationContext.getInstance().getService(VBPlatformInfoService.class).getDeviceInfo();
        return new DeviceInfoProvider() {
            @Override
            public int getOsType() {
                return deviceInfo.getOsType();
            }

            @Override
            public int getScreenType() {
                return deviceInfo.getScreenType();
            }

            @Override
            public String getBrand() {
                return deviceInfo.getBrand();
            }

            @Override
            public String getModel() {
                return deviceInfo.getModel();
            }

            @Override
            public int getDeviceType() {
                return deviceInfo.getDeviceType();
            }

            @Override
            public String getImei() {
                return deviceInfo.getImei();
            }

            @Override
            public String getMac() {
                return deviceInfo.getMac();
            }

            @Override
            public String getOsVersion() {
                return deviceInfo.getOsVersion();
            }

            @Override
            public int getScreenWidth() {
                return deviceInfo.getScreenWidth();
            }

            @Override
            public int getScreenHeight() {
                return deviceInfo.getScreenHeight();
            }

            @Override
            public int getDpi() {
                return deviceInfo.getDpi();
            }
        };
    }

    //获取版本信息提供者
    private static PbEnvInfo createVersionInfoProvider() {
        // The VersionInfo object is fetched once at initialization and every getter reads from
        // that same instance.
        final VersionInfo versionInfo = RAApplicationContext.getInstance().getService(VBPlatformInfoService.class).getVersionInfo();
        return new PbEnvInfo() {
            @Override
            public String getVersionName() {
                return versionInfo.getVersionName();
            }

            @Override
            public int getVersionCode() {
                return versionInfo.getVersionCode();
            }

            @Override
            public int getPlatformId() {
                return versionInfo.getPlatformId();
            }

            @Override
            public String getPlatformVersion() {
                return versionInfo.getPlatformVersion();
            }

            @Override
            public int getAppId() {
                return versionInfo.getAppId();
            }

            @Override
            public int getChannelId() {
                return versionInfo.getChannelId();
            }
        };
    }

    //获取个性化提供者
    private static PbPersonalizeInfo createPersonalizeProvider() {
        // Personalize data is read from the service on every getter call, not cached, so bucket,
        // flag, portrait and user status values can differ between requests.
        final IVBPersonalizeService personalizeService = RAApplicationContext.getInstance().getService(IVBPersonalizeService.class);

        return new PbPersonalizeInfo() {
            @Override
            public VBBucketInfo getBucketInfo() {
                return personalizeService.getBucketInfo();
            }

            @Override
            public VBFlagInfo getFlagInfo() {
                return personalizeService.getFlagInfo();
            }

            @Override
            public List<VBPortraitInfo> getPortraitInfos() {
                // The portrait getter maps to the service's getPortraitInfoList and returns that
                // list as is.
                return personalizeService.getPortraitInfoList();
            }

            @Override
            public VBUserStatusInfo getUserStatusInfo() {
                return personalizeService.getUserStatusInfo();
            }
        };
    }
}
