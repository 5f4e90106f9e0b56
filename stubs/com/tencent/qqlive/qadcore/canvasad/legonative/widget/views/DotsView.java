// plain stand-in for the canvas ad engine's page indicator: it keeps the page count and selection
package com.tencent.qqlive.qadcore.canvasad.legonative.widget.views;

import android.content.Context;
import android.view.View;

public class DotsView extends View {
    private final int pageSize;
    private int selected;

    public DotsView(Context context, int pageSize) {
        super(context);
        this.pageSize = pageSize;
    }

    public void setPageSelect(int position) {
        selected = position;
        invalidate();
    }
}
