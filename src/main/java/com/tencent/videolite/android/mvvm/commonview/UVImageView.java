/*
 * An image view that takes a report_dict map through ReportDictView. Its setReportDict returns on
 * a null map and otherwise makes no change to the view.
 */
package com.tencent.videolite.android.mvvm.commonview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.videolite.android.component.imageloader.LiteImageView;

import java.util.Map;

/**
 * UV转义的ImageView
 */
public class UVImageView extends LiteImageView implements ReportDictView {

    /**
     * This is the inflation constructor, and it passes the XML attributes straight to
     * LiteImageView.
     */
    public UVImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setReportDict(Map<String, String> reportDict) {
        if (reportDict == null) {
            return;
        }
    }
}
