/*
 * Public entry point that runs FileProviderInjector's injection and logs any Exception it throws
 * under the injector's tag, so such failures do not reach the caller.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl.contentprovider;

import android.content.Context;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;

/**
 * fileprovider优化提速kit,其他代码直接使用此类进行操作
 *
 */
public class FileProviderKit {
    /**
     * 尽早初始化fileprovider参数，避免访问系统api；该操作和app build时候的配置流程中的内容有耦合。
     */
    public static void inject(Context context) {
        try {
            FileProviderInjector.getInstance().inject(context);
        } catch (Exception e) {
            Logger.e(FileProviderInjector.TAG, "FileProviderInjector inject failed:" + e.toString());
        }
    }
}
