/*
 * Tests SpanSequenceTextView inside a FrameLayout parent. Binding the same rich text twice must
 * add only one extra child to the parent, and a press that is cancelled must not reach the span's
 * click listener. setUp builds a fresh parent and view for each test. clickableText builds one
 * text span whose listener counts clicks in mClicks.
 */
package com.tencent.qqlive.qaduikit.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpanSequenceTextViewTest {

    private FrameLayout mParent;
    private SpanSequenceTextView mView;
    /**
     * Counts onSpanClick calls; it starts at 0 in each test because JUnit creates a new instance
     * for every test method.
     */
    private int mClicks;

    @Before
    public void setUp() {
        mParent = new FrameLayout(RuntimeEnvironment.getApplication());
        mView = new SpanSequenceTextView(RuntimeEnvironment.getApplication());
        // The view is attached to a parent because the test expects it to add its click view to
        // that parent.
        mParent.addView(mView);
    }

    private List<SpanSequenceTextView.MarginSpan> clickableText() {
        SpanSequenceTextView.TextMarginSpan span = new SpanSequenceTextView.TextMarginSpan(0, "Ad label", Color.BLACK);
        span.setOnClickListener(new SpanSequenceTextView.CustomClickSpanListener() {
            @Override
            public void onSpanClick(View view) {
                mClicks++;
            }

            @Override
            public void onBindReport(View view) {
            }
        });
        return Collections.singletonList(span);
    }

    /** A list item bound again keeps one hidden click view in its parent, not one per bind. */
    @Test
    public void rebindKeepsOneClickView() {
        mView.setRichText(clickableText());
        mView.setRichText(clickableText());
        // Two children means the text view itself plus one click view; a third child would mean
        // each bind added another.
        assertEquals(2, mParent.getChildCount());
    }

    /** A press on the clickable text that the system cancels performs no click. */
    @Test
    public void cancelledPressDoesNotClick() {
        mView.setRichText(clickableText());
        // An exact 800 by 200 measure and layout give the view a real size, so the touch at (2, 5)
        // lands on the text.
        mParent.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        mParent.layout(0, 0, 800, 200);
        long now = SystemClock.uptimeMillis();
        // The press must be taken (true) for the cancel that follows to count as ending it.
        assertTrue(mView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 5, 0)));
        mView.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_CANCEL, 2, 5, 0));
        assertEquals(0, mClicks);
    }
}
