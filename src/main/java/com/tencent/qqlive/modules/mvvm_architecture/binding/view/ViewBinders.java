/*
 * Supplies binders for properties every View has: visibility, attach state, background colour,
 * clickable, enabled and selected, each registered under its property class. Because DataBinder
 * searches superclasses, these binders also serve subclasses such as TextView. Most binders write
 * the new value straight to the view. The attach binder instead invokes View's own attach and
 * detach callbacks by reflection and caches the Method objects it looks up.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding.view;

import android.view.View;

import com.tencent.qqlive.modules.mvvm_architecture.binding.BinderRegistry;
import com.tencent.qqlive.modules.mvvm_architecture.binding2.LiveDataBinder;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.AttachProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.BackgroundColorProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.ClickableProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.EnabledProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.SelectedProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.VisibilityProperty;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ViewBinders extends BinderRegistry<View> {


    @Override
    protected void registerBinders() {
        registerBinder(VisibilityProperty.class, new VisibilityBinder());
        registerBinder(AttachProperty.class, new WindowAttachBinder());
        registerBinder(BackgroundColorProperty.class, new BackgroundColorBinder());
        registerBinder(ClickableProperty.class, new ClickableBinder());
        registerBinder(EnabledProperty.class, new EnabledBinder());
        registerBinder(SelectedProperty.class, new SelectedBinder());
    }

    static class VisibilityBinder extends LiveDataBinder<View, VisibilityProperty, Integer> {

        @Override
        public void onValueChanged(View view, Integer value) {
            // The value goes straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or
            // GONE.
            view.setVisibility(value);
        }
    }


    static class WindowAttachBinder extends LiveDataBinder<View, AttachProperty, Integer> {

        /**
         * Filled lazily under the keys onAttachedToWindow and onDetachedFromWindow, so each
         * reflective lookup happens once per binder instance.
         */
        private HashMap<String, Method> methods = new HashMap<>();

        @Override
        public void onValueChanged(View view, Integer value) {

            // 1 runs the attach callback and 2 runs the detach callback; any other value does
            // nothing.
            if (value == 1) {
                Method method = methods.get("onAttachedToWindow");

                try {
                    if (method == null) {
                        // Looking the method up on View.class still reaches overrides, because
                        // Method.invoke dispatches virtually to the view's subclass.
                        method = View.class.getDeclaredMethod("onAttachedToWindow");
                        methods.put("onAttachedToWindow", method);
                    }

                    // Needed because these callbacks are protected in View.
                    method.setAccessible(true);
                    method.invoke(view);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

            } else if (value == 2) {
                Method method = methods.get("onDetachedFromWindow");

                try {
                    if (method == null) {
                        // Same lookup and caching as the attach branch, under its own key.
                        method = View.class.getDeclaredMethod("onDetachedFromWindow");
                        methods.put("onDetachedFromWindow", method);
                    }

                    method.setAccessible(true);
                    method.invoke(view);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    static class BackgroundColorBinder extends LiveDataBinder<View, BackgroundColorProperty, Integer> {

        @Override
        public void onValueChanged(View view, Integer value) {
            // A null colour leaves the current background unchanged.
            if (value != null) {
                view.setBackgroundColor(value);
            }
        }
    }

    static class ClickableBinder extends LiveDataBinder<View, ClickableProperty, Boolean> {

        @Override
        public void onValueChanged(View view, Boolean value) {
            // A null value leaves the clickable state as it is; the enabled and selected binders
            // below follow the same rule.
            if (value != null) {
                view.setClickable(value);
            }
        }
    }

    static class EnabledBinder extends LiveDataBinder<View, EnabledProperty, Boolean> {

        @Override
        public void onValueChanged(View view, Boolean value) {
            if (value != null) {
                view.setEnabled(value);
            }
        }
    }

    static class SelectedBinder extends LiveDataBinder<View, SelectedProperty, Boolean> {

        @Override
        public void onValueChanged(View view, Boolean value) {
            if (value != null) {
                view.setSelected(value);
            }
        }
    }

}
