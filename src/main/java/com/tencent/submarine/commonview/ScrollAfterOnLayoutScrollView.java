/*
 * A ScrollView that scrolls back to a stored position after every layout pass while a flag is set,
 * and reports when scrolling stops. Each scroll change restarts a 200 ms delayed message on a
 * handler, so the listener fires once scrolling has been quiet that long. Detaching from the
 * window drops any pending message.
 */
package com.tencent.submarine.commonview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 在OnLayout完成后才滚动的ScrollView
 */
public class ScrollAfterOnLayoutScrollView extends ScrollView {

    private static final long MSG_SCROLL_STOP_TIME = 200;
    private static final int MSG_SCROLL_STOP_WHAT = 1000;

    private boolean needScrollAfterOnLayout;
    private int scrollToX;
    private int scrollToY;
    private OnScrollStatusListener onScrollStatusListener;
    /**
     * Uses the looper of the thread that constructs the view, so onScrollStop runs on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SCROLL_STOP_WHAT) {
                if (onScrollStatusListener != null) {
                    onScrollStatusListener.onScrollStop();
                }
            }
        }
    };

    public ScrollAfterOnLayoutScrollView(Context context) {
        super(context);
    }

    public ScrollAfterOnLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollAfterOnLayoutScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (needScrollAfterOnLayout) {
            // The flag is never cleared here, so every later layout, even one after the user has
            // scrolled, jumps back to the stored point until setNeedScrollAfterOnLayout(false) is
            // called.
            scrollTo(scrollToX, scrollToY);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollStatusListener != null) {
            // Debounce: changes at 0, 50 and 100 ms leave a single message, delivered at 300 ms.
            // Nothing is scheduled while no listener is set.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(MSG_SCROLL_STOP_WHAT, MSG_SCROLL_STOP_TIME);
        }
    }

    /**
     * 如果onlayout完成后需要scroll
     */
    public void setNeedScrollAfterOnLayout(boolean needScrollAfterOnLayout) {
        this.needScrollAfterOnLayout = needScrollAfterOnLayout;
    }

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        this.onScrollStatusListener = onScrollStatusListener;
    }

    /**
     * 在OnLayout完成后才执行scrollTo操作
     */
    public void setScrollToXAfterOnLayout(int x) {
        // Only X is replaced; Y keeps its earlier value (0 if never set) and is scrolled to as
        // well.
        this.needScrollAfterOnLayout = true;
        this.scrollToX = x;
    }

    /**
     * 在OnLayout完成后才执行scrollTo操作
     */
    public void setScrollToYAfterOnLayout(int y) {
        this.needScrollAfterOnLayout = true;
        this.scrollToY = y;
    }

    public interface OnScrollStatusListener {
        void onScrollStop();
    }
}
