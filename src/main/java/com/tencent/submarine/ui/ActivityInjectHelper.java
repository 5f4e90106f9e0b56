/*
 * Registers two hooks on CommonActivity. The go-home proxy opens the home page for an activity
 * launched from a push or third-party entry when it is alone on the stack. The OEM proxy applies
 * OEMUtils.fixHWRotateActivity to HomeActivity only. Neither hook has any effect until init runs.
 */
package com.tencent.submarine.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.utils.OEMUtils;
import com.tencent.submarine.basic.component.activity.CommonActivity;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.ui.activity.HomeActivity;

public class ActivityInjectHelper {

    private static final String TAG = "ActivityInjectHelper";

    public static void init() {
        CommonActivity.setGoHomeProxy(activity -> {
            String from = "";
            try {
                from = activity.getIntent().getStringExtra("from");
            } catch (ClassCastException e) {
                SimpleTracer.throwOrTrace(TAG, "tryGoHomeActivity", "ClassCastException：" + activity);
            }
            // A missing or empty "from" extra, including after the caught cast error, leaves the
            // activity as it is.
            if (TextUtils.isEmpty(from)) {
                return;
            }

            boolean isBackGoHome = from.startsWith("push_") || from.startsWith("third_");

            // Redirect only when the stack holds at most this activity and it is not HomeActivity;
            // e.g. "push_abc" with stack size 1 opens /Home.
            if (isBackGoHome && LifeCycleModule.getActivityStackSize() <= 1
                    && !(activity instanceof HomeActivity)) {
                Action action = new Action();
                action.url = ActionUtils.createUrlBuilderByPath("/Home").getUrl();
                ActionUtils.doAction(activity, action);
            }
        });
        CommonActivity.setOEMProxy(activity -> {
            if (activity instanceof HomeActivity) {
                OEMUtils.fixHWRotateActivity(activity);
            }
        });

    }
}
