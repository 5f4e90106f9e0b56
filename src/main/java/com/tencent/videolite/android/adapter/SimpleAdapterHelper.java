/*
 * Installs the global AdapterConfig with a data handler and a RecyclerImpressionHelper.
 * ActionHandler turns any Action delivered through DataCallback into navigation via
 * ActionUtils.open, using the application context. In test mode the install is wrapped in begin
 * and end trace markers.
 */
package com.tencent.videolite.android.adapter;

import com.tencent.videolite.android.application.AbsApplication;
import com.tencent.videolite.android.business.framework.impression.RecyclerImpressionHelper;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.component.simperadapter.recycler.callback.DataCallback;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class SimpleAdapterHelper {

    public static void init() {
        // The begin and end markers use the same category, name and tag strings; keep them
        // identical if one changes.
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "SimpleAdapterHelper.init()", "init()");
        }

        AdapterConfig.install(new ActionHandler(), new RecyclerImpressionHelper());

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "SimpleAdapterHelper.init()", "init()");
        }

    }

    static class ActionHandler implements DataCallback {
        @Override
        public void onData(Object data) {
            // Payloads that are not an Action, null included, are ignored without any trace.
            if (data instanceof Action) {
                Action action = (Action) data;
                ActionUtils.open(AbsApplication.getAppContext(), action);
            }
        }
    }
}
