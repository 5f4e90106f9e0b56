package com.tencent.qqlive.whitecrash.utils;

import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

/**
 * Reflection helpers of the white-crash handling.
 */
public class ReflectUtils {
    /** The popup's decor view (its private mDecorView), or null when it has none or on failure. */
    public static View getPopDecorView(PopupWindow popupWindow) {
        if (popupWindow == null) {
            return null;
        }
        try {
            Field field = PopupWindow.class.getDeclaredField("mDecorView");
            field.setAccessible(true);
            return (View) field.get(popupWindow);
        } catch (Throwable t) {
            return null;
        }
    }
}
