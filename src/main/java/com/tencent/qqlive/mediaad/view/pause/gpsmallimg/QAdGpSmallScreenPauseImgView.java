/*
 * Small-window GP pause image view that keeps the base layout and binding, and replaces only the
 * highlight step. The highlight fades the GP action button background from the normal colour to
 * the highlight colour, both taken from the bound view model.
 */
package com.tencent.qqlive.mediaad.view.pause.gpsmallimg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.view.pause.QAdPauseAdAnimatorHelper;
import com.tencent.qqlive.mediaad.view.pause.smallimg.QAdSmallScreenPauseImgView;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * @Description 小窗暂停广告
 */
public class QAdGpSmallScreenPauseImgView extends QAdSmallScreenPauseImgView<QAdGpSmallScreenPauseImgVM>{

	private static final String TAG = "QAdGpSmallScreenPauseImgView";

	/**
	 * Length of the colour fade, in milliseconds.
	 */
	private static final int ACTION_BTN_COLOR_GRADUAL_CHANGE_TIME_MS = 300; // Action描述高亮背景渐变时间

	public QAdGpSmallScreenPauseImgView(@NonNull Context context) {
		super(context);
	}

	public QAdGpSmallScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public QAdGpSmallScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void executeHighLightTask() {
        QAdLog.i(TAG, "executeHighLightTask");
        // mVM must be bound before this runs, since both colours come from it.
        QAdPauseAdAnimatorHelper.doBackgroundColorGradualChangeAnimation(mGpActionButton, mVM.getNormalBgColor(), mVM.getHighLightColor(), ACTION_BTN_COLOR_GRADUAL_CHANGE_TIME_MS);
    }
}
