/*
 * Checks, kills and waits on app processes by exact name, using the running-process list from
 * ActivityManager. killProcess signals the first matching process and then blocks in
 * waitForProcessExit, which polls the list every 10 ms until the name disappears or the list comes
 * back empty.
 */
package com.tencent.baseability.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * 进程相关判断函数
 */
public class ProcessUtils
{

    /**
     * 判断进程是否存在
     */
    public static boolean isProcessRunning(Context context, String processName)
    {
        if (context == null || TextUtils.isEmpty(processName))
        {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null)
        {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes)
        {
            // compareTo returns 0 only for identical strings, so this is an exact, case-sensitive
            // match.
            if (processName.compareTo(info.processName) == 0)
            {
                return true;
            }
        }
        return false;
    }


    /**
     * 结束指定进程
     */
    public static void killProcess(Context context, String processName)
    {
        if (processName == null)
        {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null || list.size() == 0)
        {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo appinfo : list)
        {
            if (processName.equals(appinfo.processName))
            {
                android.os.Process.killProcess(appinfo.pid);
                // Only the first process with this name is killed; later processes with the same
                // name are left running.
                break;
            }
        }

        // Blocking here means the caller returns only after the process is gone from the list.
        waitForProcessExit(context, processName);
    }


    /**
     * 等待指定进程退出
     */
    public static void waitForProcessExit(Context context, String processName)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // There is no timeout: the loop ends only when the name is absent or the list is null or
        // empty.
        while (true)
        {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list == null || list.size() == 0)
            {
                return;
            }
            boolean exiting = false;
            for (ActivityManager.RunningAppProcessInfo appinfo : list)
            {
                if (processName.equals(appinfo.processName))
                {
                    exiting = true;
                    break;
                }
            }
            if (!exiting)
            {
                return;
            }
            try
            {
                Thread.sleep(10);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
}
