/*
 * Installs a VBLottieConfig in VBLottie, either one built from the application context alone or
 * one the caller built.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

public class VBLottieInitTask {
    public static void init(@NonNull final Context context) {
        VBLottie.setConfig(new VBLottieConfig(context.getApplicationContext()));
    }

    public static void init(@NonNull final VBLottieConfig config) {
        VBLottie.setConfig(config);
    }
}
