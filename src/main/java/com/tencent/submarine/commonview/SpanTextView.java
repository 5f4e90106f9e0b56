/*
 * Shows a text in which every occurrence of each adapter key is coloured and made clickable, and
 * reports taps back to the adapter. setAdapter puts the adapter's text into the view, which
 * onTextChanged records as fullText, and marks the view stale. The next onDraw rebuilds a
 * SpannableString from fullText and the adapter's keys and sets it as the text. programmaticChange
 * is raised during that rebuild so the spanned setText does not overwrite fullText. Taps go
 * through SpanLinkMovementMethod, which finds the StringClickSpan under an ACTION_UP and lets it
 * pass that span's key and value to the adapter's onSpanClick.
 */
package com.tencent.submarine.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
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

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.Iterator;
import java.util.Map;

/**
 * 可点击的span文本
 */
public class SpanTextView extends AppCompatTextView {
    /**
     * True while setSpanText installs the spanned text, so onTextChanged keeps fullText and
     * setAdapter ignores calls; onDraw clears it after the rebuild.
     */
    private boolean programmaticChange;
    /**
     * Plain text last set from outside the rebuild; keys are searched for in this string.
     */
    private String fullText;
    private int foregroundColor = Color.BLUE;
    /**
     * Span background colour; 0 (transparent) unless set by attribute or setBackgroundColor.
     */
    private int backgroundColor;
    /**
     * Set by setAdapter so that the next onDraw rebuilds the spans once.
     */
    private boolean isStale;
    private Context context;
    private SpanTextAdapter mAdapter;
    private boolean underlineEnable = false;

    public SpanTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the optional foregroundColor, backgroundColor and underline attributes, keeping the
     * field defaults where one is absent, then sets the paint's link colour from R.color.c4.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpanTextView);
        if (ta.hasValue(R.styleable.SpanTextView_foregroundColor)) {
            foregroundColor = ta.getColor(R.styleable.SpanTextView_foregroundColor, Color.BLUE);
        }
        if (ta.hasValue(R.styleable.SpanTextView_backgroundColor)) {
            backgroundColor = ta.getColor(R.styleable.SpanTextView_backgroundColor, 0);
        }
        if (ta.hasValue(R.styleable.SpanTextView_underline)) {
            underlineEnable = ta.getBoolean(R.styleable.SpanTextView_underline, false);
        }
        ta.recycle();
        TextPaint paint = getPaint();
        if (paint != null && context.getResources() != null) {
            paint.linkColor = context.getResources().getColor(R.color.c4);
        }
    }

    /**
     * Adds foreground, background and click spans over each non-overlapping occurrence of key in
     * fullText, resuming the search at the end of the previous match. For fullText "abab" and key
     * "ab", matches are found at 0 (start becomes 2) and at 2 (start becomes 4, the length, which
     * ends the loop); for "aaa" and "aa" only 0 matches. An empty key adds nothing.
     */
    private void setSpan(SpannableString spannableString, String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        int start = 0;
        do {
            int indexSpan = fullText.indexOf(key, start);
            // 搜索的key是没有在原始字符串上
            if (indexSpan < 0) {
                return;
            }
            start = indexSpan + key.length();
            // 简单的防止搜索位数越界判断
            if (start > indexSpan && start <= fullText.length()) {
                spannableString.setSpan(new ForegroundColorSpan(foregroundColor), indexSpan, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new BackgroundColorSpan(backgroundColor), indexSpan, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StringClickSpan(key, value), indexSpan, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } while (start < fullText.length());
    }

    /**
     * Returns false without touching the text when there is no fullText, no adapter or a zero
     * count, so onDraw shows plain text instead.
     */
    private boolean setSpanText() {
        if (TextUtils.isEmpty(fullText) || mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        programmaticChange = true;
        SpannableString spannableString = new SpannableString(fullText);
        if (mAdapter instanceof SpanTextListAdapter) {
            SpanTextListAdapter listAdapter = (SpanTextListAdapter) mAdapter;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                setSpan(spannableString, listAdapter.getKey(i), ((SpanTextListAdapter) mAdapter).getValue(i));
            }
        } else if (mAdapter instanceof SpanTextMapAdapter) {
            SpanTextMapAdapter mapAdapter = (SpanTextMapAdapter) mAdapter;
            Iterator<String> iterator = mapAdapter.getMap().keySet().iterator();
            while (iterator != null && iterator.hasNext()) {
                String key = iterator.next();
                // Stores the current key before getValue is called, so a subclass can read it
                // through getKey() while producing the value.
                mapAdapter.setKey(key);
                setSpan(spannableString, key, ((SpanTextMapAdapter) mAdapter).getValue(key));
            }
        }
        // Installs the movement method that turns taps into span clicks; the setText below fires
        // onTextChanged while programmaticChange is still true.
        setMovementMethod(SpanLinkMovementMethod.getInstance());
        setText(spannableString);
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rebuild runs only once per setAdapter call; later draws reuse the spanned text.
        if (isStale) {
            super.setEllipsize(null);
            if(!setSpanText()) {
                // Fallback when no spans apply; programmaticChange is still false here, so
                // onTextChanged stores the same fullText again.
                setText(fullText);
            }
            programmaticChange = false;
            isStale = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (!programmaticChange) {
            // Records only text set from outside, including the plain text from setAdapter, so the
            // next rebuild searches the caller's text.
            this.fullText = text.toString();
        }
    }

    /**
     * Null adapters and calls made during a span rebuild are ignored; the spans appear only on the
     * next draw.
     */
    public void setAdapter(SpanTextAdapter adapter) {
        if (adapter == null || programmaticChange) {
            return;
        }
        this.mAdapter = adapter;
        setText(adapter.getText());
        isStale = true;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setSpanForegroundColor(int color) {
        this.foregroundColor = color;
    }

    public void setUnderlineEnable(boolean underlineEnable) {
        this.underlineEnable = underlineEnable;
    }

    /**
     * span点击后的回调适配器
     */
    public static abstract class SpanTextAdapter {
        public abstract void onSpanClick(String key, Object value);

        /**
         * A count of 0 makes setSpanText skip spanning entirely.
         */
        public abstract int getCount();

        public abstract String getText();
    }

    /**
     * key为字符串，value任意对象
     */
    public static abstract class SpanTextListAdapter extends SpanTextAdapter {
        public abstract String getKey(int i);

        public abstract Object getValue(int i);
    }

    /**
     * key，value均为字符串
     */
    public static abstract class SpanTextMapAdapter extends SpanTextAdapter {

        public abstract Map<String, String> getMap();

        private String mapKey;

        /**
         * Returns the key most recently passed to setKey; during setSpanText, that is the key
         * whose value is being fetched.
         */
        public String getKey() {
            return mapKey;
        }

        public void setKey(String key) {
            this.mapKey = key;
        }

        public abstract String getValue(String key);
    }

    public static class SpanLinkMovementMethod extends LinkMovementMethod {
        private static SpanLinkMovementMethod mLinkMovementMethod;

        private SpanLinkMovementMethod() {
        }

        /**
         * Lazily creates one shared instance on the first call and returns that same instance
         * afterwards.
         */
        public static SpanLinkMovementMethod getInstance() {
            if (mLinkMovementMethod == null) {
                mLinkMovementMethod = new SpanLinkMovementMethod();
            }
            return mLinkMovementMethod;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Only ACTION_UP is handled, but every event returns true, so all touches passed here
            // are consumed.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                // 获取点击的位置
                int x = (int) event.getX();
                int y = (int) event.getY();
                // 加减textview左右的padding
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                // 加减h, v方向上scroll的偏移量
                x += widget.getScrollX();
                y += widget.getScrollY();
                // 获取layout, 并在textview中根据xy获取文字偏移量
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // 在偏移量中获取ClickSpan的类
                StringClickSpan[] links = buffer.getSpans(off, off, StringClickSpan.class);
                // 执行onClick
                if (links.length != 0) {
                    links[0].onClick(widget);
                    // On a SpanTextView this reaches the overridden setBackgroundColor, which
                    // changes only the stored span background colour.
                    widget.setBackgroundColor(Color.TRANSPARENT);
                    return true;
                } else {
                    // A tap outside any span clears the selection in the buffer.
                    Selection.removeSelection(buffer);
                }
            }
            return true;
        }
    }

    /**
     * An inner class, so it reads the view's current mAdapter, context and underlineEnable at
     * click or draw time.
     */
    public class StringClickSpan extends ClickableSpan {
        private String clickKey;
        private Object clickValue;

        public StringClickSpan(String key, Object value) {
            this.clickKey = key;
            this.clickValue = value;
        }

        @Override
        public void onClick(View widget) {
            // Taps that TimeUtils.isFastClick reports as too quick are logged and dropped.
            if (TimeUtils.isFastClick()) {
                QQLiveLog.d("SpanTextView", "点击过快");
                return;
            }
            if (mAdapter != null) {
                mAdapter.onSpanClick(clickKey, clickValue);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //这里是设置关键字部分是否有划线
            if (context != null && context.getResources() != null) {
                ds.linkColor = context.getResources().getColor(R.color.c4);
                ds.setUnderlineText(underlineEnable);
            }
        }
    }
}
