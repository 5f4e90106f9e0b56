/*
 * A text view that turns off extra font padding when it is built, and restyles itself by handing a
 * non-empty report_dict map to TextStyler.
 */
package com.tencent.videolite.android.mvvm.commonview;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tencent.videolite.android.component.mvvm.style.TextStyler;

import java.util.Map;

/**
 * UV转义的UVTextView
 */
public class UVTextView extends AppCompatTextView implements ReportDictView {

    public UVTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs during construction, so every instance starts without font padding.
        disableFontPadding(context);
    }

    private void disableFontPadding(Context context) {
        setIncludeFontPadding(false);
    }

    @Override
    public void setReportDict(Map<String, String> reportDict) {

        // A null or empty map returns early, so any styles already applied stay as they are.
        if (reportDict == null || reportDict.isEmpty()) {
            return;
        }
        TextStyler.applyTextStyles(this, reportDict);
    }
}
