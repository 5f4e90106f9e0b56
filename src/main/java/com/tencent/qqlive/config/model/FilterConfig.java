/*
 * Filter switches as public booleans, false by default, plus block, allow and extra string lists
 * that stay null until assigned.
 */
package com.tencent.qqlive.config.model;

import java.util.ArrayList;

public class FilterConfig {
    public boolean showAll; // 是否展示全部
    public boolean strict;
    public boolean filterAds;
    public boolean filterLive;
    public boolean filterShort;
    public boolean filterVip;
    public boolean showTemplateAd;
    public ArrayList<String> blockList;
    public ArrayList<String> allowList;
    public ArrayList<String> extraList;
}
