/*
 * Volume drag indicator that inflates its own layout, binds the volume icon and text fields held
 * by the base class before super.initView runs, and supplies the sound and mute drawables that the
 * base class asks for.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;

public class QAdVolumeDragView extends QAdBaseVolumeDragView {

    public QAdVolumeDragView(Context context) {
        super(context);
    }

    public QAdVolumeDragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdVolumeDragView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView(Context context) {
        // The context is stored before inflating because the inflate call uses mContext.
        mContext = context;
        LinearLayout.inflate(mContext, R.layout.preroll_drag_volume_view, this);
        dragVolumeImg = (ImageView)findViewById(R.id.drag_volume_img);
        dragVolume = (TextView)findViewById(R.id.drag_volume_txt);
        super.initView(context);
    }

    @Override
    public int getAdSoundDrawable() {
        return R.drawable.ad_sound;
    }

    @Override
    public int getAdSoundMuteDrawable() {
        return R.drawable.ad_sound_mute;
    }


}
