/*
 * Full-screen GP pause image view that reuses the base layout and binding, and only replaces the
 * highlight step. When the base class runs executeHighLightTask, the GP action button background
 * fades from the view model's normal colour to its highlight colour.
 */
package com.tencent.qqlive.mediaad.view.pause.gpfullimg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.view.pause.QAdPauseAdAnimatorHelper;
import com.tencent.qqlive.mediaad.view.pause.fullimg.QAdFullScreenPauseImgView;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * @Description 全屏暂停广告
 */
public class QAdGpFullScreenPauseImgView extends QAdFullScreenPauseImgView<QAdGpFullScreenPauseImgVM> {

	private static final String TAG = "QAdGpFullScreenPauseImgView";

	/**
	 * Length of the normal-to-highlight colour fade, in milliseconds.
	 */
	private static final int ACTION_BTN_COLOR_GRADUAL_CHANGE_TIME_MS = 300; // Action描述高亮背景渐变时间

	public QAdGpFullScreenPauseImgView(@NonNull Context context) {
		super(context);
	}

	public QAdGpFullScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public QAdGpFullScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void executeHighLightTask() {
        QAdLog.i(TAG, "executeHighLightTask");
        // Both colours are read from mVM, so the view model must be bound before the highlight
        // task runs.
        QAdPauseAdAnimatorHelper.doBackgroundColorGradualChangeAnimation(mGpActionButton, mVM.getNormalBgColor(), mVM.getHighLightColor(), ACTION_BTN_COLOR_GRADUAL_CHANGE_TIME_MS);
    }
}
