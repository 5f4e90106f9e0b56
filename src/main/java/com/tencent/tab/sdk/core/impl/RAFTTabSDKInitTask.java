/*
 * Starts TAB SDK core initialization by passing the application straight to
 * TabSDKCoreInitTask.init.
 */
package com.tencent.tab.sdk.core.impl;

import android.app.Application;

import androidx.annotation.NonNull;

public final class RAFTTabSDKInitTask {

    public static void init(@NonNull Application application){
        TabSDKCoreInitTask.init(application);
    }

}
