/*
 * Bottom bar view that inflates R.layout.gy into itself while it is constructed and, only on wide
 * screens, applies FullScreenLayoutHelper padding to the m1 child.
 */
package com.tencent.videolite.android.component.player.feedplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.util.FullScreenLayoutHelper;

public class FeedLWBottomView extends RelativeLayout {

    public FeedLWBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedLWBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gy, this);
        // The width check runs once, at construction, so a later change of screen width only shows
        // in a newly built view.
        if (FullScreenLayoutHelper.isWideScreen()) {
            FullScreenLayoutHelper.applyPadding(findViewById(R.id.m1));
        }
    }
}
