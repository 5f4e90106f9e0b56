/*
 * A base class for tab views: a LinearLayout that is Checkable and an ITabView, leaving title,
 * subtitle and report-map access to subclasses. getTabView returns the view itself.
 */
package com.tencent.submarine.business.mvvm.verticaltablayout.view;

import android.content.Context;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public abstract class TabView extends LinearLayout implements Checkable, ITabView {

    public TabView(Context context) {
        super(context);
    }

    public abstract Map getReportMap();

    public abstract TextView getSubTitleView();

    @Override
    public TabView getTabView() {
        return this;
    }

    public abstract TextView getTitleView();
}
