/*
 * Decoration that paints a filled rectangle in one color over a progress bar, between two progress
 * values. onLayout maps the progress range to pixel bounds from the bar's max, width, padding and
 * the progress drawable's intrinsic height, and onDraw paints those bounds. Equality and hash use
 * only the range and color, not the computed bounds.
 */
package com.tencent.vectorlayout.vlcomponent.video.subview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.tencent.vectorlayout.vnutil.tool.ColorUtils;

/**
 *
 *
 * 用于在 SeekBar 上绘制打点的类,配合 DecorateSeekBar 使用
 *
 */
public class DashDecorate implements IDecorate {

	public static final int DETAULT_COLOR = ColorUtils.parseColor("#e67300");

	/**
	 * Bounds in the bar's coordinates; they stay 0 until onLayout runs with a positive max and a
	 * valid range.
	 */
	private float mLeft;
	private float mRight;
	private float mTop;
	private float mBottom;
	/**
	 * Progress values on the same scale as the bar's getMax.
	 */
	public final int mStartPrg;
	public final int mEndPrg;
	public final int mColor;

	public DashDecorate(final int _startPrg, final int _endPrg, final int color) {
		mStartPrg = _startPrg;
		mEndPrg = _endPrg;
		mColor = color;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		// The non-short-circuit & and &= compare all three fields once the type matches.
		boolean bool = obj instanceof DashDecorate;
		if (obj instanceof DashDecorate) {
			bool &= (mStartPrg == ((DashDecorate) obj).mStartPrg)
			        & (mEndPrg == ((DashDecorate) obj).mEndPrg);
			bool &= mColor == ((DashDecorate) obj).mColor;
		}
		return bool;
	}

	@Override
	public void setDrawer(IDrawer drawer) {

	}

	@Override
	public float getBottom() {
		return mBottom;
	}

	@Override
	public float getLeft() {
		return mLeft;
	}

	@Override
	public float getRight() {
		return mRight;
	}

	@Override
	public float getTop() {
		return mTop;
	}

	@Override
	public int hashCode() {
		// Combines the same three fields equals compares, so equal decorations hash alike.
		int result = mStartPrg;
		result = 31 * result + mEndPrg;
		result = 31 * result + mColor;
		return result;
	}

	public boolean isVaild() {
		// An empty or reversed range, such as 30 to 30, is invalid and is never laid out.
		return mEndPrg > mStartPrg;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		paint.setColor(mColor);
		canvas.drawRect(mLeft, mTop, mRight, mBottom, paint);
	}

	@Override
	public void onLayout(ProgressBar progressBar) {
		// With max 0 or an invalid range, the bounds keep their previous values.
		if (progressBar.getMax() > 0 && isVaild()) {
			// Example: start 20, end 50, max 100, width 220 and padding 10 on each side give a
			// 200-pixel track, so left = 0.2*200+10 = 50 and right = 0.5*200+10 = 110.
			mLeft = ((float) mStartPrg / (float) progressBar.getMax())
			        * (progressBar.getWidth() - progressBar.getPaddingLeft() - progressBar.getPaddingRight()) + progressBar.getPaddingLeft();
			mRight = ((float) mEndPrg / (float) progressBar.getMax())
			         * (progressBar.getWidth() - progressBar.getPaddingLeft() - progressBar.getPaddingRight()) + progressBar.getPaddingLeft();
			final Drawable drawable = progressBar.isIndeterminate() ? progressBar.getIndeterminateDrawable() : progressBar.getProgressDrawable();
			// Vertically centered with integer division: bar height 41 and drawable height 4 give
			// top 18 and bottom 22.
			mTop = (progressBar.getHeight() - drawable.getIntrinsicHeight()) / 2;
			mBottom = mTop + drawable.getIntrinsicHeight();
		}
	}

}
