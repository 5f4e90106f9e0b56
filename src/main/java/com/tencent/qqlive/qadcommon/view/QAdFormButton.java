/*
 * A Button with a fixed form style. Every constructor calls initView after the superclass
 * constructor, so its background, text color and text size replace any values set through XML
 * attributes or the style.
 */
package com.tencent.qqlive.qadcommon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.tencent.qqlive.qadcore.R;

@SuppressLint("AppCompatCustomView")
public class QAdFormButton extends Button {

    public QAdFormButton(Context context) {
        super(context);
        initView();
    }

    public QAdFormButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QAdFormButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setBackgroundResource(R.drawable.qad_form_button_bg);
        setTextColor(getResources().getColor(R.color.qad_form_button_title_color));
        // Using dip units makes the text scale with screen density but not with the user's
        // font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }
}
