package com.tencent.qqlive.qadcommon.splitpage.player;

import android.view.ViewGroup;

/**
 * Where the player puts its small title bar: the container and the layout params of the bar.
 */
public class BindSmallTitleParam {
    public ViewGroup viewGroup;
    public ViewGroup.LayoutParams params;
}
