/*
 * Static entry points that show, hide and query two kinds of tip overlay. Each show call looks for
 * an existing overlay by a fixed id and creates and attaches one at full size only when none is
 * found, so repeated calls reuse one view per container. showToastTips hands ToastTipView a fixed
 * three-second duration. showTips configures a TipsView with text, an optional button and its
 * listener. hideToastTips and isToastContentShowing only act on a view found by id, doing nothing
 * or returning false when there is none.
 */
package com.tencent.submarine.basic.basicapi.utils.tips;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.basicapi.R;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 用来提供展示Tips的各种类型
 */
public class TipsUtils {
    private static final String TAG = "TipsUtils";

    /**
     * 展示一个Toast类型的Tips
     *
     * @param rootViewRef 要添加到那个父窗View中
     * @param content     Tips的文案内容
     */
    public static void showToastTips(@NonNull ViewGroup rootViewRef, @NonNull String content) {
        // findViewById searches all descendants, so a toast view added deeper in the tree is
        // reused too.
        ToastTipView view = rootViewRef.findViewById(R.id.toast_tips);
        if (view == null) {
            QQLiveLog.i(TAG, "addToastTipsViewToContent");
            view = new ToastTipView(rootViewRef.getContext());
            view.setId(R.id.toast_tips);
            rootViewRef.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setText(content);
        // The duration is always 3000 ms here, whatever the content.
        view.showWithDuration(3000);
    }

    /**
     * 隐藏Toast类型的Tips
     *
     * @param rootViewRef Tips所在的父窗View
     */
    public static void hideToastTips(@NonNull ViewGroup rootViewRef) {
        ToastTipView view = rootViewRef.findViewById(R.id.toast_tips);
        if (view != null) {
            view.hide();
        }
    }

    public static boolean isToastContentShowing(@NonNull ViewGroup rootViewRef, @NonNull String content) {
        ToastTipView view = rootViewRef.findViewById(R.id.toast_tips);
        // Returns true only for an exact, case-sensitive match of the shown text; a missing view,
        // a hidden view or null text all give false.
        return view != null && view.isShowing() && view.getText() != null && view.getText().equals(content);
    }

    /**
     * 展示整个Activity的Tips
     *
     * @param activity      要添加到那个Activity的根布局
     * @param tipsContent   Tips展示的文案
     * @param btnTxt        Tips后面的按钮点击，如果为空，代表不展示
     * @param listener      按钮的点击事件
     * @param durationMills 展示的时间
     */
    public static void showTips(@NonNull Activity activity, @NonNull String tipsContent, @Nullable String btnTxt, @Nullable View.OnClickListener listener, @Nullable Long durationMills) {
        TipsView view = activity.findViewById(R.id.activity_tips);
        if (view == null) {
            QQLiveLog.i(TAG, "addTipsViewToContent");
            view = new TipsView(activity);
            view.setId(R.id.activity_tips);
            // addContentView places the tips view in the activity's content frame, beside the
            // layout set by setContentView.
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setTipsContent(tipsContent, btnTxt);
        view.setOnBtnClickListener(listener);
        // A null duration falls back to 3000 ms; a non-null Long is unboxed.
        view.show(durationMills == null ? TipsView.DELAY_MILLIS : durationMills);
    }
}
