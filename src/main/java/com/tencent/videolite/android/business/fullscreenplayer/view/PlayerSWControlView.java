/*
 * Control bar that inflates its layout in the constructor and hands out its play button, seek view
 * and full-screen button, which FullScreenVideoView binds and wires to its view model. The getters
 * return the views found once at construction.
 */
package com.tencent.videolite.android.business.fullscreenplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.videolite.android.R;

public class PlayerSWControlView extends RelativeLayout {

    private PlayerBtnView playBtn;
    private PlayerSeekView seekView;
    private PlayerFullScreenBtnView fullScreenBtn;

    public PlayerSWControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSWControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dx, this);
        // The casts throw ClassCastException if an id resolves to a view of another type.
        playBtn = (PlayerBtnView) findViewById(R.id.og);
        seekView = (PlayerSeekView) findViewById(R.id.p4);
        fullScreenBtn = (PlayerFullScreenBtnView) findViewById(R.id.i2);
    }

    public PlayerBtnView getPlayBtn() {
        return playBtn;
    }

    public PlayerSeekView getPlayerSeekView() {
        return seekView;
    }

    public PlayerFullScreenBtnView getFullScreenBtn() {
        return fullScreenBtn;
    }
}
