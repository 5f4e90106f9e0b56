/*
 * Lays out its own text whenever ContextUtils.supportsGetMaxLines() is false. Text changes copy
 * the raw string into fullText and set pendingLayout. The next onDraw then runs updateEllipsize,
 * which moves line breaks with trimToMaxLines, cuts the text and appends "..." with ellipsizeText,
 * and writes the result back with setText. It also notifies ExpandListeners when the cut state
 * changes and updates gravity. Later draws only recompute gravity, and every measurement goes
 * through buildLayout, a StaticLayout with the view's width and line spacing.
 */
package com.tencent.videolite.android.business.framework.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that, when !ContextUtils.supportsGetMaxLines() is true, rewrites its own text to balance
 * line breaks and add a trailing "...", and picks gravity from the line count.
 */
public class ExpandableEllipsizeText extends LabelTextView {

    public ExpandableEllipsizeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private final List<ExpandListener> expandListeners = new ArrayList<>();

    private boolean pendingLayout; // 是否需要重新排版文字
    private boolean expanded; // 上次排版是否截断了文字
    private boolean ignoreTextChange; // 是否正在文字更新中（避免onTextChanged时重复设文字）
    private String fullText; // 待展示的文字（含插入的换行与省略号）

    private float lineSpacingMultiplier = 1; // 行间距倍数值（用于重新LayoutBuilder时使用）
    private float lineSpacingExtra = 0; // 行间距额外值（用于重新LayoutBuilder时使用）
    private int maxLinesLimit; // 最大展示行数，重载super对应属性
    private boolean maxLinesSet; // 是否已设置过最大行数（无初始化，保留super构造期间的设置）
    
    private int oneLineGravity = Gravity.LEFT;     // 单行对齐方式
    private boolean centerGravityEnabled = true;

    private void readAttributes(Context context, AttributeSet attrs) {
        // Runs after the field initialisers, so the gravity set while the superclass was
        // constructed replaces the LEFT default.
        oneLineGravity = getGravity();
    }

    private boolean forceCenterGravity;

    /**
     * 设置多行时是否也使用单行对齐方式。
     *
     * @param centerGravity true：多行时也使用单行对齐方式 false：多行时靠左
     */
    public void setForceCenterGravitiy(boolean centerGravity) {
        forceCenterGravity = centerGravity;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        pendingLayout = true; // 需要重新排版
        // Kept locally because getMaxLines reads the platform value only when
        // supportsGetMaxLines() holds.
        maxLinesLimit = maxLines; // 记住行数
        maxLinesSet = true;
    }

    @Override
    public int getMaxLines() {
        if(ContextUtils.supportsGetMaxLines()){
            return super.getMaxLines();
        }
        // Without platform support this gives the last setMaxLines value, or Integer.MAX_VALUE if
        // none was ever set, so ellipsizeText never cuts.
        return maxLinesSet ? maxLinesLimit : Integer.MAX_VALUE;
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // Routes both cases through setMaxLines so the local limit follows single-line mode: 1 or
        // Integer.MAX_VALUE.
        if (singleLine) {
            setMaxLines(1);
        } else {
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Ignores every call, so the platform ellipsis stays off; the "..." comes from ellipsizeText
     * instead.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        // Kept locally so buildLayout measures with the same spacing the view draws with.
        lineSpacingExtra = add;
        lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        
        if(!ContextUtils.supportsGetMaxLines()){
            // Skipped while updateEllipsize writes back its own result; otherwise the processed
            // text would become the new source and layout would rerun on every draw.
            if (!ignoreTextChange) {
                fullText = text.toString();
                pendingLayout = true;
            }
        }
    }

    private void updateGravity() {
        // 多行或已截断时靠左，否则使用单行对齐方式
        String text = getText().toString();
        if (text == null) {
            return;
        }

        Layout layout = buildLayout(text);
        int lineCount = layout.getLineCount();
        // Example: three lines without forceCenterGravity go left, and so does one cut line; one
        // uncut line, or several with forceCenterGravity, use oneLineGravity plus vertical
        // centring.
        if ((lineCount > 1 && !forceCenterGravity) || (lineCount == 1 && expanded)) {
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            if (centerGravityEnabled) {
                setGravity(oneLineGravity | Gravity.CENTER_VERTICAL);
            } else {
                setGravity(oneLineGravity);
            }
        }
    }

    /**
     * 当单行时，指定顶头对齐方式
     *
     * @param gravity {@link Gravity}中的水平对齐值
     */
    public void setOneLineHGravity(int gravity) {
        oneLineGravity = gravity;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(!ContextUtils.supportsGetMaxLines()){
            if (pendingLayout) {
                // Calls the superclass directly because this class's own setEllipsize ignores
                // every call.
                super.setEllipsize(null); // 不显示“…”
                updateEllipsize(); // 更新文字
            } else {
                updateGravity(); // 更新居中
            }
        }

        super.onDraw(canvas);
    }

    /**
     * 调整换行位置，使下一行字数不多于当前行
     */
    private void trimToMaxLines() {
        // Measured on fullText, which may already hold breaks inserted earlier in this pass.
        Layout layout = buildLayout(fullText);

        // 文字原本就1行，无需处理
        if (layout.getLineCount() <= 1) {
            return;
        }

        int maxLines = getMaxLines(); // 取当前已有最大行数
        if (maxLines > layout.getLineCount()) {
            maxLines = layout.getLineCount(); // 防角标越界
        }
        int curLineIndex = 0;
        while (curLineIndex < maxLines) { // curLineIndex即当前行数
            int nextLineIndex = curLineIndex + 1;

            // 最后一行不会截断，直接返回
            if (nextLineIndex >= layout.getLineCount()) {
                return;
            }

            // 计算当前行与下一行的字数
            int prevIndex = curLineIndex - 1;
            // Offsets come from getLineEnd, so widths are character counts, not pixels. Example:
            // lines ending at 10 and 22 give curLineWidth 10 and nextLineWidth 12.
            int start = prevIndex < 0 ? 0 : layout.getLineEnd(prevIndex); // 行起始位置
            int curLineRight = layout.getLineEnd(curLineIndex);
            int nextLineRight = layout.getLineEnd(nextLineIndex);

            int nextLineWidth = nextLineRight - curLineRight;
            int curLineWidth = curLineRight - start;

            // 如果下一行字数大于等于当前行，则重新断行
            if (nextLineWidth >= curLineWidth) {
                String curLineText;
                Layout curLineLayout;
                // 若字数一样，则多取一个字符，若行数超出下一行则跳过此行
                if (nextLineWidth == curLineWidth) {
                    // Takes one character past the current line; if that prefix already wraps onto
                    // the next line, the current line is full and is left alone.
                    curLineText = fullText.substring(0, curLineRight + 1).trim();
                    curLineLayout = buildLayout(curLineText);
                    if (curLineLayout.getLineCount() > nextLineIndex) {
                        curLineIndex = nextLineIndex;
                        continue;
                    }
                }
                // 从两行总字数的一半处开始尝试断行
                int offset = (nextLineRight - start) / 2;
                int curLineSplit = start + offset;
                curLineText = fullText.substring(0, curLineSplit).trim();
                curLineLayout = buildLayout(curLineText);
                // 如果导致行数更多，则折半缩短后再试
                while (curLineLayout.getLineCount() > nextLineIndex) {
                    offset /= 2;
                    curLineSplit = start + offset;
                    curLineText = fullText.substring(0, curLineSplit).trim();
                    curLineLayout = buildLayout(curLineText);
                }
                // 逐字后移断点，超过当前行时，撤回最后一个字符
                while (curLineLayout.getLineCount() <= nextLineIndex) {
                    curLineSplit++;
                    curLineText = fullText.substring(0, curLineSplit).trim();
                    curLineLayout = buildLayout(curLineText);
                }
                curLineSplit--;

                // 在断点处插入换行
                curLineText = fullText.substring(0, curLineSplit).trim();
                String nextLineText = fullText.substring(curLineSplit).trim();
                // The explicit newline fixes this break, so later measurements and the final
                // setText keep it.
                fullText = curLineText + "\n" + nextLineText;

                // 插入换行后重新计算行数
                layout = buildLayout(fullText);
                // Recomputed because the inserted break can change the total line count.
                maxLines = getMaxLines();
                if (maxLines > layout.getLineCount()) {
                    maxLines = layout.getLineCount();
                }
                curLineIndex = nextLineIndex;

            } else {
                curLineIndex++;
            }
        }

    }

    /**
     * 截断文字并在末尾拼接省略号，
     * 使其行数不超过最大行数
     */
    private boolean ellipsizeText() {
        boolean canExpand = false;
        // 判断行数是否超过限制
        Layout layout = buildLayout(fullText);
        int maxLines = getMaxLines();
        if (layout.getLineCount() > maxLines) {
            // Example: with maxLines 2 and the second line ending at offset 40, the first 39
            // characters are kept, trimmed and given "..."; characters are then dropped one by one
            // until the result fits in two lines.
            String curLineText = fullText.substring(0, layout.getLineEnd(maxLines - 1) - 1).trim();
            layout = buildLayout(curLineText + "..."); // 省略号
            // 逐字缩短，直到加上省略号后不超过最大行数
            while (layout.getLineCount() > maxLines) {
                curLineText = fullText.substring(0, curLineText.length() - 1).trim();
                layout = buildLayout(curLineText + "...");
            }

            canExpand = true;
            fullText = curLineText + "...";
        }

        return canExpand;
    }

    /**
     * 重排文字并按需补省略号
     */
    private void updateEllipsize() {
        int maxLines = getMaxLines();
        // A limit of 0 or less is replaced by the text's own line count, so nothing is cut.
        if (maxLines <= 0) {
            maxLines = buildLayout(fullText).getLineCount();
        }
        boolean canExpand = false;
        try {
            if (maxLines >= 1) {
                trimToMaxLines();
            }
            if (maxLines > 0) {
                canExpand = ellipsizeText();
            }
        } catch (Exception e) {
            // On any failure the text currently shown becomes fullText, so the view keeps what it
            // already displays.
            fullText = getText().toString();
        } finally {
            if (!fullText.equals(getText())){
                // setText会触发onTextChanged，更新文字期间不处理回调，避免死循环
                ignoreTextChange = true;
                try {
                    setText(fullText);
                } finally {
                    ignoreTextChange = false;
                }
            }
            // Cleared even after a failure, so the same text is not reprocessed on every draw.
            pendingLayout = false; // 重排完毕
            if (canExpand != expanded) { // 截断状态变化时通知外部
                expanded = canExpand;
                for (ExpandListener listener : expandListeners) {
                    listener.onExpandedChanged(canExpand);
                }
            }
            updateGravity();
        }
    }

    private Layout buildLayout(String targetText) {
        // Uses the content width; if the view is not yet measured and padding makes this negative,
        // the screen width minus padding is used instead.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width < 0) {
            width = AppUtils.getScreenWidth() - getPaddingLeft() - getPaddingRight();
        }
        return new StaticLayout(targetText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
    }


    /**
     * 是否截断的监听接口
     */
    public interface ExpandListener {

        /**
         * 处理截断状态变化的回调
         *
         * @param expanded 是否截断
         */
        void onExpandedChanged(boolean expanded);
    }
}
