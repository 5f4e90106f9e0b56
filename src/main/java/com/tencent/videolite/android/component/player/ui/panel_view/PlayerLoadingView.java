/*
 * Inflates player_module_player_loading_view into this RelativeLayout. Each constructor chains to
 * the three-argument one, so the layout is inflated exactly once per instance.
 */
package com.tencent.videolite.android.component.player.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.videolite.android.component.player.R;

public class PlayerLoadingView extends RelativeLayout {

    public PlayerLoadingView(Context context) {
        this(context, null);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_module_player_loading_view, this);
    }
}
