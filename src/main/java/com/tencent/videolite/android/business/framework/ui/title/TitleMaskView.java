/*
 * A frame layout that fills itself from a layout resource, sets a fixed background drawable and
 * exposes one inner TextView as a title. setTitle styles that view from a TextInfo through
 * TextInfoUtils, and getTitle reads back whatever text the view currently shows.
 */
package com.tencent.videolite.android.business.framework.ui.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;

public class TitleMaskView extends FrameLayout {

    private TextView        titleView;

    /**
     * Only the attribute-set constructor exists, so the view is built from XML or with an explicit
     * AttributeSet.
     */
    public TitleMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackground(context.getResources().getDrawable(R.drawable.cp));
        LayoutInflater.from(context)
                .inflate(R.layout.iv, this);
        // Inflation must come before binding, since the title view is looked up among the children
        // it adds.
        bindViews();
    }

    private void bindViews() {

        titleView = findViewById(R.id.vn);
    }

    public void setTitle(TextInfo textInfo) {
        TextInfoUtils.applyTextInfo(titleView, textInfo);
    }

    public String getTitle() {
        return titleView.getText()
                .toString();
    }

}
