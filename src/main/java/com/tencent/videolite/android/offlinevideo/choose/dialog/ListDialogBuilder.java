/*
 * Collects options for a ListDialog and passes itself to the dialog's constructor, which reads the
 * package-private fields directly. Defaults are set in the private constructor. Only models,
 * callback, text size, text style and dismiss-on-click have setters, so the divider, colors, row
 * height and cancel visibility keep their defaults. Color fields hold resource IDs, which
 * ListDialogItem later turns into colors through getColor.
 */
package com.tencent.videolite.android.offlinevideo.choose.dialog;

import android.app.Activity;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ListDialogBuilder {
    Activity activity;
    List<ListDialogModel> models;

    int dividerHeight;
    int dividerColor;
    boolean dividerVisible;
    int itemHeight;
    int backgroundColor;
    int normalTextColor;
    int selectedTextColor;
    int selectedBackgroundColor;
    int textSize;
    int textPaddingStart;
    int titleColor;
    TextStyle textStyle;
    boolean cancelVisible;
    boolean dismissWhenClick;
    ListDialog.ItemSelectCallback callback;

    public static ListDialogBuilder create(Activity activity) {
        return new ListDialogBuilder(activity);
    }

    private ListDialogBuilder(Activity activity) {
        this.activity = activity;
        // Sizes are converted from dp to pixels once here: 50dp row height, 0.5dp divider and 18dp
        // text start padding.
        this.itemHeight = ScreenUtil.dp2px(50);
        this.normalTextColor = R.color.b5;
        this.selectedTextColor = R.color.b4;
        this.backgroundColor = R.color.b5;
        this.dividerVisible = true;
        // Text size stays 0 unless setTextSize is called.
        this.textSize = 0;
        this.dividerHeight = ScreenUtil.dp2px(0.5f);
        this.dividerColor = R.color.b3;
        this.textPaddingStart = ScreenUtil.dp2px(18);
        this.selectedBackgroundColor = R.color.em;
        this.titleColor = R.color.em;
        // By default the dialog closes after any row click and shows a cancel row.
        this.dismissWhenClick = true;
        this.cancelVisible = true;
        this.textStyle = TextStyle.NORMAL;
    }

    public ListDialogBuilder setModels(List<ListDialogModel> models) {
        // A copy is stored, so later changes to the caller's list do not affect the dialog. A null
        // list becomes an empty one.
        this.models = copyModels(models);
        return this;
    }

    public ListDialogBuilder setCallback(ListDialog.ItemSelectCallback callback) {
        this.callback = callback;
        return this;
    }

    public ListDialogBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }


    public ListDialogBuilder setDismissWhenClick(boolean dismissWhenClick) {
        this.dismissWhenClick = dismissWhenClick;
        return this;
    }

    public ListDialogBuilder setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
        return this;
    }

    /**
     * Each call builds a new dialog from the builder's current values.
     */
    public ListDialog build() {
        return new ListDialog(this);
    }

    private List<ListDialogModel> copyModels(List<ListDialogModel> models) {
        if (models == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(models);
    }
}
