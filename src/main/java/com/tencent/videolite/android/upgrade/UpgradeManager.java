/*
 * Wires the upgrade check into the app lifecycle. init first stores the application context and
 * filter, then initializes UpgradeModule with the response parser and requester. It then registers
 * an activity-lifecycle callback, adds the version-change listener and finally compares the stored
 * version with the current one. Each resumed activity that the filter does not exclude starts a
 * lifecycle-sourced upgrade check. That check's status goes to UpgradeDialogHelper for the same
 * activity.
 */
package com.tencent.videolite.android.upgrade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.upgrade.UpgradeModule;
import com.tencent.videolite.android.component.upgrade.UpgradeRequestBuilder;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusHolder;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusListener;
import com.tencent.videolite.android.component.upgrade.constants.SourceType;
import com.tencent.videolite.android.component.upgrade.notify.UpgradeNotifier;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 对外暴露接口
 */
public class UpgradeManager {
    /**
     * Set by init. The lifecycle callback and checkVersionChange read it, so it must be non-null
     * before any activity resumes.
     */
    private static UpgradeFilter filter;
    private static Context appContext;

    /**
     * 初始化
     *
     * @param upgradeFilter activity 过滤
     * @param listener      版本升级监听者
     */
    public static void init(Application context, final UpgradeFilter upgradeFilter, UpgradeNotifier.UpgradeListener listener) {
        appContext = context.getApplicationContext();
        filter = upgradeFilter;
        UpgradeModule.init(appContext, new UpgradeResponseParser(), new UpgradeRequester());
        // A new callback is registered on every init call, so calling init twice registers two
        // callbacks.
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(final Activity activity) {
                // No check runs until the user has given authorization. After that, a check starts
                // on every qualifying resume.
                if (!ConfigKeys.userAuthorization.get()) {
                    return;
                }
                // Home, About, open, permission and push pages never trigger a check, and neither
                // do pages the filter marks as skipped.
                if (filter.isSkipped(activity)
                        || filter.isPermissionPage(activity)
                        || filter.isOpenPage(activity)
                        || filter.isHomePage(activity)
                        || filter.isAboutPage(activity)
                        || filter.isPushPage(activity)
                ) {
                    return;
                }
                new UpgradeRequestBuilder()
                        .setSourceType(SourceType.LIFTCYCLE)
                        .setCallback(new UpgradeStatusListener() {
                            @Override
                            public void onStatusChanged(UpgradeStatusHolder holder) {
                                // The activity captured here is the one that resumed.
                                // UpgradeDialogHelper checks that it is still alive before showing
                                // anything.
                                UpgradeDialogHelper.handleUpgradeStatus(activity, holder);
                            }
                        }).start();
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override public void onActivityStarted(Activity activity) {
            }

            @Override public void onActivityPaused(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
            }

        });
        // 注册监听器
        UpgradeNotifier.getInstance().addListener(listener);
        // Runs after the listener is added, so any detected change is dispatched to that listener.
        checkVersionChange();

    }


    /**
     * 检测版本变化时候
     */
    private static void checkVersionChange() {
        // getPageId() serves as the current version string and must not be null, since equals is
        // called on it.
        String nowVersion = filter.getPageId();
        String savedVersion = UpgradeConstants.versionPref.get();
        TraceLog.trace("Upgrade_Info", "", "oldVersionCode = " + savedVersion + " ---> currentVersionCode = " + nowVersion);
        // Example: on the first run savedVersion is the empty default, so a current value of
        // "20221" differs. Listeners get ("", "20221"), and "20221" is then stored. Later runs
        // with the same value do nothing.
        if (!nowVersion.equals(savedVersion)) {// 版本发生变化时
            UpgradeNotifier.getInstance().dispatchUpgrade(savedVersion, nowVersion);// 触发升级
            UpgradeConstants.versionPref.setValue(nowVersion);// 重新记录版本
        }
    }


    /**
     * Null before init has run.
     */
    public static UpgradeFilter getFilter() {
        return filter;
    }

    /**
     * Activity过滤器
     */
    public interface UpgradeFilter {

        String getPageId();

        /**
         * 是否需要跳过的
         */
        boolean isSkipped(Activity a);

        /**
         * 是否关于页面
         */
        boolean isAboutPage(Activity a);

        /**
         * 打开页
         */
        boolean isOpenPage(Activity a);

        /**
         * 权限页
         */
        boolean isPermissionPage(Activity a);

        boolean isHomePage(Activity a);

        boolean isPushPage(Activity a);
    }

    /**
     * Posted to the default EventBus by UpgradeDialogHelper. visible is true when a new version
     * was found and false on NON_NEWVERSION.
     */
    public static class UpgradeVisibleEvent {
        boolean visible;

        public UpgradeVisibleEvent(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }

    }

}
