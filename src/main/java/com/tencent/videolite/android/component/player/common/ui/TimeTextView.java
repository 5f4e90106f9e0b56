/*
 * Shows a duration as clock-style text, optionally prefixed with a slash, and limits relayouts
 * when the text changes. setTime stores the value, formats it with a formatter shared by every
 * instance, and asks for a real layout only when textWidthChanged says the rendered width may
 * differ. The public requestLayout override is empty, so every other layout request made through
 * it is dropped.
 */
package com.tencent.videolite.android.component.player.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.videolite.android.component.log.LogUtil;

import java.util.Formatter;
import java.util.Locale;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.videolite.android.R;

public class TimeTextView extends AppCompatTextView {
	/**
	 * Shared by all instances; formatTime clears it before each use, so each call's result
	 * replaces the previous one's buffer content.
	 */
	private static final StringBuilder builder = new StringBuilder();
	private static final Formatter formatter = new Formatter(builder, Locale.getDefault());
	private boolean slashPrefix;
	private long timeMs;

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs == null) {
			this.slashPrefix = false;
		} else {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Time);
			// Index 0 is the first attribute of the Time styleable; without it no slash is shown.
			this.slashPrefix = ta.getBoolean(0, false);
			ta.recycle();
		}

		this.setTime(0L);
	}

	public long getTimeMs() {
		// Never returns less than 1, so a zero or negative stored time reads as 1 ms.
		return this.timeMs <= 0L ? 1L : this.timeMs;
	}

	private void requestSuperLayout() {
		super.requestLayout();
	}

	/**
	 * Empty, so layout requests routed through this method do nothing; requestSuperLayout is the
	 * only route to a real layout request.
	 */
	public void requestLayout() {
	}

	public void setTime(long timeMs) {
		this.timeMs = timeMs;
		String prefix = this.slashPrefix ? "/" : "";
		// Captured before setText so the old width can be compared with the new one.
		CharSequence textBackup = this.getText() == null ? "" : this.getText();
		String time = prefix + this.formatTime(timeMs);
		this.setText(time);
		if (this.textWidthChanged(textBackup, time)) {
			this.requestSuperLayout();
		}

	}

	private boolean textWidthChanged(CharSequence oldText, CharSequence newText) {
		ViewGroup.LayoutParams params = this.getLayoutParams();
		// -2 is WRAP_CONTENT; with no params yet or any other width mode, a layout is always
		// requested.
		if (params != null && params.width == -2) {
			// For this manufacturer the width comparison is skipped and a layout is always
			// requested.
			if ("Xiaomi".equals(Build.MANUFACTURER)) {
				return true;
			} else {
				float oldTextWidth = this.getPaint().measureText(oldText, 0, oldText.length());
				float newTextWidth = this.getPaint().measureText(newText, 0, newText.length());
				return oldTextWidth != newTextWidth;
			}
		} else {
			return true;
		}
	}

	private String formatTime(long timeMs) {
		// Rounds to the nearest second: 65,500 ms gives 66 s, shown as "01:06"; 3,725,400 ms gives
		// 3725 s, which is 1 h 2 min 5 s, shown as "1:02:05".
		long totalSeconds = Math.round((float)timeMs / 1000.0F);
		long seconds = totalSeconds % 60L;
		long minutes = totalSeconds / 60L % 60L;
		long hours = totalSeconds / 3600L;
		// Negative input gives negative remainders; the clamps turn -5000 ms into "00:00".
		seconds = seconds < 0L ? 0L : seconds;
		minutes = minutes < 0L ? 0L : minutes;
		hours = hours < 0L ? 0L : hours;
		builder.setLength(0);
		String result = "";

		try {
			// Hours appear only when nonzero, unpadded and not capped at 24.
			result = hours > 0L ? formatter.format("%d:%02d:%02d", new Object[]{hours, minutes, seconds}).toString() : formatter.format("%02d:%02d", new Object[]{minutes, seconds}).toString();
		} catch (Exception e) {
			LogUtil.debug("TimeTextView", e);
		}

		return result;
	}
}
