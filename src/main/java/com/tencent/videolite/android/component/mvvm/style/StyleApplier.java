/*
 * Registry of general view style handlers, held in one static map that every caller shares and
 * that is filled once when the class loads. applyStyle routes a name and a string value through
 * BaseStyler.dispatchStyle, returning the matching handler's own result, or false when no handler
 * is registered for the name.
 */
package com.tencent.videolite.android.component.mvvm.style;

import android.view.View;

import com.tencent.videolite.android.component.mvvm.styleprop.AlphaHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.BackgroundColorHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.HeightHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.LinearMarginHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.PaddingHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.RelativeMarginHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.StyleHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.WidthHandler;

import java.util.HashMap;

/**
 * 支持通用的样式。
 * 支持的样式：
 * width , height
 * padding
 * marginRelativeLayout , marginLinearLayout
 * background-color
 * alpha(0.0 - 1.0)
 * 使用：
 * StyleApplier.applyStyle(view, "alpha" , "0.5");
 * StyleApplier.applyStyle(view, "background-color" , "#ffffff");
 */
public class StyleApplier<T extends View> extends BaseStyler{

    protected static HashMap<String, StyleHandler> handlers = new HashMap<>();

    static {
        handlers.put("alpha", new AlphaHandler());
        handlers.put("background-color", new BackgroundColorHandler());
        handlers.put("height", new HeightHandler());
        handlers.put("width", new WidthHandler());
        // Both margin handlers cast the view to TextView and its layout params to the named
        // parent's type; with any other view or parent, apply catches the ClassCastException and
        // returns false.
        handlers.put("marginRelativeLayout", new RelativeMarginHandler());
        handlers.put("marginLinearLayout", new LinearMarginHandler());
        handlers.put("padding", new PaddingHandler());
    }

    /**
     * 快捷入口，含样式数据检查
     */
    public static boolean applyStyle(View v, String name, Object value) {
        return dispatchStyle(v, name, value, handlers);
    }
}
