/*
 * Starts the A/B-test SDK during app startup and reports how long that took. init checks two
 * FeatureFlags gates and then times initAbTest. initAbTest returns at once outside the main
 * process. Otherwise it fills an ABTestConfig, hands it with the context to the SDK, and registers
 * two callbacks. Both callbacks send their outcome to StatReporter under one event name, with
 * result "1" or "0".
 */
package com.tencent.videolite.android.abtest;

import android.content.Context;

import com.tencent.mtt.abtestsdk.b.c;
import com.tencent.mtt.abtestsdk.entity.ABTestConfig;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.videolite.android.business.config.guid.GuidManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.datamodel.flags.FeatureFlags;
import com.tencent.videolite.android.network.ServerEnvMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AbTestInitializer {

    /**
     * 初始化 ABTest，仅在主进程执行
     */
    private static void initAbTest(Context app, boolean isMainProcess, String processName) {
        // Only the main process configures the SDK; init still times and reports other processes,
        // with an interval close to zero.
        if (!isMainProcess) {
            return;
        }
        ABTestConfig appParams = new ABTestConfig();
        appParams.a("YOUR_AB_APP_ID");
        // The SDK receives whatever GUID GuidManager has cached at this moment.
        appParams.b(GuidManager.getInstance().getCachedGuid());
        appParams.c(ServerEnvMgr.INSTANCE.isTestEnv() ? "DEBUG" : "RELEASE"); //环境分离  //RELEASE(正式 ) DEBUG(测试)
        appParams.a(true);
        appParams.d("YOUR_APK_SIGNATURE_MD5");

        // Three client types are registered, in this order, through the list overload of a().
        List<ABTestConfig.ClientType> newClientTypes = new ArrayList<>();
        newClientTypes.add(ABTestConfig.ClientType.RemoteConfigClient);
        newClientTypes.add(ABTestConfig.ClientType.ABClient);
        newClientTypes.add(ABTestConfig.ClientType.FeatureClient);
        appParams.a(newClientTypes);

        appParams.a(R.xml.c);

        com.tencent.mtt.abtestsdk.d.a_2.b(false);
        com.tencent.mtt.abtestsdk.d.a_2.a(false);

        // The anonymous c callback logs an init-success message and sets FeatureFlags.debugMode to
        // true when its a() is invoked.
        com.tencent.mtt.abtestsdk.a_2.a(app, appParams, new c() {
            @Override
            public void a() {
                LogUtil.debug("RemoteConfig", " -- sdk init success --  ");
                FeatureFlags.debugMode = true;
            }
        });

        //AB 数据拉取结果上报
        com.tencent.mtt.abtestsdk.a_2.a(new com.tencent.mtt.abtestsdk.b.a_2() {
            // The no-argument a() reports result 1 with no error fields. The (code, msg) overload
            // below reports result 0 plus errCode and errMsg, so both outcomes share one event
            // name.
            @Override
            public void a() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("result", "1");
                StatReporter.report("video_lite_ab_net_report_android", hashMap);
            }

            @Override
            public void a(int code, String msg) {
                HashMap<String, String> hashMap = new HashMap<>();
                // The int is turned into a string because the map holds only strings, e.g. -1
                // becomes "-1".
                hashMap.put("errCode", code + "");
                hashMap.put("errMsg", msg);
                hashMap.put("result", "0");
                StatReporter.report("video_lite_ab_net_report_android", hashMap);
            }
        });
    }

    public static void init(Context context) {
        if (!FeatureFlags.enabled) {
            return;
        }
        // Both gates must pass. If either fails, nothing is initialized and no start time is
        // reported.
        if (!FeatureFlags.isReady()) {
            return;
        }

        // The interval covers only the time until initAbTest returns; work done in callbacks
        // invoked later is not counted.
        final long startTime = System.currentTimeMillis();
        initAbTest(context, ProcessUtil.isMainProcess(), ProcessUtil.getProcessName());
        long endTime = System.currentTimeMillis();
        LogUtil.debug("RemoteConfig", " sdk init start >>> interval time: " + (endTime - startTime));
        // Left-to-right evaluation subtracts before concatenating, so endTime 1500 and startTime
        // 1488 send "12".
        StatReporter.report("video_lite_module_start_time_android", "start_time", endTime - startTime + "");
    }

}
