/*
 * Callback that derives one string value from a Context.
 */
package com.tencent.startrail.device;

import android.content.Context;

/**
 * 上下文取值提供者回调。
 */
public interface ContextValueProvider {
    public String provide(Context context);
}
