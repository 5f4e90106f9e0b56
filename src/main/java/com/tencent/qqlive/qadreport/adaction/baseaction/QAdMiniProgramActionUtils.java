/*
 * Checks an action's mini program step by step and returns the code of the first failing check.
 * The order is action item, mini program, app name, then URL.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;

/**
 * Checks the mini program of an action: 0 when it can be opened, else the first thing missing.
 */
public class QAdMiniProgramActionUtils {

    public static final int MINI_PROGRAM_VALID = 0;
    public static final int NO_ACTION_ITEM = 1;
    public static final int NO_MINI_PROGRAM = 2;
    public static final int NO_APP_NAME = 3;
    public static final int NO_URL = 4;

    /**
     * For example, an item with an app name but a urlItem whose url is empty gives NO_URL (4). A
     * null actionInfo gives NO_ACTION_ITEM (1).
     */
    public static int isMiniProgramValid(QADCoreActionInfo actionInfo) {
        if (actionInfo == null || actionInfo.adActionItem == null) {
            return NO_ACTION_ITEM;
        }
        AdOpenMiniProgramItem item = actionInfo.adActionItem.adOpenMiniProgram;
        if (item == null) {
            return NO_MINI_PROGRAM;
        }
        if (TextUtils.isEmpty(item.appName)) {
            return NO_APP_NAME;
        }
        if (item.urlItem == null || TextUtils.isEmpty(item.urlItem.url)) {
            return NO_URL;
        }
        return MINI_PROGRAM_VALID;
    }
}
