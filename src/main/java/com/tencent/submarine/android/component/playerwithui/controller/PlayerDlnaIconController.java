/*
 * Binds a text view to the player controls. A click only shows a short toast and restarts the
 * control bar's hide timer, wrapped in the EventCollector before and after calls that the other
 * controllers also use.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;

public class PlayerDlnaIconController extends AbsPlayerIconController {

    @NonNull
    private TextView view;

    public PlayerDlnaIconController(@NonNull TextView textView, @NonNull RichPlayer richPlayer) {
        super(richPlayer);
        view = textView;
        initView();
    }

    private void initView() {
        view.setOnClickListener((View v) -> {
            // The before and after calls bracket the click handling in the same order as in
            // PlayControlIconController.
            EventCollector.getInstance().onViewClickedBefore(v);
            Toast.makeText(view.getContext(), "Not impl now.", Toast.LENGTH_SHORT).show();
            if (getActionRequester() != null) {
                getActionRequester().requestResetHideTimer();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }
}
