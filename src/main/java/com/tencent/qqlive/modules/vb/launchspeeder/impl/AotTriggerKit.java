package com.tencent.qqlive.modules.vb.launchspeeder.impl;

import android.content.Context;

/**
 *
 * Aot优化工具
 *
 */
public class AotTriggerKit {
    /**
     * 用于监听AOT文件并尽快触发编译
     *
     * <p>用于监测应用安装新版本后，系统生成的primary.prof文件的修改，一旦产生马上采用cmd命令进行编译,
     * 让应用性能最大化。
     * 此操作应尽快执行，且仅执行一次（可以安置在Application onCreate里）</p>
     *
     * @param context context
     */
    public static void watchProfile(final Context context) {
        // Every call goes to the same AotTrigger instance, which keeps the application context
        // rather than the one passed in.
        AotTrigger.getInstance().watchProfile(context);
    }
}
