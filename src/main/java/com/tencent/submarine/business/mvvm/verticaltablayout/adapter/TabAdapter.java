/*
 * Declares the per-position data a tab list supplies: count, title, subtitle and report map.
 */
package com.tencent.submarine.business.mvvm.verticaltablayout.adapter;

import java.util.Map;

public interface TabAdapter {
    int getCount();

    String getTitle(int position);

    String getSubTitle(int position);

    Map getReportMap(int position);
}
