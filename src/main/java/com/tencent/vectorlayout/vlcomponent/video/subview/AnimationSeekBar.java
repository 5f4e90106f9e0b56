/*
 * Seek bar that keeps its own reference to the thumb drawable so it can start and stop the thumb's
 * animation through DrawableUtils.
 */
package com.tencent.vectorlayout.vlcomponent.video.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.vectorlayout.vnutil.tool.DrawableUtils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

public class AnimationSeekBar extends DecorateSeekBar {

	public static final String TAG = "AnimationSeekBar";
	private Drawable mThumb;

	public AnimationSeekBar(Context context) {
		super(context);
	}

	public AnimationSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public Drawable getCurrentThumb() {
		return mThumb;
	}

	@Override
	public void setThumb(Drawable thumb) {
		// Keeps its own copy of the thumb; DecorateSeekBar's override, reached through super,
		// stores another for drawing.
		mThumb = thumb;
		super.setThumb(thumb);
	}

	public void startThumbAnimation() {
		// Starts only when there is a thumb and DrawableUtils reports its animation has not begun,
		// so repeated calls do not restart a running one.
		if (mThumb != null && !DrawableUtils.hasBegun(mThumb)) {
			if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
				VLLogger.d(TAG, "startThumbAnimation: ");
			}
			DrawableUtils.stopAnimation(mThumb);
			DrawableUtils.startAnimation(mThumb);
		}
	}

	public void stopThumbAnimation() {
		if (mThumb != null) {
			DrawableUtils.stopAnimation(mThumb);
		}
	}
}
