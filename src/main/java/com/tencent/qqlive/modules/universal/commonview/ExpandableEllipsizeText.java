/*
 * A text view that rewrites its own text before drawing: it inserts line breaks between lines and
 * truncates with "..." to the maximum line count, then picks gravity from the resulting line
 * count. onTextChanged stores the source text in fullText and marks the view dirty, as does
 * setMaxLines; the next onDraw runs resetText, which applies resetSolidLines then
 * resetMaxShowLines to fullText through StaticLayouts from createWorkingLayout. The result is
 * written back with setText under the programmaticChange flag, so it is not captured again as
 * source text and processing does not repeat on every draw, and EllipsizeListeners are told when
 * the truncated state flips.
 */
package com.tencent.qqlive.modules.universal.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持按最大行数省略并均衡各行宽度的TextView
 */
public class ExpandableEllipsizeText extends UVTextView {
    private static final String ELLIPSIS = "...";
    private static final String TAG = "ExpandableEllipsizeText";

    /**
     * Listeners called by resetText whenever isEllipsized changes.
     */
    private final List<ExpandableEllipsizeText.EllipsizeListener> ellipsizeListeners = new ArrayList();
    /**
     * Whether the last resetText truncated the text; resetGravity also reads it.
     */
    private boolean isEllipsized;
    /**
     * Set by onTextChanged and setMaxLines and cleared by resetText; onDraw reprocesses the text
     * only while it is set.
     */
    private boolean isDirty;
    private int mOneLineHGravity;
    /**
     * Working copy of the text: the source text when resetText starts, rewritten in place by the
     * line-breaking and truncation steps.
     */
    private String fullText;
    private boolean mIsOneLineCenterVertical;
    private int mMaxLine;
    /**
     * Kept in step with setLineSpacing so working layouts measure lines the same way the view
     * draws them.
     */
    private float lineSpacingMultiplier = 1.0F;
    private float lineAdditionalVerticalPadding = 0.0F;
    /**
     * 是否强制居中
     */
    private boolean forceCenterGravitiy;
    /**
     * 程序修改标记
     */
    private boolean programmaticChange;

    /**
     * Lays text out as the view would wrap it, with the view's paint and spacing at the content
     * width. Before layout the width is 0, so padding 16 and 16 gives -32 and the screen width
     * minus 32 is used instead.
     */
    private Layout createWorkingLayout(String workingText) {
        int workingTextWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        if (workingTextWidth < 0) {
            workingTextWidth = AppUtils.getScreenWidth() - this.getPaddingLeft() - this.getPaddingRight();
        }
        return new StaticLayout(workingText, this.getPaint(), workingTextWidth, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineAdditionalVerticalPadding, false);
    }

    public ExpandableEllipsizeText(Context context) {
        super(context);
        this.mMaxLine = Integer.MAX_VALUE;
        // init immediately replaces it with the gravity set on the view.
        this.mOneLineHGravity = Gravity.LEFT;
        this.mIsOneLineCenterVertical = true;
        this.init(context, (AttributeSet) null);
    }

    public ExpandableEllipsizeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mMaxLine = Integer.MAX_VALUE;
        this.mOneLineHGravity = Gravity.LEFT;
        this.mIsOneLineCenterVertical = true;
        this.init(context, attrs);
    }

    public ExpandableEllipsizeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mMaxLine = Integer.MAX_VALUE;
        this.mOneLineHGravity = Gravity.LEFT;
        this.mIsOneLineCenterVertical = true;
        // Passes null attributes, which init does not read anyway.
        this.init(context, (AttributeSet) null);
    }

    private void init(Context context, AttributeSet attrs) {
        // The current gravity becomes the one-line horizontal gravity until setOneLineGravity or
        // setOneLineHGravity overrides it.
        this.mOneLineHGravity = this.getGravity();
    }

    /**
     * Measures the displayed text, which resetText has already rewritten, so inserted line breaks
     * count toward lineCount.
     */
    private void resetGravity() {
        String fullText = getText().toString();
        if (fullText != null) {
            Layout workingLayout = this.createWorkingLayout(fullText);
            int lineCount = workingLayout.getLineCount();
            // Left and vertically centred for multi-line text unless centering is forced, and for
            // a single line that was ellipsized.
            if (lineCount > 1 && !this.forceCenterGravitiy || lineCount == 1 && this.isEllipsized) {
                this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                int gravity = this.mOneLineHGravity;
                if (this.mIsOneLineCenterVertical) {
                    // Vertical centring is added to the one-line horizontal gravity.
                    this.setGravity(gravity | Gravity.CENTER_VERTICAL);
                } else {
                    this.setGravity(gravity);
                }

            }
        }
    }

    /**
     * 超出最大行数时截断文本并以省略号结尾
     *
     * @return 是否发生了截断
     * @throws Exception
     */
    private boolean resetMaxShowLines() throws Exception {
        boolean isChange = false;
        Layout layout = this.createWorkingLayout(this.fullText);
        int maxLines = getMaxLines();
        // Text that already fits, including under the default Integer.MAX_VALUE limit, is left
        // alone and reports no truncation.
        if (layout.getLineCount() <= maxLines) {
            return isChange;
        }
        String trimmedFullText = this.fullText.substring(0, layout.getLineEnd(maxLines - 1) - 1).trim();

        // Each pass drops one more trailing character of the source text and builds a new layout,
        // until the cut text plus the ellipsis fits in maxLines lines.
        for (layout = this.createWorkingLayout(trimmedFullText + "..."); layout.getLineCount() > maxLines; layout = this.createWorkingLayout(trimmedFullText + "...")) {
            trimmedFullText = this.fullText.substring(0, trimmedFullText.length() - 1).trim();
        }
        // The stored result carries the ellipsis, so resetText sets it as the displayed text.
        this.fullText = trimmedFullText + "...";
        return true;
    }

    /**
     * 遍历每一行，下一行不短于当前行时，在两行之间靠中间的位置插入换行以均衡行宽
     */
    private void resetSolidLines() throws Exception {
        Layout layout = this.createWorkingLayout(this.fullText);
        int maxLines = getMaxLines();
        // Text with a single line needs no extra breaks.
        if (layout.getLineCount() <= 1) return;
        // Only lines within both the limit and the actual line count are visited.
        if (maxLines > layout.getLineCount())
            maxLines = layout.getLineCount();
        int nextLine;
        for (int currentLine = 0; currentLine < maxLines; currentLine = nextLine) {
            nextLine = currentLine + 1;
            if (nextLine >= layout.getLineCount()) break;
            int lastLineEndCnt, currentLineEndCnt;
            if (currentLine - 1 < 0)
                lastLineEndCnt = 0;
            else
                lastLineEndCnt = layout.getLineEnd(currentLine - 1);
            currentLineEndCnt = layout.getLineEnd(currentLine);
            int nextLineEndCnt = layout.getLineEnd(nextLine);
            // Line lengths are counted in characters from the layout's line end offsets, not in
            // pixels.
            int nextLineLength = nextLineEndCnt - currentLineEndCnt;
            int currentLineLength = currentLineEndCnt - lastLineEndCnt;
            // A next line shorter than the current one is left as it is.
            if (nextLineLength < currentLineLength) {
                continue;
            }
            if (nextLineLength == currentLineLength) {
                // 判断下当前行末尾加一个字下一行是不是多出一行，如果是，则不换行
                String checkText = this.fullText.substring(0, currentLineEndCnt + 1).trim();
                Layout checkLayout = this.createWorkingLayout(checkText);
                if (checkLayout.getLineCount() > nextLine) continue;
            }

            // The search starts at the midpoint of the two lines; lastLineEndCnt 0 and
            // nextLineEndCnt 30 gives 15.
            int end = (nextLineEndCnt - lastLineEndCnt) / 2 + lastLineEndCnt;
            Layout checkLayout = this.createWorkingLayout(this.fullText.substring(0, end).trim());

            // The distance to lastLineEndCnt is halved while the prefix still needs more than
            // nextLine lines, so 15 becomes 7.
            while (checkLayout.getLineCount() > nextLine) {
                end = (end - lastLineEndCnt) / 2 + lastLineEndCnt;
                checkLayout = this.createWorkingLayout(this.fullText.substring(0, end).trim());
            }

            // end then grows one character at a time until the prefix first needs more than
            // nextLine lines, so after the step back it marks the longest prefix that fits in
            // nextLine lines.
            while (checkLayout.getLineCount() <= nextLine) {
                ++end;
                checkLayout = this.createWorkingLayout(this.fullText.substring(0, end).trim());
            }

            --end;
            // The newline goes into fullText with whitespace on both sides trimmed; layout and
            // limit are rebuilt because the insertion can change the line count of the lines that
            // follow.
            this.fullText = this.fullText.substring(0, end).trim() + '\n' + this.fullText.substring(end).trim();
            layout = this.createWorkingLayout(this.fullText);
            maxLines = getMaxLines();
            if (maxLines > layout.getLineCount()) {
                maxLines = layout.getLineCount();
            }
        }
    }

    /**
     * 重新计算换行与省略后刷新显示的文本
     */
    private void resetText() {
        int maxLines = this.getMaxLines();
        if (maxLines <= 0) {
            // A non-positive limit is replaced by the text's own line count, so both steps run
            // without cutting anything.
            maxLines = this.createWorkingLayout(this.fullText).getLineCount();
        }
        boolean ellipsized = false;
        try {
            if (maxLines >= 1) {
                resetSolidLines();
            }
            if (maxLines > 0) {
                ellipsized = this.resetMaxShowLines();
            }
        } catch (Exception ignored) {
            // Any failure in the two steps, such as an out-of-range substring, discards partial
            // edits and keeps the displayed text.
            this.fullText = getText().toString();
        } finally {
            if (!this.fullText.equals(getText())) {
                // Raised around setText so onTextChanged does not take the processed text as new
                // source text and mark the view dirty again; the inner finally clears it even if
                // setText throws.
                this.programmaticChange = true;

                try {
                    this.setText(this.fullText);
                } finally {
                    this.programmaticChange = false;
                }
            }

            this.isDirty = false;
            // Listeners hear only transitions, not every pass.
            if (ellipsized != this.isEllipsized) {
                this.isEllipsized = ellipsized;
                for (ExpandableEllipsizeText.EllipsizeListener listener : this.ellipsizeListeners) {
                    listener.ellipsizeStateChanged(ellipsized);
                }
            }
            this.resetGravity();
        }
    }

    /**
     * Ignored, so callers cannot switch on the framework's ellipsizing; onDraw clears it on the
     * superclass before truncating the text itself.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {

    }

    @Override
    public int getMaxLines() {
        // Reads the framework value when AndroidUtils.hasJellyBean() is true, otherwise mMaxLine
        // as recorded by setMaxLines.
        if (AndroidUtils.hasJellyBean()) {
            return super.getMaxLines();
        } else {
            return this.mMaxLine;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is processed unless AndroidUtils.hasHoneycomb() is true; dirty text is
        // rewritten, while clean text only has its gravity refreshed.
        if (AndroidUtils.hasHoneycomb()) {
            if (this.isDirty) {
                super.setEllipsize((TextUtils.TruncateAt) null);
                this.resetText();
            } else {
                this.resetGravity();
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Only changes not made by resetText itself replace the source text.
        if (AndroidUtils.hasHoneycomb() && !this.programmaticChange) {
            this.fullText = text.toString();
            this.isDirty = true;
        }
    }

    /**
     * 设置是否强制居中
     *
     * @param centerGravitiy
     */
    public void setForceCenterGravitiy(boolean centerGravitiy) {
        this.forceCenterGravitiy = centerGravitiy;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineAdditionalVerticalPadding = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        // A new limit needs the text reprocessed from the source text on the next draw.
        this.isDirty = true;
        this.mMaxLine = maxlines;
    }

    /**
     * 初始化每一行的水平和垂直居中
     * <p/>
     * 只有一行的正常情况下，水平居中;
     * </p> 有多行文字的情况下，水平居左；每行都垂直居中
     */
    public void setOneLineGravity(int oneLineGravity, boolean isVertivalCenter) {
        // resetGravity uses this gravity in every case except multi-line text without forced
        // centering and an ellipsized single line.
        this.mOneLineHGravity = oneLineGravity;
        this.mIsOneLineCenterVertical = isVertivalCenter;
    }

    /**
     * 初始化每一行的水平居中
     * <p/>
     * 只有一行的正常情况下，水平居中;
     * </p> 有多行文字的情况下，水平居左；每行都垂直居中
     */
    public void setOneLineHGravity(int oneLineGravity) {
        this.mOneLineHGravity = oneLineGravity;
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // Maps single line to a limit of 1 and otherwise to no limit, so truncation follows the
        // same path as setMaxLines.
        if (singleLine) {
            setMaxLines(1);
        } else {
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Called from resetText with the new truncated state after it changes.
     */
    public interface EllipsizeListener {
        void ellipsizeStateChanged(boolean ellipsized);

    }
}
