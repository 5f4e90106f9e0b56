/*
 * A text view that colors chosen substrings and makes them clickable, with the substrings supplied
 * by a list- or map-style adapter. setAdapter shows the adapter's plain text at once and flags the
 * spans as pending. onTextChanged keeps a plain copy of that text. The next onDraw builds a
 * SpannableString over the copy, installs it with a movement method that turns taps into adapter
 * callbacks, and clears the flag. The spanning flag stops the styled text from overwriting the
 * plain copy that span offsets are measured against.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SpanTextView extends AppCompatTextView {
    private Context context;
    private int foregroundColor = Color.BLUE;
    private int backgroundColor;
    private boolean underlineEnabled = false;

    /**
     * Plain copy of the shown text, updated only when not spanning; every span range is measured
     * against it.
     */
    private String text;

    private SpanAdapter adapter;
    /**
     * True from the start of a successful applySpans until the end of that onDraw; it blocks
     * setAdapter and the onTextChanged copy.
     */
    private boolean spanning;
    /**
     * Set by setAdapter and consumed by the next onDraw, so spans are applied once per adapter.
     */
    private boolean pendingAdapter;


    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public void setSpanForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setUnderlineEnable(boolean enable){
        this.underlineEnabled = enable;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SpanTextView);
        // The styleable indices 1, 0 and 2 are read as foreground color, background color and
        // underline flag, so they depend on the attribute order in the styleable declaration.
        if (attributes.hasValue(1)) {
            foregroundColor = attributes.getColor(1, Color.BLUE);
        }
        if (attributes.hasValue(0)) {
            backgroundColor = attributes.getColor(0, Color.TRANSPARENT);
        }
        if (attributes.hasValue(2)) {
            underlineEnabled = attributes.getBoolean(2, false);
        }
        attributes.recycle();
        TextPaint paint = getPaint();
        if (paint != null) {
            paint.linkColor = context.getResources().getColor(R.color.b4);
        }
    }

    /**
     * A null adapter is ignored. The text is set before pendingAdapter, so its onTextChanged
     * records the plain text first.
     */
    public void setAdapter(SpanAdapter adapter) {
        if (adapter != null && !spanning) {
            this.adapter = adapter;
            setText(this.adapter.getText());
            pendingAdapter = true;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Skipped while spanning, so setText(spannable) leaves the plain copy untouched.
        if (!spanning) {
            this.text = text.toString();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pendingAdapter) {
            // Ellipsizing is dropped before spans go in, so the styled text is laid out in full.
            super.setEllipsize(null);
            // With no text, no adapter or a zero count, the plain text is simply set again.
            if (!applySpans()) {
                setText(text);
            }
            // Reset only after applySpans has called setText(spannable), so that call's
            // onTextChanged was ignored.
            spanning = false;
            pendingAdapter = false;
        }
        super.onDraw(canvas);
    }

    private boolean applySpans() {
        if (!TextUtils.isEmpty(text) && adapter != null && adapter.getCount() != 0) {
            spanning = true;
            SpannableString spannable = new SpannableString(text);
            // Each index i matches getTextAt(i) and makes a span that later reports that index's
            // text and data.
            if (adapter instanceof ListSpanAdapter) {
                ListSpanAdapter listAdapter = (ListSpanAdapter) adapter;
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    applySpan(spannable, listAdapter.getTextAt(i), new AdapterClickSpan(i));
                }
            } else if (adapter instanceof MapSpanAdapter) {
                MapSpanAdapter mapAdapter = (MapSpanAdapter) adapter;
                Set<String> keySet = ((MapSpanAdapter) adapter).getSpanMap().keySet();
                // For map adapters, the span's data is getDisplayText(key) and its text argument
                // stays null, because only the Object constructor runs.
                for (Iterator<String> it = keySet.iterator(); it != null && it.hasNext(); ) {
                    String key = it.next();
                    mapAdapter.setKey(key);
                    applySpan(spannable, key, new AdapterClickSpan(mapAdapter.getDisplayText(key)));
                }
            }
            setMovementMethod(LinkClickMovementMethod.getInstance());
            setText(spannable);
            return true;
        }
        return false;
    }

    private void applySpan(SpannableString spannableString, String targetSpan, AdapterClickSpan clickableSpan) {
        // For example, if the helpers give 6 and 11 for "world" in "hello world" (length 11), the
        // three spans cover characters 6 to 10. A start below 0, an empty range or an end past the
        // text skips the target.
        int startIndex = AppUtils.indexOfSubstring(text, targetSpan);
        int endIndex = AppUtils.endIndexOf(startIndex, targetSpan);
        if (startIndex < 0 || endIndex <= startIndex || endIndex > text.length()) {
            return;
        }
        // Exclusive-exclusive spans do not grow over text inserted at either edge.
        spannableString.setSpan(new ForegroundColorSpan(foregroundColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(backgroundColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * getText supplies the plain text, a getCount of zero disables spanning, and onItemClick
     * receives a span's text and data.
     */
    public abstract static class SpanAdapter {

        public abstract String getText();

        public abstract int getCount();

        public abstract void onItemClick(String text, Object data);
    }

    public abstract static class ListSpanAdapter extends SpanAdapter {
        public abstract String getTextAt(int index);

        public abstract Object getDataAt(int index);
    }

    public abstract static class MapSpanAdapter extends SpanAdapter {
        private String key;

        public void setKey(String key) {
            this.key = key;
        }

        public abstract String getDisplayText(String key);

        public abstract Map<String, String> getSpanMap();
    }


    /**
     * An inner class, so it reads the enclosing view's current adapter, colors and underline flag.
     */
    public class AdapterClickSpan extends ClickableSpan {
        private String key;
        private Object data;

        public AdapterClickSpan(int index) {
            if (adapter instanceof ListSpanAdapter) {
                key = ((ListSpanAdapter) adapter).getTextAt(index);
                data = ((ListSpanAdapter) adapter).getDataAt(index);
            }
        }

        public AdapterClickSpan(Object data) {
            this.data = data;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so only the link color and the underline flag are set here; the
            // visible text color comes from the ForegroundColorSpan.
            ds.linkColor = context.getResources().getColor(R.color.b4);
            ds.setUnderlineText(underlineEnabled);
        }

        @Override
        public void onClick(View widget) {
            if (adapter != null) {
                adapter.onItemClick(key, data);
            }
        }
    }

    /**
     * A lazily created shared instance used by every SpanTextView.
     */
    private static class LinkClickMovementMethod extends LinkMovementMethod {

        private static LinkClickMovementMethod instance;

        public static LinkClickMovementMethod getInstance() {

            if (instance == null) {
                instance = new LinkClickMovementMethod();
            }

            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {


            // Down and move do nothing, but every event returns true, so the view consumes all
            // touches.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts the view-relative touch to layout coordinates: for example, x=50
                    // with 10 px total left padding and scrollX 0 becomes 40.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int offset = layout.getOffsetForHorizontal(line, x);

                    AdapterClickSpan[] link =  buffer.getSpans(offset, offset, AdapterClickSpan.class);

                    // Only the first span at the tapped offset fires, and the view's background is
                    // then set transparent; a tap off any span clears the selection.
                    if (link != null && link.length != 0) {
                        link[0].onClick(widget);
                        widget.setBackgroundColor(Color.TRANSPARENT);
                    }else {
                        Selection.removeSelection(buffer);
                    }

                    break;
            }
            return true;
        }
    }
}
