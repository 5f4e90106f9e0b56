/*
 * Lets callers supply their own view building for a layout id, with LayoutInflater-style parent
 * and attach arguments.
 */
package com.tencent.submarine.basic.component.ui.asyntools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 生成 View 的方式：替代默认的按布局 id 加载.
 */
public interface IInflateProducer {
    View inflate(Context context, int layoutResId, ViewGroup parent, boolean attachToRoot);
}
