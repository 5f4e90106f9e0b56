/*
 * Starts launch speed-ups early. One job is submitted to the launch thread pool, the system
 * directory cache gets the pool's executor, and the launch monitor is tagged.
 */
package com.tencent.submarine.init.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.contentprovider.FileProviderKit;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemDirCacheKit;
import com.tencent.submarine.init.thread.LaunchThreadPool;
import com.tencent.submarine.rmonitor.launch.LaunchMonitor;

/**
 * App 的一些优先任务。
 */
public class AsyncPreTaskHelper {

    /**
     * 优先执行的预处理：在启动线程池中注入 FileProvider，并预先缓存系统目录。
     */
    public static void doPriorityWork(@NonNull final Context context) {
        LaunchThreadPool.execute(() -> FileProviderKit.inject(context));
        // Takes the pool's executor itself rather than a submitted job, so the cache kit decides
        // what work to schedule on it.
        SystemDirCacheKit.preCall2MakeCache(context, LaunchThreadPool.getExecutor());
        LaunchMonitor.getInstance().addTag("allow_launch_speeder");
    }
}
