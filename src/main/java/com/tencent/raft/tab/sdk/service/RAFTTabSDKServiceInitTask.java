/*
 * Hands the Application straight to RAFTTabSDKInitTask.init, exposing TAB SDK initialization
 * through this service package.
 */
package com.tencent.raft.tab.sdk.service;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.tab.sdk.core.impl.RAFTTabSDKInitTask;

public final class RAFTTabSDKServiceInitTask {

    public static void init(@NonNull Application application) {
        RAFTTabSDKInitTask.init(application);
    }
}
