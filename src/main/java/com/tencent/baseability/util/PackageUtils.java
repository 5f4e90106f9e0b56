/*
 * Reports whether a package is installed: blank names give false, the name is trimmed, and any
 * lookup failure, such as a missing package, also yields false.
 */
package com.tencent.baseability.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class PackageUtils
{
    public static boolean isPackageInstalled(Context context, String packageName)
    {
        if (TextUtils.isEmpty(packageName))
        {
            return false;
        }

        PackageInfo packageInfo = null;
        try
        {
            packageInfo = context.getPackageManager().getPackageInfo(packageName.trim(), 0);
        } catch (Exception e)
        {
            return false;
        }

        return packageInfo != null;
    }
}
