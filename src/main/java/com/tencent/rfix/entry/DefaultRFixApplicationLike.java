package com.tencent.rfix.entry;

import android.app.Application;
import android.content.Context;

import com.tencent.rfix.loader.entity.RFixLoadResult;
import com.tencent.rfix.loader.log.RFixLog;

/**
 * Application-like for apps that load no patch code of their own: the app ships no patch loader,
 * so the launch is reported as "no patch installed".
 */
public class DefaultRFixApplicationLike extends RFixApplicationLike {

    private static final String TAG = "RFix.DefaultRFixApplicationLike";

    public DefaultRFixApplicationLike(Application application, RFixLoadResult loadResult) {
        super(application, loadResult);
    }

    public static DefaultRFixApplicationLike createApplicationLike(Context context) {
        long start = System.currentTimeMillis();
        Application application = context instanceof Application
                ? (Application) context : (Application) context.getApplicationContext();
        RFixLoadResult loadResult = RFixLoadResult.noPatch(System.currentTimeMillis() - start);
        RFixLog.i(TAG, "createApplicationLike loadResult=" + loadResult);
        return new DefaultRFixApplicationLike(application, loadResult);
    }
}
