/*
 * Play/pause image button that swaps its drawable when the player state changes and records a
 * label in playState: "pause" while playing, "play" while paused or complete. Any other state
 * leaves both the drawable and the label unchanged.
 */
package com.tencent.videolite.android.business.fullscreenplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.EasyImageView;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.mvvm.view.PlayerStateListener;

public class PlayerBtnView extends EasyImageView implements PlayerStateListener {

    protected String playState = "play";

    public PlayerBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PlayerBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // Starts with the drawable used for paused and completed states, matching the initial
        // playState.
        setImageDrawable(getContext().getResources().getDrawable(R.drawable.jb));
    }

    @Override
    public void onPlayerStateChanged(PlayerState playerState) {
        // The checks run in order, so a state matching several helpers takes the first branch.
        if (PlayerState.isPlayingState(playerState)) {
            playState = "pause";
            setImageDrawable(getContext().getResources().getDrawable(R.drawable.ja));
        } else if (PlayerState.isPausingState(playerState)) {
            playState = "play";
            setImageDrawable(getContext().getResources().getDrawable(R.drawable.jb));
        } else if (PlayerState.isCompleteState(playerState)) {
            playState = "play";
            setImageDrawable(getContext().getResources().getDrawable(R.drawable.jb));
        }
    }

}
