/*
 * SeekBar that draws a list of decorations, such as DashDecorate ranges, over its normal drawing.
 * On every onDraw, and only when the mode is not MODE_NORMAL, the decorations are laid out and
 * drawn in list order and the thumb is then drawn again on top. Modes are bit flags combined by
 * addMode: turning on MODE_DASH replaces the progress layer of both progress drawables with a
 * transparent clip, and turning it off restores the layers recorded when the drawables were set.
 * Decorations added to the list get this bar as their drawer, and removal methods set it back to
 * null.
 */
package com.tencent.vectorlayout.vlcomponent.video.subview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.vlcomponent.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 *
 *
 * DecorateSeekBar.
 * 这是个封装了 ProgressBar 的类,用于实现新的样式进度条
 *
 */
@SuppressLint("AppCompatCustomView")
public class DecorateSeekBar extends SeekBar implements IDecorate.IDrawer {

	/**
	 * Bit flags; MODE_NORMAL is the empty set, and in that mode onDraw skips decorations entirely.
	 */
	public static final int MODE_NORMAL = 0;
	public static final int MODE_DASH = 0x01;
	public static final int MODE_NORMAL_DASH = 0x02;
	public static final int MODE_DOT = 0x04;

	/**
	 * Drawn in list order, so entries at the front are painted first and lie under later ones.
	 */
	private ArrayList<IDecorate> mIDecorate = new ArrayList<>();
	private int mMode = MODE_NORMAL;
	private Paint mDashPaint;
	private Drawable mNormalModeProgressDrawable;
	private Drawable mNormalModeInDeterminateProgressDrawable;
	private Drawable mThumb;

	public DecorateSeekBar(Context context) {
		this(context, null);
	}

	public DecorateSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.seekBarStyle);
	}

	public DecorateSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	/**
	 * 添加一些类型,默认会将原先的类型copy, 然后在原先的类型上追加
	 *
	 * DecorateSeekBar#addMode(DecorateSeekBar.MODE_DASH)
	 * DecorateSeekBar#addMode(DecorateSeekBar.MODE_DASH | DecorateSeekBar.MODE_NORMAL_DASH)
	 */
	public void addMode(int dashMode) {
		// Any negative add value means add, so -1 sets the given flags.
		addMode(dashMode, -1);
	}

	/**
	 * 添加或者删除类型
	 *
	 * @param add <0 表示添加, >=0表示删除
	 */
	public void addMode(int dashMode, int add) {
		int mode = 0;
		if (add < 0) {
			// Example: from MODE_DASH (1), adding MODE_NORMAL_DASH gives 3; calling
			// addMode(MODE_DASH, 0) then clears bit 1, leaving 2.
			mode = mMode | dashMode;
		} else {
			mode = mMode & (~dashMode);
		}

		// Nothing is replaced or redrawn when the flags are unchanged.
		if (mMode != mode) {
			mMode = mode;
			Drawable drawableProgress;
			Drawable drawableIndeterminate;
			// Only the MODE_DASH bit chooses the layer, and one transparent drawable instance
			// serves as both the progress and the indeterminate layer.
			if ((mode & MODE_DASH) != 0) {
				drawableProgress = getResources().getDrawable(R.drawable.vectorlayout_component_res__transparent_clip);
				drawableIndeterminate = drawableProgress;
			} else {
				drawableProgress = mNormalModeProgressDrawable;
				drawableIndeterminate = mNormalModeInDeterminateProgressDrawable;
			}
			replaceProgressDrawable(drawableProgress, false);
			replaceProgressDrawable(drawableIndeterminate, true);
			// 进度变化一次以触发重绘
			int progress = getProgress();
			// Moves progress one step and back so the bar registers a change and redraws; the
			// final value equals the original.
			setProgress(getProgress() + 1);
			setProgress(progress);
		}
	}

	/**
	 * 在队首添加单个打点事件
	 */
	public void addDecorateAtFirst(@NonNull IDecorate decorate) {
		synchronized (this) {
			mIDecorate.add(0, decorate);
		}
		// The drawer is set after the insert, and postInvalidate asks for a redraw, which may be
		// called from any thread.
		decorate.setDrawer(this);
		postInvalidate();
	}

	/**
	 * 在队首批量添加打点事件
	 */
	public void addDashDecoratesAtFirst(Collection<? extends IDecorate> collection) {
		mIDecorate.addAll(0, collection);
		setDrawerToDecorates(collection, this);
		postInvalidate();
	}

	/**
	 * 清空所有 DashDecorate 并将 drawer 置空,再添加新的打点事件
	 */
	public void setDecorates(@NonNull Collection<? extends IDecorate> collection) {
		// Removes only DashDecorate entries; other decorations stay, and the new ones go in front
		// of them.
		clearDashDecorates();
		mIDecorate.addAll(0, collection);
		setDrawerToDecorates(collection, this);
		postInvalidate();
	}

	private void setDrawerToDecorates(Collection<? extends IDecorate> collection, IDecorate.IDrawer drawer) {
		for (IDecorate decorate : collection) {
			if (decorate != null) {
				decorate.setDrawer(drawer);
			}
		}
	}

	/**
	 * 在队尾添加单个打点事件
	 */
	public void addDecorateAtLast(@NonNull IDecorate decorate) {
		mIDecorate.add(decorate);
		decorate.setDrawer(this);
		postInvalidate();
	}

	/**
	 * 在队尾批量添加打点事件
	 */
	public void addDecoratesAtLast(Collection<? extends IDecorate> collection) {
		mIDecorate.addAll(collection);
		setDrawerToDecorates(collection, this);
		postInvalidate();
	}

	/**
	 * 添加多个打点,每三个为一组 格式: start1, end1, color1, start2, end2, color2, ......
	 * 末尾剩余两个时使用 DashDecorate.DETAULT_COLOR
	 */
	public void addDashs(int... ints) {
		if (ints != null) {
			// Example: 8 values give two full triples plus a leftover pair, which gets
			// DETAULT_COLOR, while a single leftover value is ignored; each is added at the front,
			// so the last dash ends up first.
			for (int i = 0; i < ints.length / 3; i++) {
				addDecorateAtFirst(new DashDecorate(ints[i * 3], ints[i * 3 + 1], ints[i * 3 + 2]));
			}
			if (ints.length % 3 == 2) {
				addDecorateAtFirst(new DashDecorate(ints[ints.length - 2], ints[ints.length - 1], DashDecorate.DETAULT_COLOR));
			}
		}
	}

	/**
	 * 将所有的DashDecorate 对象从 mIDecorate 队列中删除
	 */
	public void clearDashDecorates() {
		ArrayList<IDecorate> list = new ArrayList<>();
		// Matches are collected first and removed in one step, so the list is not changed during
		// iteration; the removed entries then get a null drawer.
		for (IDecorate decorate : mIDecorate) {
			if (decorate instanceof DashDecorate) {
				list.add(decorate);
			}
		}
		mIDecorate.removeAll(list);
		setDrawerToDecorates(list, null);
		invalidate();
	}

	/**
	 * 将所有 DotDecorate 对象从 mIDecorate 队列中删除
	 */
	public void clearDotDecorates() {
		ArrayList<IDecorate> list = new ArrayList<>();
		for (IDecorate decorate : mIDecorate) {
			if (decorate instanceof DotDecorate) {
				list.add(decorate);
			}
		}
		mIDecorate.removeAll(list);
		setDrawerToDecorates(list, null);
		invalidate();
	}

	private void drawDecorate(Canvas canvas) {
		Iterator<IDecorate> iterator = mIDecorate.iterator();
		while (iterator.hasNext()) {
			IDecorate decorate = iterator.next();
			decorate.onDraw(canvas, mDashPaint);
		}
	}

	private void drawThumb(Canvas canvas) {
		if (mThumb != null) {
			canvas.save();
			// Redrawn after the decorations so it sits above them, shifted by left padding minus
			// thumb offset and by top padding.
			canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
			mThumb.draw(canvas);
			canvas.restore();
		}
	}

	private Drawable findProgressDrawable(boolean findIndeterminate) {
		Drawable drawable = findIndeterminate ? getIndeterminateDrawable() : getProgressDrawable();
		if (drawable instanceof LayerDrawable) {
			// Looks up the layer with the platform id android:id/progress; returns null when the
			// drawable is not a LayerDrawable or the id is not found.
			int progressID = getResources().getIdentifier("progress", "id", "android");
			if (progressID > 0) {
				return ((LayerDrawable) drawable).findDrawableByLayerId(progressID);
			}
		}
		return null;
	}

	private void initPaint() {
		mDashPaint = new Paint();
		mDashPaint.setAntiAlias(true);
		mDashPaint.setDither(true);
	}

	private void layoutDecorate() {
		Iterator<IDecorate> iterator = mIDecorate.iterator();
		while (iterator.hasNext()) {
			IDecorate decorate = iterator.next();
			decorate.onLayout(this);
		}
	}

	@Override
	public synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// In MODE_NORMAL the bar draws as a plain SeekBar; otherwise each decoration recomputes
		// its bounds before it is drawn, so size or max changes are picked up on every frame.
		if (mMode != MODE_NORMAL) {
			layoutDecorate();
			drawDecorate(canvas);
			drawThumb(canvas);
		}
	}

	/**
	 * 删除某一个具体的 IDecorate 对象
	 */
	public void removeDecorate(IDecorate iDecorate) {
		// Matches by the argument's equals, so for DashDecorate any entry with the same range and
		// color counts; only the first match is removed.
		for (int i = 0; i < mIDecorate.size(); i++) {
			IDecorate decorate = mIDecorate.get(i);
			if (iDecorate.equals(decorate)) {
				mIDecorate.remove(i);
				decorate.setDrawer(null);
				postInvalidate();
				break;
			}
		}
	}

	private void replaceProgressDrawable(Drawable drawable, boolean indeterminate) {
		Drawable drawable_bg = indeterminate ? getIndeterminateDrawable() : getProgressDrawable();
		if (drawable_bg instanceof LayerDrawable) {
			// A drawable that is not a LayerDrawable is left unchanged.
			int progressID = getResources().getIdentifier("progress", "id", "android");
			((LayerDrawable) drawable_bg).setDrawableByLayerId(progressID, drawable);
		}
	}

	/**
	 * 记录正常模式下的进度层 drawable,退出 MODE_DASH 时用于恢复
	 */
	@Override
	public void setIndeterminateDrawable(Drawable d) {
		super.setIndeterminateDrawable(d);
		// Records the progress layer of the new drawable, which is restored when MODE_DASH is
		// turned off; it is null if no such layer exists.
		mNormalModeInDeterminateProgressDrawable = findProgressDrawable(true);
	}

	@Override
	public void setProgressDrawable(Drawable d) {
		super.setProgressDrawable(d);
		// Same as for the indeterminate drawable: the recorded layer is restored when MODE_DASH is
		// cleared.
		mNormalModeProgressDrawable = findProgressDrawable(false);
	}

	@Override
	public void setThumb(Drawable thumb) {
		// Kept for drawThumb, which redraws the thumb above the decorations.
		mThumb = thumb;
		super.setThumb(thumb);
	}
}
