/*
 * Helpers for building string cache keys and for finding a Context for a card view model, with
 * wrappers around application-level contexts as fallbacks.
 */
package com.tencent.submarine.basic.component.ui.asyntools;

import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.utils.UtilsConfig;

public class AsyncInflateUtils {

    public static final String DELI = "-";

    public static String getCacheKey(String identifier, int layoutId) {
        // For example, getCacheKey("feed", 7) gives "feed-7".
        return identifier + DELI +  layoutId;
    }

    @NonNull
    public static Context getContextByVM(MVVMCardVM vm) {
        if (vm == null) {
            // A null model gets a new wrapper around the app context.
            return new MutableContextWrapper(UtilsConfig.getAppContext());
        }
        AdapterContext adapterContext = vm.getAdapterContext();
        if (adapterContext != null) {
            Context context = adapterContext.getViewContext();
            if (context != null) {
                return context;
            }
        }
        // Used when the model has no adapter context or that context has no view context.
        return new MutableContextWrapper(vm.getApplication());
    }
}
