/*
 * Groups small system helpers: a foreground check for the current app, launching another app by
 * package, and reading clipboard text. Each reads a system service through the given Context and
 * logs under the SystemUtil tag.
 */
package com.tencent.baseability.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.videolite.android.helper.AopHelper;

import java.util.List;

public class SystemUtil
{
    /**
     * 检测当前app进程是否处于前台进程
     */
    public static boolean isAppInForeground(Context context)
    {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
        {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcesses)
        {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                Log.d("SystemUtil", "isRunningForeground--appProcessInfo.processName=" + appProcessInfo.processName + ";getApplicationInfo().processName=" + context.getApplicationInfo().processName);
                // A prefix match lets secondary processes count as this app: with main process
                // name a.b, a foreground a.b:push returns true. Unrelated foreground processes are
                // skipped and the search continues.
                if (appProcessInfo.processName.startsWith(context.getApplicationInfo().processName))
                {
                    Log.d("SystemUtil", "isRunningForeGround");
                    return true;
                }
            }
        }
        Log.d("SystemUtil", "isRunningBackGround");
        return false;
    }

    /**
     * 拉起指定app
     */
    public static void launchApp(Context context, String packageName)
    {
        try
        {
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launch activity; any
            // exception while starting is caught and only logged, so callers get no failure
            // signal.
            Intent it = packageManager.getLaunchIntentForPackage(packageName);
            AopHelper.startActivityTracked(context, it);
        } catch (Exception e)
        {
            Log.e("SystemUtil", e.toString());
        }
    }

    public static String getClipboardText(Context con)
    {
        // Defaults to an empty string, returned when there is no primary clip or its first item
        // has no text.
        String text = "";
        ClipboardManager clipboard = (ClipboardManager) con.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip())
        {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0)
            {

                // Only the first item is read; getText is null for items that hold just a URI or
                // an intent.
                CharSequence str = clip.getItemAt(0).getText();
                Log.i("SystemUtil", "getClipboard  text =" + str);
                if (!TextUtils.isEmpty(str))
                {
                    text = str.toString();
                }
            }
        } else
        {
            Log.i("SystemUtil", "getClipboard  text is Null");
        }

        return text;
    }
}
