/*
 * Error overlay that inflates a layout with a back button, title, subtitle and retry label into
 * itself and caches those four children in fields. Callers can then set their text, colours and
 * click handlers. setErrorInfo combines a message and an optional numeric code into the title and
 * subtitle.
 */
package com.tencent.submarine.basic.component.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.component.R;

public class ErrorView extends FrameLayout {
    public ImageView backButton;
    public TextView titleView;
    public TextView subtitleView;
    public TextView retryView;

    public ErrorView(@NonNull Context context) {
        this(context, null);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initViews so it can find the children. The setters
        // dereference the fields without null checks, so each id has to exist in the layout.
        LayoutInflater.from(context).inflate(R.layout.error_view, this, true);
        initViews();
    }

    public final void initViews() {
        titleView = findViewById(R.id.error_title);
        subtitleView = findViewById(R.id.error_subtitle);
        retryView = findViewById(R.id.error_retry);
        backButton = findViewById(R.id.error_back);
    }

    public View getRetryView() {
        return retryView;
    }

    public void setBackClick(OnClickListener listener) {
        // A null listener hides the button with INVISIBLE rather than GONE, so it still takes up
        // its space in the layout.
        if (listener != null) {
            backButton.setOnClickListener(listener);
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setOnClickListener(null);
            backButton.setVisibility(INVISIBLE);
        }
    }

    public void setOnRetryClick(OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }

    public void setRetryText(String str) {
        retryView.setText(str);
    }

    public void setSubtitle(String str) {
        subtitleView.setText(str);
    }

    public void setSubtitleColor(int color) {
        subtitleView.setTextColor(color);
    }

    public void setTitle(String str) {
        titleView.setText(str);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Shows the message as the title and "error_code text, a space, the code" as the subtitle;
     * a null code leaves the subtitle empty.
     */
    public void setErrorInfo(Integer errorCode, String errorMsg) {
        setTitle(errorMsg);
        // For code 404 the subtitle ends in " 404"; %d formats the unboxed number using the
        // default locale.
        setSubtitle(errorCode == null ? ""
                : String.format("%s %d", getResources().getString(R.string.error_code), errorCode));
    }

}
