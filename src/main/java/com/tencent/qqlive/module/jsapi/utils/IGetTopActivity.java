package com.tencent.qqlive.module.jsapi.utils;

import android.app.Activity;

/**
 * Tells the bridge which activity is on top; the host app hands one in through
 * {@link JSApiUtils#setGetTopActivity}.
 */
public interface IGetTopActivity {
    Activity getTopActivity();
}
