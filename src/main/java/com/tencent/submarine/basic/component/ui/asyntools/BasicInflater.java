/*
 * Inflater that resolves unqualified tag names against three system packages in turn. Otherwise it
 * uses LayoutInflater's own fallback, which is the android.view. prefix.
 */
package com.tencent.submarine.basic.component.ui.asyntools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 不带 Activity 工厂的 LayoutInflater：系统控件按 android.widget / android.webkit / android.app 前缀查找.
 */
public class BasicInflater extends LayoutInflater {
    private static final String[] CLASS_PREFIX_LIST = {
            "android.widget.",
            "android.webkit.",
            "android.app."
    };

    public BasicInflater(Context context) {
        super(context);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        // Clones stay BasicInflater, so they keep the same prefix lookup.
        return new BasicInflater(newContext);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        // Example: "TextView" resolves as android.widget.TextView. "SurfaceView" is missing from
        // all three packages, so it falls through to super.
        for (String prefix : CLASS_PREFIX_LIST) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // try the next prefix
            }
        }
        return super.onCreateView(name, attrs);
    }
}
