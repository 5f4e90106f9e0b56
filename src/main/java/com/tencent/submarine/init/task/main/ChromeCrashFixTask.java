/*
 * On Android 8.1 only, compares the process bitness with the value stored on the last launch. When
 * they differ, it stores the current bitness in the device config and clears the system WebView
 * cache. Every other API level returns at once.
 */
package com.tencent.submarine.init.task.main;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.SysWebViewCache;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.configurator.ConfigHelper;

public class ChromeCrashFixTask extends InitTask {

    private static final String KEY_32_OR_64_PROCESS_BEFORE = "key_32_or_64_process_before";

    public ChromeCrashFixTask() {
        super(LoadType.IdleMiddle, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean execute() {
        // O_MR1 is API 27; every other level skips the check and still reports success.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            return true;
        }
        // The stored value defaults to false. So on the first run a 64-bit process counts as a
        // change and clears the cache once, while a 32-bit process matches the default and clears
        // nothing.
        boolean processBefore = ConfigHelper.getInstance().getDeviceConfig().getBool(KEY_32_OR_64_PROCESS_BEFORE, false);
        boolean processNow = DeviceUtil.is64BitProcess();
        // 进程位数与上次不一致时，记录当前位数并清理系统WebView相关数据
        if (processBefore != processNow) {
            ConfigHelper.getInstance().getDeviceConfig().put(KEY_32_OR_64_PROCESS_BEFORE, processNow);
            SysWebViewCache.obliterate();
        }
        return true;
    }
}
