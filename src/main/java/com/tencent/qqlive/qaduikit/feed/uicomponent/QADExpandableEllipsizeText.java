/*
 * Shows text cut to the max line count with its own trailing "..." and may move line breaks
 * between lines. onTextChanged stores each outside text change in fullText and marks the view
 * dirty, as setMaxLines also does. The next onDraw then runs resetText, which inserts "\n" breaks,
 * truncates, writes the result back with setText, tells listeners when the ellipsized state flips
 * and picks gravity. This path runs only when AndroidUtils.hasHoneycomb() is true.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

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

public class QADExpandableEllipsizeText extends QADUVTextView {

    public interface EllipsizeListener {
        void ellipsizeStateChanged(boolean ellipsized);
    }

    private static final String ELLIPSIS = "...";
    private static final String TAG = "ExpandableEllipsizeText";

    private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<EllipsizeListener>();

    private boolean isEllipsized;
    /**
     * Set by onTextChanged and setMaxLines, and cleared by resetText, which onDraw runs only while
     * this is set.
     */
    private boolean isDirty;

    /**
     * True only while resetText writes its own result back, so onTextChanged does not treat that
     * write as new input.
     */
    private boolean programmaticChange;
    /**
     * Working copy of the text: the last outside text, which is then rewritten in place with
     * inserted breaks and the ellipsis before it is shown.
     */
    private String fullText;
    private float lineSpacingMultiplier = 1.0f;
    private float lineAdditionalVerticalPadding = 0.0f;

    /**
     * When true, wrapped text keeps the one-line gravity instead of switching to left alignment.
     */
    private boolean forceCenterGravitiy;

    // 最大行数
    private int mMaxLine = Integer.MAX_VALUE;

    // 单行时水平布局
    private int mOneLineHGravity = Gravity.LEFT;

    private boolean mIsOneLineCenterVertical = true;

    public QADExpandableEllipsizeText(Context context) {
        super(context);
        init(context, null);
    }

    public QADExpandableEllipsizeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QADExpandableEllipsizeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, null);
    }

    /**
     * Measuring helper that uses the view's paint, content width and line spacing; every line
     * count and line end below comes from it.
     */
    private Layout createWorkingLayout(String workingText) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width < 0) {
            // 宽度无效时（view可能尚未测量）使用屏幕宽度
            width = AppUtils.getScreenWidth() - getPaddingLeft() - getPaddingRight();
        }
        return new StaticLayout(workingText, getPaint(),
                width,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                lineAdditionalVerticalPadding, false);
    }
    private void init(Context context, AttributeSet attrs) {
        // Takes the gravity the view has after super construction, such as one set in XML, as the
        // default one-line gravity.
        mOneLineHGravity = getGravity();
    }

    private void resetGravity() {
        String text = getText().toString();
        if (text != null) {
            Layout layout = createWorkingLayout(text);
            int lineCount = layout.getLineCount();
            // Wrapped text without forceCenterGravitiy, and a single ellipsized line, get left
            // plus vertical centering; any other case gets the one-line gravity, with
            // CENTER_VERTICAL added when mIsOneLineCenterVertical is set.
            if ((lineCount > 1 && !forceCenterGravitiy) || (lineCount == 1 && isEllipsized)) {
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                setGravity(mIsOneLineCenterVertical ? (mOneLineHGravity | Gravity.CENTER_VERTICAL) : mOneLineHGravity);
            }
        }
    }

    // 根据 MaxLines 重置字符串
    private boolean resetMaxShowLines() throws Exception{
        // Returns true only when fullText had to be cut to fit getMaxLines() lines with a trailing
        // "...".
        Layout layout = createWorkingLayout(fullText);
        int maxLines = getMaxLines();
        int length;
        boolean isDeal = false;
        if (layout.getLineCount() > maxLines) {
            String workingText = fullText.substring(0, layout.getLineEnd(maxLines - 1) - 1).trim();
            layout = createWorkingLayout(workingText + ELLIPSIS);

            // Then drops one character per pass until the text plus "..." fits within the max line
            // count.
            while (layout.getLineCount() > maxLines) {
                length = workingText.length();
                workingText = fullText.substring(0, length - 1).trim();
                layout = createWorkingLayout(workingText + ELLIPSIS);
            }
            fullText = workingText + ELLIPSIS;
            isDeal = true;
        }
        return isDeal;
    }

    // 多行时重新计算各行的断行位置，并插入换行符
    private void resetSolidLines() throws Exception{
        Layout layout = createWorkingLayout(fullText);
        if (layout.getLineCount() <= 1) {
            return;
        }
        int curLine = 0;
        int maxLines = getMaxLines();
        // Only lines up to the max line count are rebalanced; the rest are cut later by
        // resetMaxShowLines.
        int showLines = maxLines <= layout.getLineCount() ? maxLines : layout.getLineCount();
        int preLineEnd;
        int curLineEnd;
        int nextLineEnd;
        int nextWordLength;
        int curWordLength;
        int maxRowTemp;
        while (true) {
            if (curLine >= showLines) {
                break;
            }
            int nextLine = curLine + 1;
            if (nextLine >= layout.getLineCount()) {
                //已经是最后一行，不再切割了
                break;
            }
            int preLine = curLine - 1;
            preLineEnd = preLine < 0 ? 0 : layout.getLineEnd(preLine);
            curLineEnd = layout.getLineEnd(curLine);
            nextLineEnd = layout.getLineEnd(nextLine);
            nextWordLength = nextLineEnd - curLineEnd;
            curWordLength = curLineEnd - preLineEnd;
            if (nextWordLength < curWordLength) {
                //next行的字符比cur行少，不需要调整
                curLine = nextLine;
                continue;
            }
            if (nextWordLength == curWordLength) {
                // With equal counts, the break is kept if one more character on the current line's
                // prefix already pushes it onto the next line.
                String maxRowString = fullText.substring(0, curLineEnd + 1).trim();
                maxRowTemp = createWorkingLayout(maxRowString).getLineCount();
                if (maxRowTemp > nextLine) {
                    //cur行尾部多加一个字符就会换行时，不调整
                    curLine = nextLine;
                    continue;
                }
            }
            //折半查找新的换行位置
            int targetMaxCount = nextLineEnd - preLineEnd;
            int startMaxCount = targetMaxCount / 2;
            int startPos = preLineEnd + startMaxCount;
            String maxRowString = fullText.substring(0, startPos).trim();
            maxRowTemp = createWorkingLayout(maxRowString).getLineCount();
            while (true) {
                if (maxRowTemp <= nextLine) {
                    break;
                }
                startMaxCount = startMaxCount / 2;
                startPos = preLineEnd + startMaxCount;
                maxRowString = fullText.substring(0, startPos).trim();
                maxRowTemp = createWorkingLayout(maxRowString).getLineCount();
            }
            // Then step forward one character at a time until the prefix first spills onto the
            // next line; the break goes just before that last character.
            while (true) {
                if (maxRowTemp > nextLine) {
                    break;
                }
                startPos++;
                maxRowString = fullText.substring(0, startPos).trim();
                maxRowTemp = createWorkingLayout(maxRowString).getLineCount();
            }
            curLineEnd = startPos - 1;
            // The explicit "\n" pins this break, so the layout and the shown line count are
            // rebuilt before moving on.
            maxRowString = fullText.substring(0, curLineEnd).trim() + "\n"
                    + fullText.substring(curLineEnd).trim();
            fullText = maxRowString;
            layout = createWorkingLayout(fullText);
            showLines = maxLines <= layout.getLineCount() ? maxLines : layout.getLineCount();
            curLine = nextLine;
        }
    }

    //重置文字
    private void resetText() {
        int maxLines = getMaxLines();
        // getMaxLines() can be zero or negative when no line limit is set; the measured count then
        // only decides whether the two steps run, since each of them reads getMaxLines() again.
        if (maxLines <= 0) {
            //maxlines可能没设置
            maxLines = createWorkingLayout(fullText).getLineCount();
        }
        boolean isChanged = false;
        try {
            if (maxLines >= 1) {
                resetSolidLines();
            }
            if (maxLines > 0) {
                isChanged = resetMaxShowLines();
            }
        }
        catch (Exception e) {
            // If either step throws, the text currently shown replaces fullText and isChanged
            // keeps the value it had at that point.
            fullText = getText().toString();
        } finally {
            if (!fullText.equals(getText())) {
                // The flag stops onTextChanged from taking this write-back as new text and marking
                // the view dirty again; finally clears it even if setText throws.
                programmaticChange = true;
                try {
                    // Update the text view with fullText
                    setText(fullText);
                }
                finally {
                    programmaticChange = false;
                }
            }
            isDirty = false;
            if (isChanged != isEllipsized) {
                isEllipsized = isChanged;
                for (EllipsizeListener listener : ellipsizeListeners) {
                    listener.ellipsizeStateChanged(isChanged);
                }
            }
            resetGravity();
        }
    }

    @Override
    public int getMaxLines() {
        // Before Jelly Bean, the value recorded by setMaxLines is used instead of the framework's
        // value.
        return AndroidUtils.hasJellyBean() ? super.getMaxLines() : mMaxLine;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (AndroidUtils.hasHoneycomb()) {
            if (isDirty) {
                // Platform ellipsizing is turned off through super, because this class's
                // setEllipsize ignores every call, so it cannot clash with the custom "...".
                super.setEllipsize(null);
                resetText();
            }
            else {
                resetGravity();
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (AndroidUtils.hasHoneycomb() && !programmaticChange) {
            fullText = text.toString();
            isDirty = true;
        }
    }

    public void setForceCenterGravitiy(boolean centerGravity) {
        this.forceCenterGravitiy = centerGravity;
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsis) {
        // We use custom ellipsis, so ignore.
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineAdditionalVerticalPadding = add;
        this.lineSpacingMultiplier = mult;
        // Stored before passing them on, so that the measuring layouts wrap lines the way the view
        // does.
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        // Marks the text for recompute on the next draw and records the limit for the pre-Jelly
        // Bean getMaxLines path.
        isDirty = true;
        mMaxLine = maxlines;
    }

    public void setOneLineGravity(int gravity, boolean centerVertical) {
        this.mOneLineHGravity = gravity;
        this.mIsOneLineCenterVertical = centerVertical;
    }

    public void setOneLineHGravity(int hGravity) {
        this.mOneLineHGravity = hGravity;
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            setMaxLines(1);
        }
        else {
            setMaxLines(Integer.MAX_VALUE);
        }
    }
}
