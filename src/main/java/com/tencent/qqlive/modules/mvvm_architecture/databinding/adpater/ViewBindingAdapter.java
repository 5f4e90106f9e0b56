/*
 * Registers the operations any View binder can use: visibility, background color, clickable,
 * enabled, selected, and a reflective trigger of the View's attach and detach callbacks. Because
 * DataBinding walks a binder's superclasses, subclasses such as TextView reach these operations
 * when their own adapter has no entry for the field.
 */
package com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater;

import android.view.View;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.BgColorField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.ClickableField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.EnableField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.SelectedField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.ViewAttachField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.VisibilityField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ViewBindingAdapter extends BindingAdapter<View> {

    @Override
    public void initBindings() {
        registerOperation(VisibilityField.class, new SetVisibilityOperation());
        registerOperation(ViewAttachField.class, new DispatchViewAttachOperation());
        registerOperation(BgColorField.class, new SetBgColorOperation());
        registerOperation(ClickableField.class, new SetClickableOperation());
        registerOperation(EnableField.class, new SetEnableOperation());
        registerOperation(SelectedField.class, new SetSelectedOperation());
    }

    public static class SetSelectedOperation extends ViewOperation<View, SelectedField, Boolean> {
        @Override
        public void onBind(View binder, Boolean newData) {
            // Like the other Boolean operations below, a null value is skipped, so an unset field
            // leaves the view's current state unchanged.
            if (newData != null) {
                binder.setSelected(newData);
            }
        }
    }

    public static class SetEnableOperation extends ViewOperation<View, EnableField, Boolean> {
        @Override
        public void onBind(View binder, Boolean newData) {
            if (newData != null) {
                binder.setEnabled(newData);
            }
        }
    }

    public static class SetClickableOperation extends ViewOperation<View, ClickableField, Boolean> {
        @Override
        public void onBind(View binder, Boolean newData) {
            if (newData != null) {
                binder.setClickable(newData);
            }
        }
    }

    public static class SetBgColorOperation extends ViewOperation<View, BgColorField, Integer> {
        @Override
        public void onBind(View binder, Integer newData) {
            if (newData != null) {
                // The int is an ARGB color, so 0xFFFF0000 gives opaque red; null keeps the current
                // background.
                binder.setBackgroundColor(newData);
            }
        }
    }

    public static class DispatchViewAttachOperation extends ViewOperation<View, ViewAttachField, Integer> {
        /**
         * Caches Method objects by name. The operation is registered once per adapter instance, so
         * the cache is shared by every view bound through that instance and each lookup happens
         * once.
         */
        private HashMap<String, Method> mCacheMap = new HashMap<String, Method>();

        // 1: attach, 2: detach
        @Override
        public void onBind(View binder, Integer newData) {
            // Values other than 1 and 2 do nothing, and a null value throws NullPointerException
            // at intValue().
            if (newData.intValue() == 1) {
                Method attachMethod = mCacheMap.get("onAttachedToWindow");
                try {
                    if(attachMethod == null) {
                        // Looking the method up on View.class finds the one View declares; invoke
                        // still dispatches virtually, so an override in the binder's own class is
                        // the one that runs.
                        attachMethod = View.class.getDeclaredMethod("onAttachedToWindow");
                        mCacheMap.put("onAttachedToWindow", attachMethod);
                    }
                    // setAccessible is needed because the callback is protected and called from
                    // outside View's package.
                    attachMethod.setAccessible(true);
                    attachMethod.invoke(binder);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else if (newData.intValue() == 2) {
                Method deAttachMethod = mCacheMap.get("onDetachedFromWindow");
                try {
                    if(deAttachMethod == null) {
                        // Same lookup-and-cache steps as the attach branch, here for the detach
                        // callback.
                        deAttachMethod = View.class.getDeclaredMethod("onDetachedFromWindow");
                        mCacheMap.put("onDetachedFromWindow", deAttachMethod);
                    }
                    deAttachMethod.setAccessible(true);
                    deAttachMethod.invoke(binder);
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

    public static class SetVisibilityOperation extends ViewOperation<View, VisibilityField, Integer> {

        @Override
        public void onBind(View binder, Integer newData) {
            // The value is passed straight through, so it should be View.VISIBLE, INVISIBLE or
            // GONE; null throws on unboxing.
            binder.setVisibility(newData);
        }
    }
}
