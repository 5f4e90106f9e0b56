/*
 * Inflates player_module_player_lwbottom_view into itself. Every constructor funnels into the
 * three-argument one, so inflation happens once per instance.
 */
package com.tencent.videolite.android.component.player.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.videolite.android.component.player.R;
import com.tencent.videolite.android.component.player.util.LayoutAdapter;

public class LWPlayerBottomView extends RelativeLayout {

    public LWPlayerBottomView(Context context) {
        this(context, null);
    }

    public LWPlayerBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LWPlayerBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_module_player_lwbottom_view, this);
        // The container is looked up only after inflation, since it lives in the inflated layout;
        // LayoutAdapter.adapt runs on it only when needsAdapt reports true.
        if (LayoutAdapter.needsAdapt()) {
            LayoutAdapter.adapt(findViewById(R.id.lw_bottom_container));
        }
    }

}
