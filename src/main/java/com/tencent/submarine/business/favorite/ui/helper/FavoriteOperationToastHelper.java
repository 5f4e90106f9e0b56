/*
 * Static helpers that show favorite toasts: an automatic-favorite text toast from a string
 * resource, and on and off toasts built from inflated custom layouts, each returning silently on a
 * null context despite the @NonNull mark.
 */
package com.tencent.submarine.business.favorite.ui.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.business.favorite.R;

public class FavoriteOperationToastHelper {

    /**
     * The private constructor keeps the class as static helpers only.
     */
    private FavoriteOperationToastHelper() {
    }

    public static void showFavoriteAutoOnToast(@NonNull Context context) {
        if (context == null) {
            return;
        }
        String tipsFavoriteOn = Utils.getString(R.string.favorite_toast_success_auto);
        ToastHelper.showToast(context, tipsFavoriteOn, null);
    }

    public static void showFavoriteOffToast(@NonNull Context context) {
        if (context == null) {
            return;
        }
        // Inflating with a null parent means the root's layout_ attributes in the layout file are
        // not applied.
        View currentToastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_favorite_off, null);
        ToastHelper.showToast(context, currentToastView);
    }

    public static void showFavoriteOnToast(@NonNull Context context) {
        if (context == null) {
            return;
        }
        View currentToastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_favorite_on, null);
        ToastHelper.showToast(context, currentToastView);
    }
}
