package com.tencent.qqlive.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Finds how the app's current task was started: the base intent of the app's first task and
 * the class name of the component it started.
 */
public class AppLaunchUtil {

    public static Intent findStartupIntent() {
        Context context = UtilsConfig.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = am == null ? null : am.getAppTasks();
            if (tasks == null || tasks.isEmpty()) {
                return null;
            }
            return tasks.get(0).getTaskInfo().baseIntent;
        } catch (Exception e) {
            return null;
        }
    }

    public static String findComponentName() {
        Intent intent = findStartupIntent();
        ComponentName component = intent == null ? null : intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
