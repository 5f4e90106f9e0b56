/*
 * Keeps a process-wide registry from binder class to BindingAdapter and sends each bind call to
 * the operation that matches both the binder's class and the field's class. When a View binder
 * comes without an explicit owner, it looks for a LifecycleOwner in the tag
 * R.id.binding_lifecycle_tag, first on the view and then on its ancestors. If none is found it
 * falls back to the view's Context, and it passes that owner, which may be null, on to the
 * operation. Adapters must be registered before bind is called for their binder class.
 */
package com.tencent.qqlive.modules.mvvm_architecture.databinding;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqlive.modules.mvvm_architecture.R;

import java.util.HashMap;
import java.util.Map;

/**
 * DataBinding是一个绑定的管理器，它记录下了所有的BindingAdapter并提供方法来是建立起BindingAdapter与领域模型对象之间的绑定关系。具体绑定方法见bind方法
 */
public final class DataBinding {

    private static final String TAG = "DataBinding";

    /**
     * Keyed by the class given to registerAdapter; each class can hold only one adapter.
     */
    private static Map<Class, BindingAdapter> sAdapterMap = new HashMap<Class, BindingAdapter>();

    private DataBinding() {
    }

    public static void bind(Object binder, BaseObservableField field) {
        LifecycleOwner target;
        if (binder instanceof View) {
            target = getViewLifecycleOwner((View) binder);
        } else {
            target = null;
        }
        // Non-View binders always get a null owner here.
        bind(binder, field, target);
    }

    /**
     * The tag may hold the owner itself, or a View cached earlier as the nearest ancestor that
     * carries an owner; in that case the ancestor's tag is read directly instead of walking the
     * tree again.
     */
    private static LifecycleOwner findLifecycleOwnerByTag(View v) {
        Object binder = v.getTag(R.id.binding_lifecycle_tag);
        if (binder instanceof LifecycleOwner) {
            return (LifecycleOwner) binder;
        } else if (binder instanceof View) {
            View vBinder = (View) binder;
            Object ownerBinder = vBinder.getTag(R.id.binding_lifecycle_tag);
            if (ownerBinder instanceof LifecycleOwner) {
                return (LifecycleOwner) ownerBinder;
            }
            //没找到parent view的owner，可能是忘记设置了
            Log.e(TAG, "find parent view without owner : " + ((ownerBinder != null) ? ownerBinder.getClass().getSimpleName() : "null"));
        }

        // Reached when the tag gave no owner, including when a cached ancestor has lost its owner.
        // Parents that are not Views are skipped, and the walk stops at the first tagged View: for
        // view, then a FrameLayout without a tag, then a LinearLayout with an owner, it returns
        // the LinearLayout's owner and caches the LinearLayout on the view.
        ViewParent parent = v.getParent();
        while (parent != null) {
            if (!(parent instanceof View)) {
                parent = parent.getParent();
                continue;
            }

            View pView = (View) parent;
            Object bindLifecycle = pView.getTag(R.id.binding_lifecycle_tag);
            if (bindLifecycle instanceof LifecycleOwner) {
                //找到了最近的parent中包含lifecycleOwner的，将其设置给子view，优化循环查找parent的时间
                v.setTag(R.id.binding_lifecycle_tag, pView);
                return (LifecycleOwner) bindLifecycle;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Returns null when neither the view tree nor the Context supplies a LifecycleOwner.
     */
    private static LifecycleOwner getViewLifecycleOwner(View v) {
        LifecycleOwner owner = findLifecycleOwnerByTag(v);
        if (owner != null) {
            return owner;
        }

        if (v.getContext() instanceof LifecycleOwner) {
            //view树上没有找到owner，退而使用context
            Log.e(TAG, "make sure you want to bind " + v.getClass().getSimpleName() + " to " + v.getContext());
            owner = (LifecycleOwner) v.getContext();
        } else {
            Log.e(TAG, "make sure you want to bind " + v.getClass().getSimpleName() + " to " + "Application");
        }
        return owner;
    }

    public static <T> void registerAdapter(Class<T> binderClz, BindingAdapter<T> adapter) {
        // A second registration for the same class throws, so an adapter cannot be replaced once
        // set.
        if (sAdapterMap.containsKey(binderClz)) {
            throw new IllegalArgumentException("has register this clz : " + binderClz);
        }

        sAdapterMap.put(binderClz, adapter);
    }

    /**
     * A null binder or field is ignored silently; any other call with no matching operation throws
     * IllegalStateException.
     */
    public static void bind(Object binder, BaseObservableField field, LifecycleOwner lifecycleOwner) {
        if (binder == null || field == null) {
            return;
        }
        Class binderClz = binder.getClass();
        boolean isMatched = false;

        // Climbs only the superclass chain, not interfaces, so the most specific adapter that
        // knows the field wins. Example: a TextView binder with a VisibilityField finds no such
        // entry in the TextView adapter, then reaches View and uses the View adapter's operation,
        // if both are registered.
        while (binderClz != Object.class) {
            BindingAdapter adapter = sAdapterMap.get(binderClz);
            if (adapter != null) {
                BindingOperation opt = adapter.getOperation(field.getClass());
                if (opt != null) {
                    opt.bind(binder, field, lifecycleOwner);
                    isMatched = true;
                    break;
                }
            }
            binderClz = binderClz.getSuperclass();
        }
        if (!isMatched) {
            throw new IllegalStateException("binder : " + binder + " not found matched field : " + field);
        }
    }
}
