/*
 * An EditText that shows optional icons, read from XML attributes, in its left and right
 * compound-drawable slots and turns taps on them into callbacks. onLayout scales each icon to the
 * view height and sets its bounds, which setCompoundDrawables needs before the icons can be drawn.
 * The text watcher and touch listener registered in the constructor then show, hide and hit-test
 * the icons. In the default "clear" mode the right icon shows only while the trimmed text is
 * non-empty, and tapping it empties the field. Icon and padding setters only store values, which
 * take effect at the next layout pass whose changed flag is true.
 */
package com.tencent.submarine.commonview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.qqlive.utils.StringUtils;

@SuppressLint("AppCompatCustomView")
public class LeftRightIconsEditText extends EditText implements View.OnTouchListener, TextWatcher {

    private OnIconsClickListener onIconsClickListener;
    private OnTextChangeListener onTextChangeListener;
    private Drawable leftIcon;
    private Drawable rightIcon;
    private float leftDrawablePaddingLeft;
    private float leftDrawablePaddingTop;
    private float rightDrawablePaddingRight;
    private float rightDrawablePaddingTop;
    /**
     * Mode of the right icon; an empty attribute becomes "clear", and only that value changes
     * behaviour here.
     */
    private String rightDrawableType;

    private static final String TYPE_CLEAR = "clear";
    private static final String TYPE_UNIT = "unit";

    public LeftRightIconsEditText(Context context) {
        this(context, null);
    }

    public LeftRightIconsEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRightIconsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without attributes the touch listener and text watcher are never registered and the
        // right-icon mode stays null, so neither icon reacts to taps or text.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeftRightIconsEditText);
        leftIcon = typedArray.getDrawable(R.styleable.LeftRightIconsEditText_left_icon);
        rightIcon = typedArray.getDrawable(R.styleable.LeftRightIconsEditText_right_icon);

        leftDrawablePaddingLeft = typedArray.getDimension(R.styleable.LeftRightIconsEditText_left_icon_padding_left, 0);
        leftDrawablePaddingTop = typedArray.getDimension(R.styleable.LeftRightIconsEditText_left_icon_padding_top, 0);
        rightDrawablePaddingRight = typedArray.getDimension(R.styleable.LeftRightIconsEditText_right_icon_padding_right, 0);
        rightDrawablePaddingTop = typedArray.getDimension(R.styleable.LeftRightIconsEditText_right_icon_padding_top, 0);
        rightDrawableType = typedArray.getString(R.styleable.LeftRightIconsEditText_right_icon_type);
        typedArray.recycle();

        rightDrawableType = StringUtils.isEmpty(rightDrawableType) ? TYPE_CLEAR : rightDrawableType;
        setGravity(Gravity.CENTER_VERTICAL);
        setOnTouchListener(this);
        addTextChangedListener(this);
    }

    private void addRightIcon() {
        // Keeps the current top and bottom drawables so that only the side slots change.
        setCompoundDrawables(leftIcon, getCompoundDrawables()[1], rightIcon, getCompoundDrawables()[3]);
    }

    private void manageRightIcon() {
        if (TYPE_CLEAR.equals(rightDrawableType)) {
            if (getText().toString().trim().isEmpty()) {
                removeRightIcon();
            } else {
                addRightIcon();
            }
        }
    }

    private void onLeftIconClick() {
        if (onIconsClickListener != null) {
            onIconsClickListener.onLeftIconClick();
        }
    }

    private void onRightIconClick() {
        if (TYPE_CLEAR.equals(rightDrawableType)) {
            // Clearing the text also fires afterTextChanged, which hides the icon; the listener is
            // told only after the field is empty.
            setText("");
            manageRightIcon();
        }

        if (onIconsClickListener != null) {
            onIconsClickListener.onRightIconClick();
        }
    }

    private void removeRightIcon() {
        setCompoundDrawables(leftIcon, getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        manageRightIcon();
        if (onTextChangeListener != null) {
            onTextChangeListener.afterTextChanged(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // 摆放左图标
            if (leftIcon != null && leftIcon.getIntrinsicHeight() > 0) {
                // Scales the icon so its height fills the view minus the top padding on both
                // sides. For example, height 100, padding 20 and intrinsic height 30 give a scale
                // of 2, so the icon is drawn 60 px tall and twice its intrinsic width, starting
                // leftDrawablePaddingLeft px in.
                final float scale = (getMeasuredHeight() - 2 * leftDrawablePaddingTop) / (float) leftIcon.getIntrinsicHeight();
                leftIcon.setBounds((int) leftDrawablePaddingLeft, 0,
                        (int) (leftDrawablePaddingLeft + leftIcon.getIntrinsicWidth() * scale),
                        (int) (leftIcon.getIntrinsicHeight() * scale));
            }
            if (rightIcon != null && rightIcon.getIntrinsicHeight() > 0) {
                // 摆放右图标
                final float scale = (getMeasuredHeight() - 2 * rightDrawablePaddingTop) / (float) rightIcon.getIntrinsicHeight();
                // A negative left edge moves the icon rightDrawablePaddingRight px to the left
                // within its slot, and the scaled width is kept.
                rightIcon.setBounds((int) -rightDrawablePaddingRight, 0,
                        (int) (rightIcon.getIntrinsicWidth() * scale - rightDrawablePaddingRight),
                        (int) (rightIcon.getIntrinsicHeight() * scale));
            }
            // Runs again after the bounds change so that the right slot matches the current text.
            // Setting the drawable padding to its own value makes TextView lay out and redraw with
            // the new bounds.
            manageRightIcon();
            setCompoundDrawablePadding(getCompoundDrawablePadding());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only a finger lift counts as a tap. Returning false everywhere lets EditText still move
        // the cursor and take focus.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // When the right slot is empty, for example a cleared field in "clear" mode, the method
        // returns before testing either icon.
        if (getCompoundDrawables()[2] == null) {
            return false;
        }

        if (rightIcon != null) {
            // The hit zone uses the intrinsic width, not the scaled bounds. For example, width
            // 300, end padding 20 and intrinsic width 40 make any x above 240 a right-icon tap.
            if (motionEvent.getX() > (getWidth() - getPaddingEnd() - rightIcon.getIntrinsicWidth())) {
                onRightIconClick();
            }
        }

        if (leftIcon != null) {
            // The left hit zone lies between the start padding and the icon's intrinsic width,
            // both measured from the view's left edge.
            if (motionEvent.getX() < leftIcon.getIntrinsicWidth() && motionEvent.getX() > getPaddingStart()) {
                onLeftIconClick();
            }
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    public void setLeftDrawablePaddingLeft(float leftDrawablePaddingLeft) {
        this.leftDrawablePaddingLeft = leftDrawablePaddingLeft;
    }

    public void setLeftDrawablePaddingTop(float leftDrawablePaddingTop) {
        this.leftDrawablePaddingTop = leftDrawablePaddingTop;
    }

    /**
     * A new icon gets its bounds only from a later onLayout call whose changed flag is true.
     */
    public void setLeftIcon(Drawable leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setOnIconsClickListener(OnIconsClickListener onIconsClickListener) {
        this.onIconsClickListener = onIconsClickListener;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setRightDrawablePaddingRight(float rightDrawablePaddingRight) {
        this.rightDrawablePaddingRight = rightDrawablePaddingRight;
    }

    public void setRightDrawablePaddingTop(float rightDrawablePaddingTop) {
        this.rightDrawablePaddingTop = rightDrawablePaddingTop;
    }

    /**
     * Only "clear" turns on auto-hiding and tap-to-clear; any other value, null included, leaves
     * the right slot as it was last set.
     */
    public void setRightDrawableType(String rightDrawableType) {
        this.rightDrawableType = rightDrawableType;
    }

    public void setRightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
    }

    public interface OnIconsClickListener {
        void onLeftIconClick();

        void onRightIconClick();
    }

    public interface OnTextChangeListener {
        void afterTextChanged(Editable editable);
    }
}
