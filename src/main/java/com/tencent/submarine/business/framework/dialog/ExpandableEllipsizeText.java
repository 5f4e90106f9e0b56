/*
 * A text view that re-lays out its own text before drawing. A text change or setMaxLines marks it
 * dirty. On the next draw it inserts line breaks to even out line lengths, cuts the text to the
 * max lines with "..." appended, writes the result back through setText, and notifies listeners if
 * the cut state changed. programmaticChange keeps that write-back from being captured as new
 * input. Gravity is recomputed on each draw from the line count and cut state. Measurements use a
 * StaticLayout over the inner width with the view's own line spacing.
 */
package com.tencent.submarine.business.framework.dialog;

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
 * A {@link android.widget.TextView} that ellipsizes its text itself: it balances line breaks and
 * appends an ellipsis when the text exceeds the max lines.
 */
public class ExpandableEllipsizeText extends TXTextView {

    private static final String ELLIPSIS = "...";
    /**
     * Notified only when a processing pass flips the cut state, not on every pass.
     */
    private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<EllipsizeListener>();

    public interface EllipsizeListener {
        void ellipsizeStateChanged(boolean ellipsized);
    }

    /**
     * The last cut state reported to listeners; compared with each new result.
     */
    private boolean isEllipsized;

    /**
     * Set by onTextChanged and setMaxLines, and cleared at the end of resetText, so processing
     * runs once per change on the next draw.
     */
    private boolean isDirty;

    /**
     * True only while resetText writes its result, so onTextChanged ignores that write instead of
     * marking the view dirty again.
     */
    private boolean programmaticChange;

    /**
     * The input to processing, and after resetText the processed text with inserted breaks and any
     * ellipsis.
     */
    private String fullText;

    /**
     * Used as the max-lines value only before Jelly Bean, where getMaxLines falls back to it; kept
     * in step by setMaxLines.
     */
    private int mMaxLine;

    /**
     * These two fields mirror setLineSpacing so measurement layouts wrap the same way as the drawn
     * text.
     */
    private float lineSpacingMultiplier = 1.0f;

    private float lineAdditionalVerticalPadding = 0.0f;

    // true if one-line text is also centered vertically.
    private boolean mIsOneLineCenterVertical;

    /**
     * Horizontal gravity for one-line text; init replaces the constructors' LEFT with the gravity
     * the view already has, such as one set from XML.
     */
    private int mOneLineHGravity;

    /** If true, multi-line text keeps the one-line gravity instead of left and vertically centered. */
    private boolean forceCenterGravitiy;

    public ExpandableEllipsizeText(Context context) {
        super(context);
        mMaxLine = Integer.MAX_VALUE;
        mIsOneLineCenterVertical = true;
        mOneLineHGravity = Gravity.LEFT;
        init(context, null);
    }

    public ExpandableEllipsizeText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mMaxLine = Integer.MAX_VALUE;
        mIsOneLineCenterVertical = true;
        mOneLineHGravity = Gravity.LEFT;
        init(context, attributeSet);
    }

    public ExpandableEllipsizeText(Context context, AttributeSet attributeSet, int ellipsizeType) {
        super(context, attributeSet, ellipsizeType);
        mMaxLine = Integer.MAX_VALUE;
        mIsOneLineCenterVertical = true;
        mOneLineHGravity = Gravity.LEFT;
        init(context, null);
    }

    /**
     * Before layout getWidth can be 0. With padding 16 and 16 that gives -32, so the screen width
     * is used instead, e.g. 1080 - 32 = 1048. A width of exactly 0 is kept.
     */
    private Layout createWorkingLayout(String toDraw) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width < 0) {
            width = AppUtils.getScreenWidth() - getPaddingLeft() - getPaddingRight();
        }
        return new StaticLayout(toDraw, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineAdditionalVerticalPadding, false);
    }

    /**
     * Records the initial gravity as the one-line horizontal gravity.
     */
    private void init(Context context, AttributeSet attributeSet) {
        mOneLineHGravity = getGravity();
    }

    /**
     * Adjust the vertical position of the text to accomodate the current layout
     */
    private void resetGravity() {
        String originText = getText().toString();
        if (originText == null) {
            return;
        }
        Layout layout = createWorkingLayout(originText);
        int lineCount = layout.getLineCount();
        // Text over one line, unless forceCenterGravitiy is set, and one-line cut text both get
        // left plus vertical center. Uncut one-line text, or any text when forced, gets the
        // one-line gravity.
        if ((lineCount > 1 && !forceCenterGravitiy)
                || (lineCount == 1 && isEllipsized)) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            setGravity((mIsOneLineCenterVertical ? Gravity.CENTER_VERTICAL : 0) | mOneLineHGravity);
        }
    }

    @Override
    public int getMaxLines() {
        // From Jelly Bean on the value comes from TextView; earlier it comes from mMaxLine.
        if (AndroidUtils.hasJellyBean()) {
            return super.getMaxLines();
        }
        return mMaxLine;
    }

    /**
     * Resets the full text to the strings maxLines line followed by an
     * ellipsis if reduced
     *
     * @return <code>true</code> if the lines were reset, else
     * <code>false</code>
     * @throws Exception
     */
    private boolean resetMaxShowLines() throws Exception {
        boolean ellipsized = false;
        Layout layout = createWorkingLayout(fullText);
        int maxShowLines = getMaxLines();
        int lineCount = layout.getLineCount();
        // If the text fits, it is left untouched and false is returned.
        if (lineCount > maxShowLines) {
            String text = fullText.substring(0, layout.getLineEnd(maxShowLines - 1) - 1).trim();
            // Each pass drops one more character from the end, taking a fresh prefix of fullText,
            // until the text plus "..." fits in maxShowLines.
            while (createWorkingLayout(text + ELLIPSIS).getLineCount() > maxShowLines) {
                int lastSpace = text.length() - 1;
                text = fullText.substring(0, lastSpace).trim();
            }

            fullText = text + ELLIPSIS;
            ellipsized = true;
        }
        return ellipsized;
    }

    /**
     * Evens out line lengths by inserting hard breaks. Each shown line that has a following line
     * is compared with that next line by character count, and line i is moved forward when the
     * next line is at least as long.
     */
    private void resetSolidLines() throws Exception {
        Layout layout = createWorkingLayout(fullText);
        if (layout.getLineCount() > 1) {

            int maxShowLine = getMaxLines();
            if (maxShowLine > layout.getLineCount()) {
                maxShowLine = layout.getLineCount();
            }

            for (int i = 0; i < maxShowLine && (i + 1) < layout.getLineCount(); i++) {
                // Start offset of line i, which is the end of line i-1, or 0 for the first line.
                int i0_line_len = (i - 1) < 0 ? 0 : layout.getLineEnd(i - 1);
                int i1_line_len = layout.getLineEnd(i) - i0_line_len;
                int i2_line_len = layout.getLineEnd(i + 1) - layout.getLineEnd(i);

                // An equal-length next line is only moved when line i can take at least one more
                // character without wrapping.
                if (i2_line_len < i1_line_len) {
                    // i+1行的字小于i行的字数，则不处理
                    continue;
                } else if (i2_line_len == i1_line_len) {
                    // i+1行的字等于i行的字数，则进行判断
                    String tmp = fullText.substring(0, layout.getLineEnd(i) + 1).trim();
                    if (createWorkingLayout(tmp).getLineCount() > (i + 1)) {
                        // 多加一个字就超出一行，则跳过
                        continue;
                    }
                }

                int count = (layout.getLineEnd(i + 1) - i0_line_len) / 2;
                int cutEndIndex = i0_line_len + count;
                int cutEndIndex_1 = 0;
                Layout tmpLayout = createWorkingLayout(fullText.substring(0, cutEndIndex).trim());
                while (tmpLayout.getLineCount() > (i + 1)) {
                    count = count / 2;
                    cutEndIndex = i0_line_len + count;
                    tmpLayout = createWorkingLayout(fullText.substring(0, cutEndIndex).trim());
                }

                while (tmpLayout.getLineCount() <= (i + 1)) {
                    // 预估计超的字数过多，向后移动
                    cutEndIndex_1 = cutEndIndex;
                    cutEndIndex++;
                    tmpLayout = createWorkingLayout(fullText.substring(0, cutEndIndex).trim());
                }
                cutEndIndex = cutEndIndex_1;

                // Whitespace on both sides of the break is trimmed. The layout and line limit are
                // then rebuilt so later iterations use offsets in the new text.
                fullText = fullText.substring(0, cutEndIndex).trim() + "\n" + fullText.substring(cutEndIndex).trim();
                layout = createWorkingLayout(fullText);
                maxShowLine = Math.min(getMaxLines(), layout.getLineCount());
            }

        }
    }

    /**
     * Resets the text to the original string and processes it to see if the
     * text needs to be ellipsized. If an ellipsis is forced upon this string,
     * then it is reported back.
     */
    private void resetText() {
        // This local value only decides whether the two steps run; each step reads getMaxLines
        // again itself.
        int maxLines = getMaxLines();
        boolean ellipsized = false;
        if (maxLines <= 0) {
            // skip maxLines <= 0
            maxLines = createWorkingLayout(fullText).getLineCount();
        }
        // On any exception, fullText falls back to the currently shown text, and ellipsized keeps
        // whatever was computed before the failure.
        try {
            // 处理合理折行
            if (maxLines >= 1) {
                resetSolidLines();
            }
            // 如果需要，最后处理show more成分
            if (maxLines > 0) {
                ellipsized = resetMaxShowLines();
            }
        } catch (Exception e) {
            // If anything happens during processing, just show the original text.
            fullText = getText().toString();
        } finally {
            // String.equals is true only for a String argument, so setText runs when the text
            // differs or when getText returns a non-String CharSequence.
            if (!fullText.equals(getText())) {
                // Cleared in finally, so an exception from setText cannot leave later user edits
                // ignored.
                programmaticChange = true;
                try {
                    setText(fullText);
                } finally {
                    programmaticChange = false;
                }
            }

            isDirty = false;
            if (ellipsized != isEllipsized) {
                isEllipsized = ellipsized;
                for (EllipsizeListener listener : ellipsizeListeners) {
                    listener.ellipsizeStateChanged(ellipsized);
                }
            }
            // Gravity is recomputed after every pass, because the pass can change both the line
            // count and the cut state.
            resetGravity();
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Below Honeycomb no processing happens here or in onTextChanged, so the view draws as a
        // plain text view.
        if (AndroidUtils.hasHoneycomb()) {
            if (isDirty) {
                // Turns off TextView's own truncation through super, because this class's
                // setEllipsize override ignores every call.
                super.setEllipsize(null);
                resetText();
            } else {
                resetGravity();
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Skips self-made changes and pre-Honeycomb devices; all other changes become the new
        // input for the next draw.
        if (!AndroidUtils.hasHoneycomb() || programmaticChange) {
            return;
        }
        fullText = text.toString();
        isDirty = true;
    }

    /**
     * Ellipsizing is handled by this view itself, so this method does nothing.
     *
     * @param where ignored
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }

    public void setForceCenterGravitiy(boolean forced) {
        forceCenterGravitiy = forced;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Stored before calling super, so measurement layouts match the spacing TextView uses.
        lineAdditionalVerticalPadding = add;
        lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        // Marks the view for reprocessing on the next draw. The pass works on fullText, which
        // after an earlier pass holds the already processed text.
        isDirty = true;
        mMaxLine = maxlines;
    }

    /**
     * @param gravity          horizontal gravity used for one-line text
     * @param isCenterVertical whether one-line text is also centered vertically
     */
    public void setOneLineGravity(int gravity, boolean isCenterVertical) {
        // Takes effect at the next resetGravity, which runs on every draw.
        mOneLineHGravity = gravity;
        mIsOneLineCenterVertical = isCenterVertical;
    }

    public void setOneLineHGravity(int gravity) {
        mOneLineHGravity = gravity;
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // Routed through setMaxLines so that true means 1 line and false means Integer.MAX_VALUE,
        // and the view is marked dirty either way.
        if (singleLine) {
            setMaxLines(1);
        } else {
            setMaxLines(Integer.MAX_VALUE);
        }
    }
}
