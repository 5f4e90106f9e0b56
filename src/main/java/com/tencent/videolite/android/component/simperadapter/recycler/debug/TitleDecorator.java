/*
 * Shows the simple class name of a SimpleItem as a debug label on an item container. attach first
 * sets the shared static style fields. For a RecyclerView it then registers an ItemDecoration that
 * paints the label over the top-left corner. For any other ViewGroup it adds a TitleTextView
 * child, first in a LinearLayout and last elsewhere. updateTitle later appends a suffix to the
 * class name. It finds the label at the position attach used: the decoration at index 0, or the
 * first or last child. Views that are not ViewGroups are ignored by both entry points.
 */
package com.tencent.videolite.android.component.simperadapter.recycler.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;

/**
 * Description: 在RecyclerView、LinearLayout、FrameLayout上显示item类型
 * 方式：tagView挂载到容器；或者通过ItemDecoration画到头部
 */
public class TitleDecorator {

    /**
     * 文字大小
     */
    private static float titleSize;
    /**
     * The dp size converted to pixels for the decoration's paint; at density 2.0, 14 dp becomes 28
     * px.
     */
    private static float textSizePx;
    /**
     * The text and background colors are shared by every label, and each attach call sets them
     * again.
     */
    private static int textColor;
    private static int backgroundColor;


    /**
     * Only ViewGroups can host a label, so other views return before any static style field is
     * set.
     */
    public static void attach(SimpleItem simpleItem, View itemView) {
        if (!(itemView instanceof ViewGroup)) {
            return;
        }
        // The runtime class's simple name is used, so each subclass shows its own name; it also
        // becomes the view tag that appendText uses as the prefix.
        String tag = simpleItem.getClass().getSimpleName();
        titleSize = 14;
        // COMPLEX_UNIT_DIP multiplies by the display density; the paint needs pixels, while
        // TextView.setTextSize takes the raw titleSize.
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleSize,
                itemView.getContext().getResources().getDisplayMetrics());
        //黑色
        textColor = Color.BLACK;
        //灰色
        backgroundColor = Color.GRAY;
        // RecyclerView must be tested first because it is itself a ViewGroup; its children come
        // from its adapter, so the label is drawn as a decoration instead.
        if (itemView instanceof RecyclerView) {
            addDecoration((RecyclerView) itemView, tag);
        } else {
            addTextView((ViewGroup) itemView, tag);
        }

    }

    //覆盖RecyclerView的标题
    private static void addDecoration(RecyclerView recyclerView, final String tag) {
        // One paint is captured by the decoration and used for both the background and the text,
        // with its color switched between the two draws.
        final TextPaint paint = new TextPaint();
        paint.setTextSize(textSizePx);
        recyclerView.addItemDecoration(new TitleDecoration() {

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // The layout is rebuilt on every draw so that the current title suffix is shown;
                // text wraps at the RecyclerView's width.
                StaticLayout staticLayout = new StaticLayout(tag + getTitle(), paint, parent.getWidth(),
                        Layout.Alignment.ALIGN_NORMAL, 1, 0f, false);
                int width = parent.getWidth();
                // For a single line the background shrinks to the text width; wrapped text keeps
                // the full parent width.
                if (staticLayout.getLineCount() <= 1) { // 单行时背景只覆盖文字宽度
                    width = (int) staticLayout.getLineWidth(0);
                }
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                paint.setColor(backgroundColor);
                // The rectangle is one font line tall, descent minus ascent; with ascent -26 and
                // descent 7 it is 33 px high.
                c.drawRect(new Rect(0, 0, width, (int) (fontMetrics.descent - fontMetrics.ascent)), paint);
                paint.setColor(textColor);
                // Drawn last in onDrawOver, so the text lands at the canvas origin on top of the
                // item views.
                staticLayout.draw(c);
            }
        });
    }

    /**
     * A separate subclass lets appendText tell the label apart from the container's own TextViews
     * by type.
     */
    private static class TitleTextView extends TextView {
        public TitleTextView(Context context) {
            super(context);
        }
    }

    //追加到容器LinearLayout、FrameLayout的标题
    private static void addTextView(ViewGroup viewGroup, final String tag) {
        TitleTextView textView = new TitleTextView(viewGroup.getContext());
        textView.setTextSize(titleSize);
        textView.setTextColor(textColor);
        textView.setBackgroundColor(backgroundColor);
        textView.setText(tag);
        textView.setTag(tag);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (viewGroup instanceof LinearLayout) {
            // In a horizontal row the label fills the row height and is given a width of 7 ems.
            if (((LinearLayout) viewGroup).getOrientation() == LinearLayout.HORIZONTAL) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                textView.setEms(7);
            }
            // Index 0 places the label first in a LinearLayout; other containers get it appended
            // last. appendText looks in these same positions.
            viewGroup.addView(textView, 0, lp);
        } else {
            viewGroup.addView(textView, lp);
        }
    }

    /**
     * 更新{@link #attach(SimpleItem, View)}中Title的参数
     */
    public static void updateTitle(View itemView, String title) {
        if (!(itemView instanceof ViewGroup)) {
            return;
        }
        if (itemView instanceof RecyclerView) {
            updateDecoration((RecyclerView) itemView, title);
        } else {
            appendText((ViewGroup) itemView, title);
        }
    }

    /**
     * Only the decoration at index 0 is checked, so the title changes only when the
     * TitleDecoration was the first decoration added.
     */
    private static void updateDecoration(RecyclerView recyclerView, String title) {
        RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(0);
        if (decoration instanceof TitleDecoration) {
            ((TitleDecoration) decoration).setTitle(title);
            //刷新ItemDecoration显示
            recyclerView.invalidateItemDecorations();
        }
    }

    private static void appendText(ViewGroup viewGroup, String title) {
        TitleTextView textView = null;
        if (viewGroup instanceof LinearLayout) {
            // A LinearLayout is searched at its first child and other containers at their last
            // child, matching where addTextView put the label.
            View firstView = viewGroup.getChildCount() > 0 ? viewGroup.getChildAt(0) : null;
            if (firstView instanceof TitleTextView) {
                textView = (TitleTextView) firstView;
            }
        } else {
            View lastView = viewGroup.getChildCount() > 0 ? viewGroup.getChildAt(viewGroup.getChildCount() - 1) : null;
            if (lastView instanceof TitleTextView) {
                textView = (TitleTextView) lastView;
            }
        }
        if (textView != null) {
            // The prefix comes from the stored tag, so each call replaces the suffix rather than
            // adding to it; tag "VideoItem" with title " #3" shows "VideoItem #3".
            String reset = textView.getTag() + title;
            textView.setText(reset);
        }
    }

    /**
     * The title starts empty, so the first draw shows only the class name; drawing is done by the
     * anonymous subclass in addDecoration.
     */
    private static class TitleDecoration extends RecyclerView.ItemDecoration {

        public String title = "";

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

    }

}
