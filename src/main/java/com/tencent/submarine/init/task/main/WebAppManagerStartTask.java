/*
 * Starts the H5 offline package during low-priority idle time on a sub-thread, but only when the
 * switch_h5_offline_package toggle is on. execute connects the web app module to the app through
 * four adapters: logging, toggles, device and package parameters, and resource fetching through
 * the ResHub manager. It then sets the host white list from remote config, loads the
 * H5_offline_cache package, and registers a lifecycle observer that forwards background and
 * foreground changes to WebAppManager. WebAppModule.init runs before any WebAppManager call.
 */
package com.tencent.submarine.init.task.main;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.WebAppManager;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.WebAppModule;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppLog;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppParams;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppResHub;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppToggle;
import com.tencent.qqlive.utils.Utils;
import com.tencent.rdelivery.reshub.api.IResStatusCallback;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.reshub.ResHubLoadOpportunity;
import com.tencent.submarine.reshub.ResHubLoadParam;
import com.tencent.submarine.reshub.ResHubManager;

import java.util.Arrays;
import java.util.List;

/**
 * 初始化后提前启动WebApp离线包的任务
 */
public class WebAppManagerStartTask extends InitTask {

    private static final String TAG = "WebAppManagerStartTask";

    public WebAppManagerStartTask() {
        super(LoadType.IdleLow, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    /**
     * Each callback runs the base behaviour first, then forwards the state change to the
     * WebAppManager singleton.
     */
    @NonNull
    private AppLifeCycleObserver.AppLifeCycle getAppLifeCycle() {
        return new AppLifeCycleObserver.AppLifeCycle() {
            @Override
            public void onAppBackground() {
                super.onAppBackground();
                WebAppManager.get().onAppBackground();
            }

            @Override
            public void onAppForeground() {
                super.onAppForeground();
                WebAppManager.get().onAppForeground();
            }
        };
    }

    /**
     * Splits the comma-separated h5_host_white_list config into hosts and returns null when the
     * config is empty or contains only commas (",," gives no elements). Entries are not trimmed,
     * so "a.com, b.com" yields "a.com" and " b.com". The list from Arrays.asList is fixed-size.
     */
    private List<String> getHostWhiteList() {
        List<String> hostWhiteList = null;
        String hostListString = TabManagerHelper.getConfigString("h5_host_white_list");
        if (!Utils.isEmpty(hostListString)) {
            String[] hostListStringArray = hostListString.split(",");
            if (hostListStringArray != null && hostListStringArray.length > 0) {
                hostWhiteList = Arrays.asList(hostListStringArray);
            }
        }
        // Logs an empty string when there is no white list.
        QQLiveLog.i(TAG, "hostWhiteList:" + (hostWhiteList != null ? hostWhiteList.toString() : ""));
        return hostWhiteList;
    }

    @NonNull
    private IWebAppLog getWebAppLog() {
        return new IWebAppLog() {
            @Override
            public void d(@NonNull String tag, @NonNull String msg) {
                QQLiveLog.d(tag, msg);
            }

            @Override
            public void e(@NonNull String tag, @NonNull String msg) {
                QQLiveLog.e(tag, msg);
            }

            @Override
            public void i(@NonNull String tag, @NonNull String msg) {
                QQLiveLog.i(tag, msg);
            }
        };
    }

    @NonNull
    private IWebAppParams getWebAppParams() {
        return new IWebAppParams() {
            @Override
            public @NonNull Context getApplicationContext() {
                return BasicApplication.getAppContext();
            }

            @NonNull
            @Override
            public String getDeviceQIMEI36() {
                // The device id is read from stored business config each time it is requested.
                return BusinessConfigKV.KV_QIMEI36.get();
            }

            @NonNull
            @Override
            public String getAppId() {
                return "";
            }

            @NonNull
            @Override
            public String getConfigFileName() {
                return "rules.json";
            }

            @NonNull
            @Override
            public String getMainPackageId() {
                // Same package id that execute passes to loadWebApp.
                return "H5_offline_cache";
            }

            @NonNull
            @Override
            public String getUrlResourceKey() {
                // 配置中对应的map的key
                return "reskey";
            }
        };
    }

    @NonNull
    private IWebAppResHub getWebAppResHub() {
        // fetchResourceInfo only fetches the resource's config, while loadLatestResource loads the
        // latest resource tagged with the PLAYING load opportunity.
        return new IWebAppResHub() {
            @Override
            public void fetchResourceInfo(@NonNull String resId, @NonNull IResStatusCallback callback) {
                ResHubManager.get().fetchResConfig(resId, callback);
            }

            @Override
            public void loadLatestResource(@NonNull String resId, @NonNull IResStatusCallback callback) {
                ResHubManager.get().loadLatestResource(new ResHubLoadParam(resId, callback, ResHubLoadOpportunity.PLAYING));
            }
        };
    }

    @NonNull
    private IWebAppToggle getWebAppToggle() {
        return new IWebAppToggle() {
            @Override
            public boolean enableWebApp() {
                // Reads the same toggle that execute checks, but on every call, so the module sees
                // the toggle's current value after init.
                return TabManagerHelper.isToggleOn("switch_h5_offline_package");
            }

            @Override
            public boolean isDebug() {
                return Config.isDebug();
            }
        };
    }

    @Override
    public boolean execute() {
        // When the toggle is off nothing is initialized, no package is loaded, and no lifecycle
        // observer is registered.
        if (TabManagerHelper.isToggleOn("switch_h5_offline_package")) {
            WebAppModule.init(getWebAppLog(), getWebAppToggle(), getWebAppParams(), getWebAppResHub());
            WebAppManager.get().setWhiteList(getHostWhiteList());
            // Loads the package named by getMainPackageId.
            WebAppManager.get().loadWebApp(0, "H5_offline_cache");
            AppLifeCycleObserver.getInstance().registerObserver(getAppLifeCycle());
        }
        // Returns true whether or not the web app was started.
        return true;
    }
}
