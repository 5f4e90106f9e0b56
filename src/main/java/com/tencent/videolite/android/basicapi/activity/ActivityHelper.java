package com.tencent.videolite.android.basicapi.activity;

import android.app.Activity;

import com.tencent.submarine.basic.basicapi.utils.OEMUtils;

/**
 * Per-activity set-up that ActivityInjectHelper runs when a player-hosting screen is created: the
 * OEM rotation fix, which the program's own ActivityInjectHelper applies at the same hook.
 */
public class ActivityHelper {

    public static void setup(Activity activity) {
        OEMUtils.fixHWRotateActivity(activity);
    }
}
