/*
 * Base fragment that, in debug builds, traces the time from onCreate to onResume under
 * "page_fragment". getContext falls back to Config's context instead of returning null.
 */
package com.tencent.submarine.basic.component.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.lifecycle.fragment.LifeCycleFragment;

public class CommonFragment extends LifeCycleFragment {

    public static final String BUNDLE_KEY_BOOLEAN_DISABLE_PULL_REFRESH = "disable_pull_refresh";

    @Override
    @Nullable
    public Context getContext() {
        // Super returns null when the fragment isn't attached; Config's context is returned in
        // that case, so callers outside the attached period get a context instead of null.
        Context tmp = super.getContext();
        return tmp != null ? tmp : Config.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (Config.isDebug()) {
            // Begun before super.onCreate, so the trace also covers the superclass setup.
            SimpleTracer.begin("page_fragment", this.getClass().getSimpleName(), "onCreate()");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Config.isDebug()) {
            SimpleTracer.end("page_fragment", this.getClass().getSimpleName(), "onResume()");
        }
    }
}
