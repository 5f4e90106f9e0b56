/*
 * Keeps a Context for subclasses, set through attach.
 */
package com.tencent.videolite.android.business.service;

import android.content.Context;

/**
 * 用于将上层框架上具有Context的Instance包装起来
 */
public abstract class ContextHolder<T> {

    private Context context;

    public void attach(Context context) {
        // Only the application context is kept; a null context throws here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
