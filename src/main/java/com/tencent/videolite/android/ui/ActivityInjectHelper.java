/*
 * Wires app-wide behaviour into the shared activity and fragment base classes at startup. init()
 * turns the simple-adapter switch on or off from its debug setting and registers the custom view
 * factories. It then installs static listeners on CommonActivity for finish, create and
 * orientation events. Last, it sets one page callback that EventActivity and BaseFragment share.
 * Because every hook it sets is static, each one affects all activities and fragments created
 * afterwards.
 */
package com.tencent.videolite.android.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.videolite.android.basicapi.activity.ActivityHelper;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.basiccomponent.activity.EventActivity;
import com.tencent.videolite.android.basiccomponent.fragment.BaseFragment;
import com.tencent.videolite.android.basiccomponent.ui.inflater.ResultCallback;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.videodetail.VideoDetailActivity;
import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleManager;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.offlinevideo.player.PlayOfflineVideoActivity;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 在Activity中注入相关的扩展，主要是基础库接口的实现类
 */
public class ActivityInjectHelper {

    public static void init() {
        if (AppGlobals.isTestMode()) {
            // In test mode the whole of init is wrapped in begin and end trace entries under the
            // launch_application category. The matching end is at the bottom, so a return added in
            // between would leave that span open.
            TraceLog.beginWithCategory("launch_application", "ActivityInjectHelper.init()", "init()");
        }

        AdapterConfig.setEnabled(DebugTestActivity.simpleAdapterSwitch.get());

        // 注册控件工厂，让框架能处理扩展的控件
        UiInjector.registerViewFactories();

        CommonActivity.setFinishListener(new CommonActivity.FinishListener() {
            @Override
            public void onFinish(Activity activity) {
                String from = "";
                try {
                    // If reading the extra throws ClassCastException, the error is logged and from
                    // stays empty, so the listener returns on the next check.
                    from = activity.getIntent().getStringExtra("from");
                } catch (ClassCastException e) {
                    TraceLog.illegalTrace("ActivityInjectHelper", "tryGoHomeActivity", "ClassCastException：" + activity);
                }
                if (TextUtils.isEmpty(from)) {
                    return;
                }
                // Only origins prefixed push_ or third_ count as external launches. Example: from
                // = "push_news", one live activity, and that activity is not HomeActivity.
                // Finishing it opens HomeActivity through an action URL, so the user lands on the
                // home screen instead of leaving the app.
                boolean isLaunch = from.startsWith("push_") || from.startsWith("third_");
                if (isLaunch && LifecycleManager.getActivityCount() <= 1 && !(activity instanceof HomeActivity)) {
                    // 如果是启动起来的，跳转到首页
                    Action action = new Action();
                    action.url = ActionUtils.baseUrlBuilder("HomeActivity").getUrl();
                    ActionUtils.open(activity, action);
                }
            }
        });

        // 初始化启动器业务相关代码
        CommonActivity.setCreateListener(new CommonActivity.CreateListener() {
            @Override
            public void onActivityCreate(Activity activity) {
                // Only these three activity types get ActivityHelper.setup; other CommonActivity
                // subclasses are left as they are.
                if (activity instanceof HomeActivity
                        || activity instanceof VideoDetailActivity
                        || activity instanceof PlayOfflineVideoActivity) {

                    ActivityHelper.setup(activity);
                }
            }
        });

        // 监听Activity的横竖屏
        CommonActivity.setOrientationListener(new CommonActivity.OrientationListener() {
            @Override
            public void onOrientationChanged(Activity activity, int oldOrientation, int newOrientation) {
                // Repeated callbacks with an unchanged orientation are ignored. Any new value
                // other than landscape, including undefined, is reported as portrait.
                if (oldOrientation != newOrientation) {
                    if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ActivityLifecycleManager.getInstance().onLandscape(activity);
                    } else {
                        ActivityLifecycleManager.getInstance().onPortrait(activity);
                    }
                }
            }
        });

        // 统一设置上报pageId
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object page, String faltPageId) {
                VideoReport.setElementId(page, faltPageId);
            }
        };
        // One callback instance serves both activities and fragments, so both report their page id
        // through VideoReport.setElementId on the page object.
        EventActivity.setPageListener(callback);
        BaseFragment.setPageListener(callback);


        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "ActivityInjectHelper.init()", "init()");
        }
    }
}
