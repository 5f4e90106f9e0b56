/*
 * Same mobile-network confirmation overlay, with its title bar hidden as soon as the parent's
 * initLayer has found it.
 */
package com.tencent.submarine.android.component.playerwithui.layer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;

/**
 * 隐藏了顶部标题栏的移动网络提示浮层
 */

public class PlayerMobileConfirmNoTitleLayer extends PlayerMobileConfirmLayer {
    @Override
    public void initLayer(@NonNull ViewGroup container, @NonNull RichPlayer richPlayer) {
        super.initLayer(container, richPlayer);
        // Must follow super.initLayer, which assigns optPlayerControlTitleLayout.
        optPlayerControlTitleLayout.setVisibility(View.GONE);
    }
}
