/*
 * Static helpers that each take a VBUpdateRequestInfo and return one fixed value. None of them
 * reads its argument, so a null request is accepted and every call gives the same answer.
 */
package com.tencent.qqlive.modules.vb.appupgrade.export;

import java.util.Map;

// Accessors that only return default values.
public final class UpdateRequestInfoAccessor {

    public static int getPopTimes(VBUpdateRequestInfo aInfo) {
        return 0;
    }

    public static int getPopInterval(VBUpdateRequestInfo aInfo) {
        return 0;
    }

    /**
     * The only getter here that returns null instead of an empty or zero value, so a caller must
     * check for null before iterating the extras.
     */
    public static Map getExtra(VBUpdateRequestInfo aInfo) {
        return null;
    }

    public static int getGrayType(VBUpdateRequestInfo aInfo) {
        return 0;
    }

    /**
     * Returns false whatever the request holds; GraySdkUpdate.checkUpdate reads these flags
     * directly from the request object instead of through this class.
     */
    public static boolean isNeedHandleUpdate(VBUpdateRequestInfo info) {
        return false;
    }

    public static boolean isAutoMode(VBUpdateRequestInfo info) {
        return false;
    }

    /**
     * String getters return an empty string rather than null, so a caller can use the result
     * without a null check.
     */
    public static String getDownloadUrl(VBUpdateRequestInfo info) {
        return "";
    }

    public static boolean isDialogMode(VBUpdateRequestInfo info) {
        return false;
    }

    public static int getAppVersionBuild(VBUpdateRequestInfo info) {
        return 0;
    }

    public static int getRemindType(VBUpdateRequestInfo aInfo) {
        return 0;
    }

    public static String getApkName(VBUpdateRequestInfo aInfo) {
        return "";
    }

    public static String getVersionName(VBUpdateRequestInfo aInfo) {
        return "";
    }

    public static String getApkMd5(VBUpdateRequestInfo aInfo) {
        return "";
    }

    public static String getBundleId(VBUpdateRequestInfo aInfo) {
        return "";
    }

    public static String getBuildNo(VBUpdateRequestInfo aInfo) {
        return "";
    }

    public static String getApkSize(VBUpdateRequestInfo aInfo) {
        return "";
    }

    public static String getPackageName(VBUpdateRequestInfo aInfo) {
        return "";
    }

    public static String getUpdateDescription(VBUpdateRequestInfo aInfo) {
        return "";
    }

    public static String getChannelId(VBUpdateRequestInfo aInfo) {
        return "";
    }

    public static int getRemindMode(VBUpdateRequestInfo aInfo) {
        return 0;
    }
}
