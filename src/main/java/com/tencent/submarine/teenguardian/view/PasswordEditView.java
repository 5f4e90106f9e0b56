/*
 * Shows an EditText as a row of passwordLength rounded slots, draws one white dot per typed
 * character, and tells a listener when the text reaches that length. Each constructor sets a
 * default height, then readAttribute sets styling defaults (replaced by XML attributes when
 * given), then init creates the paint and a blink timer task and posts a soft-keyboard request.
 * onMeasure derives either the view width or the slot width from passwordLength and
 * passwordPadding, and onDraw paints the slots and then the dots from those values. Touching the
 * view focuses it and opens the keyboard, and onSelectionChanged keeps the caret at the end of the
 * text.
 */
package com.tencent.submarine.teenguardian.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.teenguardian.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 密码输入框
 */
@SuppressLint("AppCompatCustomView")
public class PasswordEditView extends EditText{
    private static final String TAG = "PasswordEditView";
    private Paint paint;                 //画笔
    private int viewWidth;               //控件宽度
    private int viewHeight;              //控件高度
    /**
     * Starts at 40dp; under an EXACTLY width spec onMeasure replaces it with the width that fills
     * the view.
     */
    private int passwordWidth = AppUIUtils.dip2px(40);;  //密码区域的宽度
    /**
     * Set to 24dp in onSizeChanged; drawPlaintext uses it to push the text baseline below the
     * vertical centre.
     */
    private int cursorHeight;            //光标高度
    /**
     * Gap between slots: 0 when no attributes are given, otherwise the attribute or a
     * mode-dependent default of 21dp or 15dp.
     */
    private int passwordPadding;  //密码区域间隔
    private Mode displayMode;            //显示模式
    /**
     * From attach onward, the timer runs timerTask every cursorFlashTime ms, flipping
     * isCursorShowing and requesting a redraw.
     */
    private Timer timer;
    private TimerTask timerTask;
    private InputMethodManager inputManager;
    /**
     * Number of slots, and also the exact text length that triggers onPasswordComplete.
     */
    private int passwordLength;          //密码长度
    private long cursorFlashTime;        //光标闪烁的时间间隔
    private boolean isCursorEnable;      //是否启动光标
    private boolean isCursorShowing;     //光标是否显示
    private IPasswordEditListener passwordEditListener;

    //边框
    private int borderWidth;
    private int borderColor;
    private int borderRadius;  //矩形圆角半径

    //光标
    private int cursorColor;

    /**
     * The integer codes are what the displayMode XML attribute holds; formMode maps them back.
     */
    public enum Mode {
        UNDERLINE(0),  //下划线
        RECT(1),       //矩形
        ;
        private int mode;

        Mode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }

        /**
         * Linear search over the values; a code with no match throws IllegalArgumentException, so
         * an invalid displayMode attribute makes construction fail.
         */
        public static Mode formMode(int mode) {
            for(Mode modeItem : Mode.values()) {
                if(mode == modeItem.getMode()) {
                    return modeItem;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public PasswordEditView(Context context) {
        super(context);
        // Default height of 44dp. onMeasure replaces it only when both specs are EXACTLY.
        viewHeight = AppUIUtils.dip2px(44);
        // With null attributes, only the coded defaults apply, including a passwordPadding of 0.
        readAttribute(null);
        init();
    }

    public PasswordEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewHeight = AppUIUtils.dip2px(44);
        readAttribute(attrs);
        init();
    }

    public PasswordEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewHeight = AppUIUtils.dip2px(44);
        readAttribute(attrs);
        init();
    }

    //绘制密文
    private void drawCipherText(Canvas canvas, Paint paint) {
        paint.setColor(Utils.getResources().getColor(R.color.white));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        // Trimmed, so leading and trailing spaces get no dot.
        String pwdText = getText().toString().trim();
        if(!TextUtils.isEmpty(pwdText)) {
            for(int i=0; i< pwdText.length(); i++) {
                // The centre of slot i is paddingLeft + w/2 + (w + gap)*i; with w=40px and
                // gap=15px, slot 2 is at paddingLeft + 20 + 110 = 130px. Radius 8dp, vertically at
                // paddingTop + viewHeight/2.
                canvas.drawCircle(getPaddingLeft() + passwordWidth/2 + (passwordWidth + passwordPadding)*i,
                        getPaddingTop() + viewHeight/2, AppUIUtils.dip2px(8), paint);
            }
        }
    }

    //绘制明文密码
    private void drawPlaintext(Canvas canvas, Paint paint) {
        paint.setTextSize(AppUIUtils.dip2px(32));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Utils.getResources().getColor(R.color.white));
        String pwdText = getText().toString().trim();
        if(!TextUtils.isEmpty(pwdText)) {
            for(int i=0; i<pwdText.length(); i++) {
                String pwdTextItem = String.valueOf(pwdText.charAt(i));
                // The baseline sits at (viewHeight + cursorHeight)/2, e.g. (132 + 72)/2 = 102px,
                // so the glyph looks roughly centred.
                canvas.drawText(pwdTextItem, getPaddingLeft() + passwordWidth/2 + (passwordWidth + passwordPadding)*i,
                        getPaddingTop() + (viewHeight + cursorHeight)/2, paint);
            }
        }
    }
    //绘制矩形
    private void drawRect(Canvas canvas, Paint paint) {
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.FILL);
        for(int i=0; i<passwordLength; i++) {
            // Slot i runs from paddingLeft + (w + gap)*i for w pixels, and from paddingTop to
            // viewHeight - paddingBottom, filled with borderColor and rounded by borderRadius.
            RectF rect1 = new RectF(getPaddingLeft() + (passwordWidth + passwordPadding)*i, getPaddingTop(),
                    getPaddingLeft()+(passwordPadding + passwordWidth)*i+passwordWidth,
                    viewHeight - getPaddingBottom());
            canvas.drawRoundRect(rect1, borderRadius, borderRadius, paint);
        }
    }

    private void init() {
        // Needed so requestFocus in onTouchEvent succeeds while the device is in touch mode.
        setFocusableInTouchMode(true);
        inputManager = (InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        paint = new Paint();
        paint.setAntiAlias(true);
        // Runs on the Timer's own thread, so it redraws through postInvalidate rather than
        // invalidate.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                isCursorShowing = !isCursorShowing;
                postInvalidate();
            }
        };
        timer = new Timer();

        // The keyboard request goes through the view's message queue 100 ms later.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 100);
    }

    private void readAttribute(AttributeSet attrs) {
        // These defaults are set first so that each typedArray read below can use them as its
        // fallback.
        displayMode = Mode.RECT;
        passwordLength = 4;
        cursorFlashTime = 500;
        borderWidth = AppUIUtils.dip2px(0.5f);
        borderRadius = AppUIUtils.dip2px(4);
        borderColor = Utils.getColor(R.color.color_white_10);
        isCursorEnable = false;
        cursorColor = Utils.getColor(R.color.white);
        passwordPadding = 0;
        if(attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordEditView);
            int modeValue = typedArray.getInteger(R.styleable.PasswordEditView_displayMode, displayMode.getMode());
            displayMode = Mode.formMode(modeValue);
            passwordLength = typedArray.getInteger(R.styleable.PasswordEditView_passwordLength, passwordLength);
            cursorFlashTime = typedArray.getInteger(R.styleable.PasswordEditView_cursorFlashTime, (int)cursorFlashTime);
            borderWidth = typedArray.getDimensionPixelSize(R.styleable.PasswordEditView_borderWidth, borderWidth);
            borderRadius = typedArray.getDimensionPixelSize(R.styleable.PasswordEditView_borderRadius, borderRadius);
            borderColor = typedArray.getColor(R.styleable.PasswordEditView_borderColor, borderColor);
            cursorColor = typedArray.getColor(R.styleable.PasswordEditView_cursorColor, cursorColor);
            isCursorEnable = typedArray.getBoolean(R.styleable.PasswordEditView_isCursorEnable, isCursorEnable);
            // displayMode must be read before this point, because the default gap depends on it.
            if(displayMode == Mode.UNDERLINE) {
                passwordPadding = typedArray.getDimensionPixelSize(R.styleable.PasswordEditView_passwordPadding, AppUIUtils.dip2px(21));
            }else {
                passwordPadding = typedArray.getDimensionPixelSize(R.styleable.PasswordEditView_passwordPadding, AppUIUtils.dip2px(15));
            }
            typedArray.recycle();
        }
    }

    public void cleanPassword() {
        // The resulting onTextChanged sees empty text, so clearing never fires the completion
        // callback.
        setText("");
        postInvalidate();
    }

    public Mode getDisplayMode() {
        return displayMode;
    }

    /**
     * Returns the untrimmed text, while the drawing methods trim it.
     */
    public String getPassword() {
        return getText().toString();
    }

    public void hideSoftInput() {
        if(inputManager != null) {
            inputManager.hideSoftInputFromWindow(getWindowToken(),0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // The delay is 0, so the first flip is immediate. Timer throws IllegalStateException
            // when the task is already scheduled or the timer was cancelled, as after a detach and
            // reattach; the catch only logs it.
            timer.scheduleAtFixedRate(timerTask, 0, cursorFlashTime);
        }catch(Exception e) {
            QQLiveLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled Timer accepts no further tasks.
        timer.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Slots are painted first so the dots land on top of them.
        drawRect(canvas, paint);
        drawCipherText(canvas, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap/unspecified width is w*n + padding*(n-1): with 40dp, 4 slots and 15dp this gives
        // 160 + 45 = 205dp, and height stays viewHeight. With EXACTLY, the width (and the height
        // when its spec is EXACTLY too) comes from the specs and the slot width is recomputed:
        // (300 - 15*3)/4 = 63px with integer truncation.
        // passwordLength must be positive.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        switch (modeWidth) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                viewWidth = passwordWidth * passwordLength + passwordPadding*(passwordLength-1);
                break;
            case MeasureSpec.EXACTLY:
                viewWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
                }
                passwordWidth = (viewWidth - passwordPadding*(passwordLength-1))/passwordLength;
                break;
        }
        // When the height spec is not EXACTLY, viewHeight keeps its earlier value (44dp by
        // default).
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed caret is moved to the end, so characters can be added or removed only
        // at the end; a range selection is left as it is.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The value is fixed at 24dp whatever the new size is.
        cursorHeight = AppUIUtils.dip2px(24);
    }

    @Override
    public void onTextChanged(final CharSequence text, int start, int lengthBefore, int lengthAfter) {
        QQLiveLog.i(TAG, "onTextChanged: " + text.length());
        // Fires each time the length lands exactly on passwordLength; the length is checked on the
        // untrimmed text. The listener is read when the 50 ms delayed runnable runs, not when it
        // is posted.
        if(!TextUtils.isEmpty(text) && text.length() == passwordLength) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(passwordEditListener != null) {
                        passwordEditListener.onPasswordComplete(true);
                    }
                }
            }, 50);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN is consumed and returns true without reaching super.onTouchEvent; every
        // other action goes to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                showSoftInput();
                return true;
        }
        return super.onTouchEvent(event);
    }

    //设置光标颜色
    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
        postInvalidate();
    }

    //设置开启光标
    public void setCursorEnable(boolean enable) {
        isCursorEnable = enable;
        postInvalidate();
    }

    public void setDisplayMode(Mode mode) {
        displayMode = mode;
        postInvalidate();
    }

    public void setPasswordEditListener(IPasswordEditListener passwordEditListener) {
        this.passwordEditListener = passwordEditListener;
    }

    /**
     * This only redraws; the measured width from onMeasure stays as it was until another layout
     * pass.
     */
    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        postInvalidate();
    }

    /**
     * Under an EXACTLY width spec, the next onMeasure overwrites this value.
     */
    public void setPasswordWidth(int passwordWidth) {
        this.passwordWidth = passwordWidth;
        postInvalidate();
    }

    public void showSoftInput() {
        if(inputManager != null) {
            inputManager.showSoftInput(this,0);
        }
    }

    public interface IPasswordEditListener {

        /**
         * 密码输入完成
         */
        void onPasswordComplete(boolean isInputComplete);
    }
}
