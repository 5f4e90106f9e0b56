package com.huawei.android.pushagent.api;

import com.huawei.android.pushagent.PushReceiver;

/** Plain stand-in for the Huawei push SDK's event receiver. */
public abstract class PushEventReceiver extends PushReceiver {
}
