/*
 * Base horizontal layout for a volume drag indicator that shows volume as a whole percentage and a
 * sound or mute icon; subclasses supply both drawables and assign the text and image views, which
 * are skipped while null.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public abstract class QAdBaseVolumeDragView extends LinearLayout implements IQAdVolumeDragView {
    public Context mContext;
    public TextView dragVolume;
    public ImageView dragVolumeImg;

    public QAdBaseVolumeDragView(Context context) {
        super(context);
        initView(context);
    }

    public QAdBaseVolumeDragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QAdBaseVolumeDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;
    }

    public void refreshVolume(float volumeRatio, float deviceVolume) {
        // Truncates rather than rounds, so a ratio of 0.456 shows "45%"; nothing clamps it, so 1.2
        // shows "120%".
        String volume = Integer.toString((int) (volumeRatio * 100.0F)) + "%";
        if (dragVolume != null) {
            dragVolume.setText(volume);
        }
        if (dragVolumeImg != null) {
            // The icon follows device volume, not the ratio, so a non-zero ratio can still show
            // the mute icon.
            if (deviceVolume > 0.0F) {
                dragVolumeImg.setImageResource(getAdSoundDrawable());
            } else {
                dragVolumeImg.setImageResource(getAdSoundMuteDrawable());
            }
        }
    }
}
