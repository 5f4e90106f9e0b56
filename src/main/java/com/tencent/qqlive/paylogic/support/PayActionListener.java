/*
 * Callback taking a pay Action and an Activity.
 */
package com.tencent.qqlive.paylogic.support;

import android.app.Activity;

import com.tencent.qqlive.pay.metadata.Action;

public interface PayActionListener {
    void onPayAction(Action action, Activity activity);
}
