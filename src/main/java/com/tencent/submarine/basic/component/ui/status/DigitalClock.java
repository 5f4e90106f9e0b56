/*
 * Text clock that shows the current time in the kk:mm pattern and refreshes every 10 seconds while
 * attached to a window. Attaching creates a Handler and a runnable that loads the current time
 * into the shared calendar, formats it, wraps it in a late-night string when needed, and reposts
 * itself. Detaching sets a flag and removes the pending runnable, so the loop stops.
 */
package com.tencent.submarine.basic.component.ui.status;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.submarine.basic.component.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import com.tencent.qqlive.utils.Utils;

public class DigitalClock extends TextView {

    /**
     * Reused for every tick and created once in init. isLateNight reads it, so it reflects
     * whatever time the last tick stored.
     */
    public Calendar calendar;
    public String format;
    public Handler handler;
    public Runnable tickRunnable;
    /**
     * Set on detach and checked first in each tick, so a run that is already queued does nothing
     * after the view leaves the window.
     */
    public boolean detached = false;

    public DigitalClock(Context context) {
        super(context);
        init(context);
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 进行初始化
     */
    public final void init(Context context) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        format = "kk:mm";
    }

    public final boolean isLateNight() {
        if (calendar == null) {
            return false;
        }
        // Formats the hour as 0–23 from the calendar's last stored time; hours 0 to 5 count as
        // late night. Example: 05:59 gives 5, which is late night; 06:00 gives 6, which is not.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        String caltime = simpleDateFormat.format(calendar.getTime());
        int time = Integer.parseInt(caltime);
        return time >= 24 || time < 6;
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // A new Handler and runnable are made on each attach, so detach removes the pair created
        // by the most recent attach.
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (detached) {
                    return;
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.setTimeZone(TimeZone.getDefault());
                try {
                    CharSequence newTime = DateFormat.format(format, calendar);
                    // If formatting or the string lookup fails, the error is printed and the
                    // previous text stays.
                    setText(isLateNight() ? Utils.getString(R.string.clock_late_night, newTime) : newTime);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // 如果View是Gone的，就不会产生重绘
                invalidate();

                // The runnable reschedules itself every 10 seconds, so the minute shown can lag
                // the real one by up to that long.
                handler.postDelayed(tickRunnable, 10000L);
            }
        };
        // The first tick runs immediately, so the text is set on attach.
        tickRunnable.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

}
