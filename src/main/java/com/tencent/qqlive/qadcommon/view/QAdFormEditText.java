/*
 * Wraps an EditText and an error TextView, both inflated from one layout, into a single
 * FrameLayout form field. Every constructor calls init, which inflates the layout and looks up the
 * two child views. Each public method then delegates to one of those children and silently does
 * nothing if the lookup found no view. The error state lives only in the error view's text:
 * setError writes it and switches the input background to the error or normal drawable, isError
 * reads it back, and reset clears it. setEnabled also switches the background, to the disabled or
 * normal drawable.
 */
package com.tencent.qqlive.qadcommon.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通用表单文本组件，对EditText进行二次封装，包含输入框与错误提示文本。
 */
public class QAdFormEditText extends FrameLayout {


    /**
     * Status values are checked only at compile time through IntDef. Source retention means the
     * annotation is gone at runtime, so the values are plain ints.
     */
    @IntDef({BackgroundStatus.NORMAL, BackgroundStatus.ERROR, BackgroundStatus.DISABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BackgroundStatus {

        int NORMAL = 0;
        int ERROR = 1;
        int DISABLE = 2;
    }

    /**
     * Either view stays null if the inflated layout lacks its id, which is why every method checks
     * for null first.
     */
    private EditText inputView;
    private TextView errorView;

    public QAdFormEditText(Context context) {
        super(context);
        init(context);
    }

    public QAdFormEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QAdFormEditText(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflating with this as the root attaches the layout's views as children, so findViewById on
     * this container finds them.
     */
    private void init(@NonNull Context context) {
        // 初始化自身布局
        FrameLayout.inflate(context, R.layout.qad_view_form_edittext, this);

        // 找到对应的控件View
        inputView = findViewById(R.id.qad_form_input);
        errorView = findViewById(R.id.qad_form_input_error);

    }

    /**
     * 设置输入框的背景状态
     *
     * @param status 背景状态
     */
    private void setBackgroundStatus(@BackgroundStatus int status) {
        if (inputView == null) {
            return;
        }
        // Any int outside the three statuses leaves the current background unchanged.
        switch (status) {
            case BackgroundStatus.ERROR:
                inputView.setBackgroundResource(R.drawable.qad_form_edittext_bg_error);
                break;
            case BackgroundStatus.DISABLE:
                inputView.setBackgroundResource(R.drawable.qad_form_edittext_bg_disable);
                break;
            case BackgroundStatus.NORMAL:
                inputView.setBackgroundResource(R.drawable.qad_form_edittext_bg_normal);
                break;
            default:
                break;
        }
    }

    /**
     * 添加文本内容监听器。
     *
     * @param watcher 不为null。
     */
    public void addTextChangedListener(@NonNull TextWatcher watcher) {
        if (inputView == null) {
            return;
        }
        inputView.addTextChangedListener(watcher);
    }

    /**
     * 获取组件的文本内容。
     *
     * @return 文本内容，输入框不存在时为null。
     */
    @Nullable
    public String getText() {
        if (inputView == null) {
            return null;
        }
        // An empty field returns an empty string, not null; null only means the input view is
        // missing.
        return inputView.getText().toString();
    }

    /**
     * 判断组件是否有错误提示，错误时会飘红出现。
     *
     * @return 是否错误。
     */
    public boolean isError() {
        if (errorView == null) {
            return false;
        }
        // Only a non-empty error text counts as an error, so setError with an empty string reports
        // false here even though the background switches to the error drawable.
        return errorView.getText().toString().length() > 0;
    }

    /**
     * 重置错误状态。
     */
    public void reset() {
        // Passing null clears the error text and restores the normal background in one step.
        setError(null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The container's enabled flag does not carry over to its children, so the EditText is
        // enabled separately below.
        super.setEnabled(enabled);

        // 文本框的可用
        if (inputView != null) {
            inputView.setEnabled(enabled);
        }

        // 背景的切换
        setBackgroundStatus(enabled ? BackgroundStatus.NORMAL : BackgroundStatus.DISABLE);
    }

    /**
     * 设置错误提示文案。
     *
     * @param text 错误提示，为null时候表示无错误。
     */
    public void setError(@Nullable CharSequence text) {
        if (errorView == null) {
            return;
        }
        errorView.setText(text);

        // Only null selects the normal background; any non-null text, even an empty one, selects
        // the error background.
        if (text == null) {
            setBackgroundStatus(BackgroundStatus.NORMAL);
        } else {
            setBackgroundStatus(BackgroundStatus.ERROR);
        }
    }

    /**
     * 设置原始提示。
     *
     * @param text 提示。
     */
    public void setHint(@NonNull CharSequence text) {
        if (inputView == null) {
            return;
        }
        inputView.setHint(text);
    }

    /**
     * 设置原始提示。
     *
     * @param hintId 提示ID。
     */
    public void setHint(int hintId) {
        if (inputView == null) {
            return;
        }
        inputView.setHint(hintId);
    }

    /**
     * 设置键盘按键。
     *
     * @param imeOptions 键盘按键。
     */
    public void setImeOptions(int imeOptions) {
        if (inputView == null) {
            return;
        }
        inputView.setImeOptions(imeOptions);
    }

    /**
     * 设置输入类型。
     *
     * @param type 输入类型。
     */
    public void setInputType(int type) {
        if (inputView == null) {
            return;
        }
        inputView.setInputType(type);
    }

    /**
     * 设置最大文本长度。
     *
     * @param length 限制长度。
     */
    public void setMaxLength(int length) {
        if (inputView == null) {
            return;
        }

        // A positive length installs a single LengthFilter, so with 20 any input past 20
        // characters is cut off. Zero or a negative value installs an empty filter array, which
        // also replaces any filters set earlier.
        if (length > 0) {
            inputView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(length)});
        } else {
            inputView.setFilters(new InputFilter[]{
            });
        }
    }

    /**
     * 设置成为单行输入。
     */
    public void setSingleLine() {
        if (inputView == null) {
            return;
        }
        inputView.setSingleLine();
    }

    /**
     * 设置文本内容。
     *
     * @param text 不为null。
     */
    public void setText(@NonNull CharSequence text) {
        if (inputView == null) {
            return;
        }
        inputView.setText(text);
    }

    /**
     * 设置文本字号。
     *
     * @param size 字号大小。
     */
    public void setTextSize(float size) {
        if (inputView == null) {
            return;
        }
        // The single-argument TextView setter reads size in scaled pixels.
        inputView.setTextSize(size);
    }

}
