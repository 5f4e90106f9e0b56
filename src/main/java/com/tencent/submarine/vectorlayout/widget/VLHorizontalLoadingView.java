/*
 * A custom VL widget whose view is a LoadMoreLinearFooter; onMountView does nothing, so the footer
 * keeps the state it was created with.
 */
package com.tencent.submarine.vectorlayout.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.component.ui.swipetoloadlayout.footer.LoadMoreLinearFooter;
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;

public class VLHorizontalLoadingView extends VLCustomWidget {

    @Override
    public void onMountView(@NonNull View view) {

    }

    @NonNull
    @Override
    public View onCreateView(Context context) {
        return new LoadMoreLinearFooter(context);
    }
}
