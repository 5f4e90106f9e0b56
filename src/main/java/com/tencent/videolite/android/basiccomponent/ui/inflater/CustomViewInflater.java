/*
 * Supplies a LayoutInflater.Factory2 that builds layout views with creators looked up in
 * ViewRegistry by tag name. When no creator is registered for a name, it returns null and the
 * inflater falls back to its default creation. One instance is built lazily through a LazyValue
 * and obtained with getInstance, and the private constructor keeps it the only one.
 */
package com.tencent.videolite.android.basiccomponent.ui.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.videolite.android.util.common.LazyValue;

/**
 * 自定义View Inflater
 * 在{@link ViewRegistry} 中register一个新的View的创建方法
 * 比如，新建一个控件FooView，并想让它在xml中被识别，可以在{@link ViewRegistry}中 添加如下一句
 * register("com.videoplayer.view.FooView", FooView类的ViewCreator)
 */

public class CustomViewInflater implements LayoutInflater.Factory2 {
    /**
     * The create override builds the single shared instance that getInstance reads back through
     * get.
     */
    private static LazyValue<CustomViewInflater> sInstance = new LazyValue<CustomViewInflater>() {

        @Override
        protected CustomViewInflater create(Object... param) {
            return new CustomViewInflater();
        }
    };

    public static CustomViewInflater getInstance() {
        return sInstance.get();
    }

    private CustomViewInflater() {
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The parent is ignored, so the lookup depends only on the tag name as written in the XML.
        return createView(name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Always null, so LayoutInflater uses its own creation for this older factory entry point.
        return null;
    }

    private View createView(String name, Context context, AttributeSet attrs) {
        // An unregistered name yields no creator and null is returned, leaving creation to
        // LayoutInflater. The cast is needed because the stored creator's type is a wildcard.
        ViewRegistry.ViewCreator viewCreator = ViewRegistry.getCreator(name);
        if (viewCreator != null) {
            return (View) viewCreator.create(context, attrs);
        }
        return null;
    }
}
