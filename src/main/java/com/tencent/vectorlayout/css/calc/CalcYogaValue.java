/*
 * A YogaValue whose number comes from a calc expression; the constructor compiles the expression
 * to an operator tree once, and the tree is evaluated on demand against a VLCssContext. Evaluation
 * calls back into getTokenValue for each unit or variable token. A percent token reads the stored
 * parent length and flags the value as parent-dependent, so updateParentSize recomputes the value
 * whenever that length changes.
 */
package com.tencent.vectorlayout.css.calc;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.css.YogaRatioProvider;
import com.tencent.vectorlayout.css.YogaValue;
import com.tencent.vectorlayout.css.attri.impl.VNRichCssAttrParsers;
import com.tencent.vectorlayout.expression.IGetTokenValueCallback;
import com.tencent.vectorlayout.vnutil.tool.Utils;

import java.util.LinkedList;
import java.util.List;

public class CalcYogaValue extends YogaValue implements IGetTokenValueCallback {

    private LinkedList<Object> mOperatorTree;
    private VLCssContext mCssContext;
    private String mExpression;
    private float mParentLength;
    private boolean mCareOfParent;
    private boolean mComputed;

    public CalcYogaValue(String expression, @NonNull VLCssContext cssContext) {
        super(0F, 0, cssContext);
        this.mExpression = expression;
        mOperatorTree = CalcExpression.createOperatorTree(expression);
    }

    /**
     * 取值(变量),变量通常以字符串方式表示
     */
    @Override
    public Object getTokenValue(String token) {
        // Context constants are substituted first; then "50%" with parent length 200 gives 200 *
        // 50 / 100 = 100.
        token = mCssContext.replaceCssConstants(token);
        if (token.endsWith("%")) {
            mCareOfParent = true;
            return mParentLength * Float.parseFloat(token.substring(0, token.length() - 1)) / 100;
        }

        // Plain numbers pass through; anything else, such as "10px", goes through the point parser
        // with the current context.
        if (Utils.isFloatValue(token)) {
            return Float.parseFloat(token);
        }

        return VNRichCssAttrParsers.VN_RICH_CSS_POINT_PARSER.parse(token, mCssContext).getValue();
    }

    /**
     * {@link CalcYogaValue} 需要附加计算结果
     */
    @Override
    public float getValue() {
        // Computes lazily on the first read once a context is known; later reads return the stored
        // result until recompute runs again.
        if (mCssContext != null && !mComputed) {
            recompute(mCssContext);
        }

        return super.getValue();
    }

    @Override
    public boolean isLinkToParentSize() {
        return mCareOfParent;
    }

    @Override
    public Object invokeMethod(String method, List<Object> args) {
        return null;
    }

    @Override
    public void recompute(YogaRatioProvider calculator) {
        mCssContext = (VLCssContext) calculator;
        if (mOperatorTree == null || mOperatorTree.size() == 0) {
            return;
        }
        // The value is marked computed before evaluating, and a failed evaluation, which returns
        // null, stores 0.
        mComputed = true;
        Float result = (Float) CalcExpression.calculate(mOperatorTree, this);
        value = result == null ? 0F : result;
    }

    @Override
    @NonNull
    public String toString() {
        return mExpression + " => " + super.toString();
    }

    @Override
    public boolean updateParentSize(float parentSize) {
        boolean needCalculate = false;
        // Example: with a "50%" term, a parent length going from 200 to 300 triggers a recompute,
        // moves the value from 100 to 150, and returns true.
        if (mCareOfParent && Float.compare(parentSize, this.mParentLength) != 0) {
            needCalculate = true;
        }

        // A value that was never computed is evaluated here even if the parent size is unchanged.
        if (needCalculate || !mComputed) {
            this.mParentLength = parentSize;
            float oldValue = value;
            recompute(mCssContext);
            return Float.compare(oldValue, value) != 0;
        }

        return false;
    }

    @Override
    public YogaValue valueClone() {
        return new CalcYogaValue(this);
    }

    /**
     * The operator tree is shared with the source and the computed flag is not copied, so the
     * clone evaluates again on first use.
     */
    private CalcYogaValue(CalcYogaValue from) {
        super(from.value, 0, from.mCssContext);
        this.mExpression = from.mExpression;
        this.mCssContext = from.mCssContext;
        this.mOperatorTree = from.mOperatorTree;
        this.mParentLength = from.mParentLength;
        this.mCareOfParent = from.mCareOfParent;
    }

    @Override
    public boolean equals(Object value) {
        // Equality is by identity, so two clones with the same expression are not equal.
        return this == value;
    }
}
