/*
 * Wraps a PopupWindow built from a PopupWindowBuilder. The builder collects a content view, a size
 * (wrap content in both directions by default), whether touching outside dismisses, and a dismiss
 * listener. create fills in an empty View when no content was given and hands the builder to the
 * private constructor, which configures the window once. The wrapper keeps its own width and
 * height, changed by update, for callers that read the size back.
 */
package com.tencent.submarine.commonview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用弹窗：通过 {@link PopupWindowBuilder} 配置内容、尺寸和外部点击行为后创建
 */
public class CommonPopupWindow {
    private final PopupWindow mPopupWindow;
    private int mWidth;
    private int mHeight;

    private CommonPopupWindow(PopupWindowBuilder builder) {
        mWidth = builder.width;
        mHeight = builder.height;
        mPopupWindow = new PopupWindow(builder.contentView, mWidth, mHeight);
        // A background drawable is set, transparent so only the content view is seen. On older
        // platform versions, PopupWindow needs a background for outside touches to dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(builder.outsideTouchableDismiss);
        // Focus follows the same flag. With true, the window takes focus and an outside touch
        // dismisses it. With false, it stays open until dismissed in code.
        mPopupWindow.setFocusable(builder.outsideTouchableDismiss);
        if (builder.onDismissListener != null) {
            mPopupWindow.setOnDismissListener(builder.onDismissListener);
        }
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 以 anchor 为锚点更新弹窗尺寸
     */
    public void update(View anchor, int width, int height) {
        // Stored as well as passed on, so getWidth and getHeight report the size last requested.
        mWidth = width;
        mHeight = height;
        mPopupWindow.update(anchor, width, height);
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        /**
         * WRAP_CONTENT lets the content view size the window unless size() is called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchableDismiss = true;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean enable) {
            this.outsideTouchableDismiss = enable;
            return this;
        }

        public PopupWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            // A window with no content gets an empty View from the builder's context, so the
            // PopupWindow is never built with a null content view.
            if (contentView == null) {
                contentView = new View(context);
            }
            return new CommonPopupWindow(this);
        }
    }
}
