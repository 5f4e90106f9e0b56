/*
 * Holds the exchanger's one-time setup and the static state the rest of the module reads. init
 * checks the config and then fills that state in a set order: tab config, HTTP DNS config,
 * application, log, thread proxy, domain lists, default BGP addresses and report. It then
 * registers the exchanger and DNS cache for network-state changes. Only in the process whose name
 * equals the package name does it hook activity lifecycle and start the HTTP DNS and NAC
 * exchanges. getProcName caches the process name so that later isMainProc calls skip the lookup.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.DomainNameConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.HttpDnsConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IRequestResultReport;
import com.tencent.qqlive.modules.vb.netstate.service.IVBNetStateService;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.raft.raftframework.RAFT;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：初始化管理类
 */
public class VBDomainNameIPExchangerInnerInitTask {

    private static final String TAG = "VBIPExchanger_InnerInitTask";

    private static String sProcName;
    /**
     * Domains flagged for NAC and for HTTP DNS, without duplicates; rebuilt on every
     * initDomainName call.
     */
    public static List<String> sNacDomains;
    public static List<String> sHttpDnsDomains;
    /**
     * Parallel lists kept index-aligned: entry i of sBgpIPv4 is the address held by entry i of
     * sBgpIPv4AddressInfo, and likewise for IPv6.
     */
    public static List<String> sBgpIPv4;
    public static List<String> sBgpIPv6;
    public static List<AddressInfo> sBgpIPv4AddressInfo;
    public static List<AddressInfo> sBgpIPv6AddressInfo;
    public static HttpDnsConfig sHttpDnsConfig;
    public static Application sApplication;
    public static IThreadProxy sThreadProxy;
    public static IRequestResultReport sReport;

    /**
     * Any missing required collaborator throws before any static field is touched, so a failed
     * init leaves earlier state as it was. The HTTP DNS config may be null; that is only logged.
     */
    public static void init(VBDomainNameIPExchangerInitConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("VBDomainNameIPExchangerInnerInitTask,init config is null ");
        }
        if (config.getApplication() == null) {
            throw new IllegalArgumentException("VBDomainNameIPExchangerInnerInitTask,init config application is null ");
        }
        if (config.getExchangerLog() == null) {
            throw new IllegalArgumentException("VBDomainNameIPExchangerInnerInitTask,init config exchangerLog is null ");
        }
        if (config.getThreadProxy() == null) {
            throw new IllegalArgumentException("VBDomainNameIPExchangerInnerInitTask,init config thread proxy is null ");
        }
        if (config.getReport() == null) {
            throw new IllegalArgumentException("VBDomainNameIPExchangerInnerInitTask,init config report is null ");
        }

        // Must run before initDomainName, because addNacDomain reads VBTabConfig.
        VBTabConfig.setTabConfig(config.getTabConfig());

        checkHttpDnsConfig(config);
        sHttpDnsConfig = config.getHttpDnsConfig();

        // Needed before isMainProc below, which reads sApplication.
        sApplication = config.getApplication();
        VBExchangerLog.setExchangerLog(config.getExchangerLog());
        sThreadProxy = config.getThreadProxy();
        initDomainName(config.getDomain());
        updateDefaultBgpIP(config);

        // VBHttpDnsBarrierRequest copies sReport into a field when it is constructed, so this must
        // be assigned before any such request is built.
        sReport = config.getReport();

        RAFT.get(IVBNetStateService.class).registerNetStateListener(VBDomainNameIPExchangerImpl.getInstance());
        RAFT.get(IVBNetStateService.class).registerNetStateListener(VBDnsCache.getInstance());

        if (isMainProc()) {
            sApplication.registerActivityLifecycleCallbacks(CommonLifeCycle.getInstance());
            VBHttpDnsExchanger.getInstance().exchange();
            VBNacExchanger.getInstance().exchange();
        }
    }

    /**
     * Validates the key against the channel. Channel 0 needs an authorization id and an
     * 8-character key. Channel 1 needs an authorization id and a 16-character key. Any other
     * channel only needs a non-empty key. For example, channel 1 with an 8-character key throws.
     */
    private static void checkHttpDnsConfig(VBDomainNameIPExchangerInitConfig config) {
        HttpDnsConfig httpDnsConfig = config.getHttpDnsConfig();
        if (httpDnsConfig == null) {
            VBExchangerLog.e(TAG, "checkHttpDnsConfig httpDnsConfig empty");
            return;
        }

        if (TextUtils.isEmpty(httpDnsConfig.getPrivateKeyOrToken())) {
            throw new IllegalArgumentException("VBDomainNameIPExchangerInnerInitTask,init config httpDns config fail, private key or token empty");
        }

        boolean emptyAuthId = TextUtils.isEmpty(httpDnsConfig.getAuthorizationId());
        if (httpDnsConfig.getChannel() == 0) {
            if (emptyAuthId){
                throw new IllegalArgumentException("VBDomainNameIPExchangerInnerInitTask,init config httpDns config fail, authorization id empty:");
            }
            if (httpDnsConfig.getPrivateKeyOrToken().length() != 8) {
                throw new IllegalArgumentException("VBDomainNameIPExchangerInnerInitTask,init config httpDns config fail, DES private key length not equal 8");
            }
        } else if (httpDnsConfig.getChannel() == 1) {
            if (emptyAuthId){
                throw new IllegalArgumentException("VBDomainNameIPExchangerInnerInitTask,init config httpDns config fail, authorization id empty:");
            }

            if (httpDnsConfig.getPrivateKeyOrToken().length() != 16) {
                throw new IllegalArgumentException("VBDomainNameIPExchangerInnerInitTask,init config httpDns config fail, AES private key length not equal 16");
            }
        }
    }

    /**
     * Returns the cached name once one is found. An empty result is not cached, so the next call
     * tries both lookups again.
     */
    public static String getProcName(Application application) {

        if (!TextUtils.isEmpty(sProcName)) {
            return sProcName;
        }
        sProcName = getProcessNameByService(application);
        // getProcessNameByService never returns null, so this length check cannot throw.
        if (sProcName.length() == 0) {
            BufferedReader cmdlineReader = null;
            try {
                File cmdlineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
                cmdlineReader = new BufferedReader(new FileReader(cmdlineFile));
                // cmdline holds NUL-separated arguments. trim strips the trailing NULs because it
                // removes all chars up to U+0020.
                String procName = cmdlineReader.readLine();
                if (!TextUtils.isEmpty(procName)) {
                    sProcName = procName.trim();
                }
            } catch (Throwable e) {
                e.printStackTrace();

            } finally {
                if (cmdlineReader != null) {
                    try {
                        cmdlineReader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sProcName;
    }

    /**
     * Finds the entry whose pid matches this process. Returns "" when there is no list, no match,
     * or a null name, so callers always get a non-null string.
     */
    private static String getProcessNameByService(Application application) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        if (runningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
                if (processInfo.pid == pid) {
                    if (processInfo.processName != null) {
                        return processInfo.processName;
                    }
                    return "";
                }
            }
        }
        return "";
    }


    /**
     * A config with an empty domain is skipped. A domain flagged for both NAC and HTTP DNS lands
     * in both lists.
     */
    private static void initDomainName(List<DomainNameConfig> domainNames) {
        sNacDomains = new ArrayList<>();
        sHttpDnsDomains = new ArrayList<>();

        // Returning here also skips addNacDomain, so the extra HTTP DNS domain is added only when
        // the list is non-empty.
        if (domainNames == null || domainNames.isEmpty()) {
            VBExchangerLog.w(TAG, "initDomainName domain list empty");
            return;
        }

        for (DomainNameConfig domainNameConfig : domainNames) {
            String domain = domainNameConfig.getDomain();
            if (TextUtils.isEmpty(domain)) {
                VBExchangerLog.w(TAG, "initDomainName domain empty");
                continue;
            }
            if (domainNameConfig.isSupportNac() && !sNacDomains.contains(domain)) {
                sNacDomains.add(domain);
            }

            if (domainNameConfig.isSupportHttpDns() && !sHttpDnsDomains.contains(domain)) {
                sHttpDnsDomains.add(domain);
            }
        }
        addNacDomain();
    }

    /**
     * When the tab config allows NAC over HTTP DNS, appends the fixed NAC configuration domain to
     * the HTTP DNS list once.
     */
    private static void addNacDomain() {

        if(VBTabConfig.enableNacUseHDns() && !sHttpDnsDomains.contains("nac-config.example")){
            sHttpDnsDomains.add("nac-config.example");
        }
    }

    /**
     * Requires init to have set sApplication. The main process is named after the package. For
     * example, "com.app:push" does not equal "com.app", so that process returns false.
     */
    public static boolean isMainProc() {
        String procName = getProcName(sApplication);
        String packageName = sApplication.getPackageName();
        VBExchangerLog.i(TAG, "isMainProc proc:" + procName + " packageName:" + packageName);
        return procName.equals(packageName);
    }


    private static void updateDefaultBgpIP(VBDomainNameIPExchangerInitConfig config) {
        sBgpIPv4 = new ArrayList<>();
        sBgpIPv6 = new ArrayList<>();
        sBgpIPv4AddressInfo = new ArrayList<>();
        sBgpIPv6AddressInfo = new ArrayList<>();
        List<String> defaultBgpIPv4 = config.getBgpIPv4();
        List<String> defaultBgpIPv6 = config.getBgpIPv6();

        if (defaultBgpIPv4 != null) {
            for (int i = 0; i < defaultBgpIPv4.size(); i++) {
                String ip = defaultBgpIPv4.get(i);
                if (TextUtils.isEmpty(ip)) {
                    continue;
                }

                if (IPAddressUtil.isIPv4LiteralAddress(ip)) {
                    AddressInfo ipAddress = new AddressInfo(ip, 3);
                    sBgpIPv4AddressInfo.add(ipAddress);
                    sBgpIPv4.add(ip);
                }
            }
        }

        if (defaultBgpIPv6 != null) {
            for (int i = 0; i < defaultBgpIPv6.size(); i++) {
                String ip = defaultBgpIPv6.get(i);
                if (TextUtils.isEmpty(ip)) {
                    continue;
                }

                if (IPAddressUtil.isIPv6LiteralAddress(ip)) {
                    AddressInfo ipAddress = new AddressInfo(ip, 3);
                    sBgpIPv6AddressInfo.add(ipAddress);
                    sBgpIPv6.add(ip);
                }
            }
        }
    }
}
