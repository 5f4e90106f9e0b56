/*
 * Turns each finished PB request's statistics into one flat map of string fields and sends it as a
 * video_jcerequest_event stat report. onReport drops null stats, reports from processes other than
 * the main and services ones, and calls made before login is initialized. It then looks up the
 * network and platform-info services and caches them, fills app, device and network fields from
 * those and from BusinessConfig, copies the request's timings, sizes and codes under fixed report
 * keys, and hands the map to StatReporter.
 */
package com.tencent.videolite.android.network;

import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlive.modules.vb.pb.impl.PbReportListener;
import com.tencent.qqlive.modules.vb.pb.export.RequestStat;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoDeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoVersionInfo;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.qqlive.utils.APN;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.basicapi.net.NetworkState;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.HashMap;
import java.util.Map;

public class RequestEventReporter implements PbReportListener {

    /**
     * Cached by the first accepted report and reused afterwards; each is fetched only while it is
     * still null.
     */
    private IVBNetworkService networkService;
    private IVBPlatformInfoService platformInfoService;
    private IVBPlatformInfoVersionInfo versionInfo;
    private IVBPlatformInfoDeviceInfo deviceInfo;

    @Override
    public void onReport(RequestStat requestStat) {
        if (requestStat == null) {
            LogUtil.warn("LiteNetworkReport", "report info is null");
            return;
        }
        // 仅在主进程或服务进程上报
        if (!ProcessUtil.isMainProcess() && !ProcessUtil.isServicesProcess()) {
            return;
        }
        // Reports that arrive before LoginHolder is initialized are dropped, not queued.
        if(!LoginHolder.isInitialized())
            return;
        Map<String, String> params = new HashMap<String, String>(64);
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        // 拿到底层实时的网络对象
        if (networkService == null) {
            networkService = RAApplicationContext.getInstance().getService(IVBNetworkService.class);
        }
        // 拿到ivb平台的信息
        if (platformInfoService == null) {
            platformInfoService = RAApplicationContext.getInstance().getService(IVBPlatformInfoService.class);
        }
        if (versionInfo == null) {
            versionInfo = platformInfoService.getVersionInfo();
        }
        if (deviceInfo == null) {
            deviceInfo = platformInfoService.getDeviceInfo();
        }
        // With no BusinessConfig registered, every field taken from it is sent as an empty string
        // instead of failing; appending "" turns numbers into decimal text.
        params.put("iAppid",businessConfig==null?"":businessConfig.getAppIdNumber()+"");//appid
        params.put("iAccCmd",businessConfig==null?"":requestStat.getServiceId()+"");//acccmd
        params.put("iSrvCmd",businessConfig==null?"":requestStat.getServiceId()+"");//srvcmd
        params.put("fSampleRate","1");//抽样率
        params.put("sGuid",businessConfig==null? "":businessConfig.getGuid());//手机终端唯一id
        params.put("omgid",businessConfig==null?"":businessConfig.getOmgId());
        params.put("av",AppUtils.getRawVersionName());//app版本
        APN apn = AppNetworkUtils.getApn();
        // A missing APN sends APN.UNKNOWN in text form; otherwise the APN's int value is sent, so
        // 1 becomes "1".
        params.put("iNet",apn==null? APN.UNKNOWN +"":(int) apn.getIntValue()+"");//网络
        NetworkState networkState = AppNetworkUtils.getNetworkState();
        // Holds the carrier name that NetworkInitializer writes into the shared network state.
        params.put("iOper",networkState==null?"":networkState.operator);//运行商
        params.put("iChannelId",businessConfig==null?"":businessConfig.getChannelIdValue()+"");//渠道id

        IVBPlatformInfoDeviceInfo deviceInfo2 = deviceInfo;
        params.put("sIMSI",deviceInfo2==null?"":deviceInfo2.getIMSI());//imsi
        IVBPlatformInfoDeviceInfo info = deviceInfo;
        params.put("sIMEI",info==null?"":info.getIMEI());//imei
        IVBPlatformInfoVersionInfo info1 = versionInfo;
        params.put("sDevice",info1==null?"":info1.getPlatformVersion());//device
        params.put("sOs","Android");
        IVBPlatformInfoDeviceInfo deviceInfo1 = deviceInfo;
        // Missing device info reports the screen as 0*0; a 1080 by 2340 screen is sent as
        // 1080*2340.
        int width = deviceInfo1==null?0:deviceInfo1.getScreenWidth();
        IVBPlatformInfoDeviceInfo info2 = deviceInfo;
        int height = info2==null?0:info2.getScreenHeight();
        params.put("sScreen",width+"*"+height);//screen
        params.put("iPlatform",businessConfig==null?"":businessConfig.getPlatformId()+"");//platform

        // The request fields below are copied from RequestStat under these keys exactly as paired
        // here. Concatenation turns a null object into the text null, while sHost and sServerIp
        // are put as they are.
        params.put("iTotalTime",requestStat.getRequestId()+"");
        params.put("sPackageHeaderTime",requestStat.getStartTime()+"");
        params.put("sPackagePBFrameTime",requestStat.getConnectTime()+"");
        params.put("sPackageQmfFrameTime",requestStat.getSendTime()+"");
        params.put("sPackageTime",requestStat.getRecvTime()+"");
        params.put("sUnpackageQmfFrameTime",requestStat.getTotalCost()+"");
        params.put("sUnpackagePBFrameTime",requestStat.getEndTime()+"");
        params.put("sUnpackageHeaderTime",requestStat.getFirstByteTime()+"");
        params.put("sUnpackageTime",requestStat.getRetryTime()+"");
        params.put("iCallee",requestStat.getDomain()+"");
        params.put("iFunc",requestStat.getNetworkType()+"");
        params.put("iUnpackageErrorCode",requestStat.getHttpCode()+"");
        params.put("iSLongLinkRequest","0");
        params.put("sLatitude",requestStat.getLatitude()+"");
        params.put("sLongitude",requestStat.getLongitude()+"");
        params.put("sNetworkTime",requestStat.getServiceId()+"");
        params.put("iStateMachineState",requestStat.getRequestUrl()+"");
        params.put("iTransportTime",requestStat.getQueueTime()+"");
        params.put("iTransportQueueUpTime",requestStat.getReadCost()+"");
        params.put("sHttpVersion",requestStat.getExtraInfo()+"");
        params.put("sHost",requestStat.getTraceId());
        params.put("sServerIp",requestStat.getClientV6Ip());
        params.put("iSeq",requestStat.getErrorCode()+"");
        params.put("iRetCode",requestStat.getRedirectCount()+"");
        params.put("iSendPacketLen",requestStat.getRequestSize()+"");
        params.put("iPacketLen",requestStat.getResponseSize()+"");

        params.put("iCTime",requestStat.getConnectCost()+"");
        params.put("iSTime",requestStat.getTlsCost()+"");
        params.put("iDtime",requestStat.getWaitCost()+"");
        params.put("iDNSTime",requestStat.getDnsCost()+"");
        params.put("iSSLTime",requestStat.getSslCost()+"");
        // The client address that refreshClientInfo set on the network service through
        // setClientV6Ip.
        params.put("UserIPV6",networkService.getClientV6Ip());
        params.put("TransPro","TCP");//TCP
        params.put("iNACState",requestStat.getPriority()+"");
        params.put("NetFrame","pbservice");
        // AppPro is HTTPS when the stat says the result came from cache, and HTTP otherwise.
        params.put("AppPro",requestStat.isFromCache()?"HTTPS":"HTTP");
        params.put("iRetry",requestStat.getReadCost()+"");
        // Every field goes out under one event name, one report per request.
        StatReporter.report("video_jcerequest_event", params);
    }
}
