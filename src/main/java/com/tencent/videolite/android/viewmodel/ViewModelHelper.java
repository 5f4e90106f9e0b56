/*
 * Returns an Activity-scoped ViewModel of the requested class. It prefers an instance already held
 * in the Activity's ViewModelWrapper, then one produced by PreloadManager from a PreloadSource,
 * and finally a new one from the standard provider. obtainViewModel uses the Activity's own Intent
 * as that source.
 */
package com.tencent.videolite.android.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelWrapper;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tencent.videolite.android.preload.PreloadManager;
import com.tencent.videolite.android.preload.item.PreloadSource;

/**
 * viewModel委托分发逻辑封装
 */
public class ViewModelHelper {

    public static <VM extends ViewModel> VM obtainViewModel(FragmentActivity activity, Class<VM> clazz){
        return obtainViewModelFromSupplier(activity, new ActivityIntentSupplier(activity), clazz);
    }

    public static <VM extends ViewModel> VM obtainViewModelFromSupplier(FragmentActivity activity, PreloadSource<Intent> preloadSource, Class<VM> clazz){
        // A null activity yields null rather than a ViewModel.
        if(activity == null){
            return null;
        }

        ViewModelProvider provider = new ViewModelProvider(activity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()));
        ViewModelWrapper viewModelWrapper = provider.get(ViewModelWrapper.class);

        ViewModel viewModel;

        viewModel = viewModelWrapper.get(clazz);

        // A hit in the wrapper returns at once, so repeated calls for the same class do not reach
        // PreloadManager again.
        if (clazz.isInstance(viewModel)){
            return (VM) viewModel;
        }

        viewModel = PreloadManager.getInstance().load(preloadSource);

        // A preloaded instance of the right class is stored in the wrapper, so the next call finds
        // it at the earlier check. A null or wrong-class result instead falls back to
        // provider.get, which creates the ViewModel through the AndroidViewModelFactory.
        if (clazz.isInstance(viewModel)) {
            viewModelWrapper.put(viewModel);
        }else{
            viewModel = provider.get(clazz);
        }

        return (VM) viewModel;
    }

    /**
     * Reads the Activity's Intent only when get() is called, and returns null when the Activity is
     * null.
     */
    static class ActivityIntentSupplier implements PreloadSource<Intent> {

        Activity activity;

        public ActivityIntentSupplier(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Intent get() {
            return getActivityIntent();
        }

        public Intent getActivityIntent(){
            if(activity == null){
                return null;
            }
            return activity.getIntent();
        }
    }

}
