/*
 * Builds a static table that maps fully qualified service type names to the fully qualified names
 * of generated RAServiceEntry subclasses in com.tencent.raft.transform. The static initializer
 * fills the table once, when the class is first loaded, and this code never changes it afterwards.
 * A lookup takes a type name string and returns a class name string, not a Class object, so
 * turning that name into an entry instance happens elsewhere.
 */
package com.tencent.raft.transform;

import java.util.HashMap;
import java.util.Map;

public class RaftServiceEntryMap {

    /**
     * Because this is a plain HashMap, looking up a name that is not listed returns null.
     * Iteration order follows hashing, not the order of the put calls below.
     */
    public static final Map<String, String> sServicesMap = new HashMap<String, String>();

    static {
        // Each value follows one naming rule: drop the leading com.tencent. from the key, replace
        // the remaining dots with underscores, append Entry, and put the
        // com.tencent.raft.transform package in front. Here
        // com.tencent.dynamicso.service.IDynamicSoService becomes
        // dynamicso_service_IDynamicSoServiceEntry.
        sServicesMap.put("com.tencent.dynamicso.service.IDynamicSoService","com.tencent.raft.transform.dynamicso_service_IDynamicSoServiceEntry");
        sServicesMap.put("com.tencent.ovbu.netprobeservice.service.IVBNetProbeInitConfigGetter","com.tencent.raft.transform.ovbu_netprobeservice_service_IVBNetProbeInitConfigGetterEntry");
        sServicesMap.put("com.tencent.ovbu.netprobeservice.service.IVBNetProbeService","com.tencent.raft.transform.ovbu_netprobeservice_service_IVBNetProbeServiceEntry");
        // The rule copies the package path exactly, so module (singular) here gives
        // qqlive_module_launchtask_ILaunchTaskConfigEntry, while every other qqlive key below goes
        // through modules and gives qqlive_modules_... That entry's getKey returns the same string
        // without the Entry suffix.
        sServicesMap.put("com.tencent.qqlive.module.launchtask.ILaunchTaskConfig","com.tencent.raft.transform.qqlive_module_launchtask_ILaunchTaskConfigEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.apm.service.IVBApmService","com.tencent.raft.transform.qqlive_modules_vb_apm_service_IVBApmServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.appupgrade.export.IVBAppUpgradeConfigProvider","com.tencent.raft.transform.qqlive_modules_vb_appupgrade_export_IVBAppUpgradeConfigProviderEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.appupgrade.export.IVBGraySdkConfig","com.tencent.raft.transform.qqlive_modules_vb_appupgrade_export_IVBGraySdkConfigEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.appupgrade.service.IVBAppUpgradeService","com.tencent.raft.transform.qqlive_modules_vb_appupgrade_service_IVBAppUpgradeServiceEntry");
        // A module's config interface and its service interfaces get separate entries. The
        // domainnameipexchanger export config is here, and its IVBDnsService and
        // IVBDomainNameIPExchanger services follow on the next two lines, each under its own key.
        sServicesMap.put("com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IVBDomainNameIPExchangerInitConfig","com.tencent.raft.transform.qqlive_modules_vb_domainnameipexchanger_export_IVBDomainNameIPExchangerInitConfigEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDnsService","com.tencent.raft.transform.qqlive_modules_vb_domainnameipexchanger_service_IVBDnsServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDomainNameIPExchanger","com.tencent.raft.transform.qqlive_modules_vb_domainnameipexchanger_service_IVBDomainNameIPExchangerEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.impl.service.IVBQUICService","com.tencent.raft.transform.qqlive_modules_vb_impl_service_IVBQUICServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.jce.export.IVBJCEInitConfig","com.tencent.raft.transform.qqlive_modules_vb_jce_export_IVBJCEInitConfigEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.jce.service.IVBJCEService","com.tencent.raft.transform.qqlive_modules_vb_jce_service_IVBJCEServiceEntry");
        // Keys must be distinct: put replaces an existing value, so a repeated key would silently
        // keep only the later class name.
        sServicesMap.put("com.tencent.qqlive.modules.vb.kv.service.IVBAshmemMMKVService","com.tencent.raft.transform.qqlive_modules_vb_kv_service_IVBAshmemMMKVServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.kv.service.IVBKVService","com.tencent.raft.transform.qqlive_modules_vb_kv_service_IVBKVServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.location.service.IVBLocationService","com.tencent.raft.transform.qqlive_modules_vb_location_service_IVBLocationServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.log.IVBLogService","com.tencent.raft.transform.qqlive_modules_vb_log_IVBLogServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.loginservice.IVBLoginService","com.tencent.raft.transform.qqlive_modules_vb_loginservice_IVBLoginServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.lottie.service.IVBLottieConfig","com.tencent.raft.transform.qqlive_modules_vb_lottie_service_IVBLottieConfigEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.netstate.export.IVBNetInitConfig","com.tencent.raft.transform.qqlive_modules_vb_netstate_export_IVBNetInitConfigEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.netstate.service.IVBNetStateService","com.tencent.raft.transform.qqlive_modules_vb_netstate_service_IVBNetStateServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkInitConfig","com.tencent.raft.transform.qqlive_modules_vb_networkservice_export_IVBNetworkInitConfigEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService","com.tencent.raft.transform.qqlive_modules_vb_networkservice_service_IVBNetworkServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.offlinedownload.IVBOfflineDownloadService","com.tencent.raft.transform.qqlive_modules_vb_offlinedownload_IVBOfflineDownloadServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.pb.export.IVBPBInitConfig","com.tencent.raft.transform.qqlive_modules_vb_pb_export_IVBPBInitConfigEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.pb.service.IVBPBService","com.tencent.raft.transform.qqlive_modules_vb_pb_service_IVBPBServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService","com.tencent.raft.transform.qqlive_modules_vb_personalize_service_IVBPersonalizeServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService","com.tencent.raft.transform.qqlive_modules_vb_platforminfo_service_IVBPlatformInfoServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.teenguardian.export.IVBTeenGuardianMgr","com.tencent.raft.transform.qqlive_modules_vb_teenguardian_export_IVBTeenGuardianMgrEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService","com.tencent.raft.transform.qqlive_modules_vb_threadservice_service_IVBThreadServiceEntry");
        // The package segment of the key is copied as it is, so an interface in an impl package
        // gives transportservice_impl_IVBTransportInitConfigEntry, not a name under export or
        // service.
        sServicesMap.put("com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportInitConfig","com.tencent.raft.transform.qqlive_modules_vb_transportservice_impl_IVBTransportInitConfigEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService","com.tencent.raft.transform.qqlive_modules_vb_transportservice_service_IVBTransportServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.unicmd.service.IVBUniCmdInitConfig","com.tencent.raft.transform.qqlive_modules_vb_unicmd_service_IVBUniCmdInitConfigEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.unicmd.service.IVBUniCmdService","com.tencent.raft.transform.qqlive_modules_vb_unicmd_service_IVBUniCmdServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginService","com.tencent.raft.transform.qqlive_modules_vb_wrapperloginservice_IVBWrapperLoginServiceEntry");
        sServicesMap.put("com.tencent.reshubservice.IResHubService","com.tencent.raft.transform.reshubservice_IResHubServiceEntry");
        // The rule does not depend on I-prefixed interface names: the class name
        // RenderReportBridge maps to submarine_pagemonitor_RenderReportBridgeEntry in the same
        // way.
        sServicesMap.put("com.tencent.submarine.pagemonitor.RenderReportBridge","com.tencent.raft.transform.submarine_pagemonitor_RenderReportBridgeEntry");
    }
}
