/*
 * A SuperRecyclerView subclass in which each of the three constructors calls init() after its
 * parent constructor. init and onWindowVisibilityChanged only pass through to the parent.
 * onVisibilityChanged does not call the parent and only writes the new visibility to the debug
 * log, under the tag "SuperRecyclerView".
 */
package com.tencent.submarine.business.framework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.component.ui.SuperRecyclerView;

public class ImpressionRecyclerView extends SuperRecyclerView {
    private static final String TAG = "SuperRecyclerView";

    public ImpressionRecyclerView(Context context) {
        super(context);
        init();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        Log.d(TAG, "onVisibilityChanged: " + visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }


    public ImpressionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImpressionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
