/*
 * A custom VL widget whose view is an ArrowLoadingView with its bottom tip text set from a string
 * resource when it is created. Mounting adds nothing, so the text is set only once for each view.
 */
package com.tencent.submarine.vectorlayout.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.component.ui.loading.ArrowLoadingView;
import com.tencent.submarine.vectorlayout.R;
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;

public class VLVerticalLoadingView extends VLCustomWidget {

    @Override
    public void onMountView(@NonNull View view) {

    }

    @NonNull
    @Override
    public View onCreateView(Context context) {
        ArrowLoadingView view = new ArrowLoadingView(context);
        view.setBottomTips(StringUtils.getString(R.string.h5_loading_tips));
        return view;
    }


}
