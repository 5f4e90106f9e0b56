/*
 * Clickable layer underneath feed content. Once a feed click listener is given and stored by the
 * base class, the view passes itself to setViewOnClickListener so its own click handling is wired
 * only after a listener exists.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 内容流底层的可点view
 */


public class QAdFeedInteractiveClickView extends QAdFeedBaseUI {

    public QAdFeedInteractiveClickView(Context context) {
        super(context);
    }

    public QAdFeedInteractiveClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedInteractiveClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        super.initFeedClickListener(listener);
        setViewOnClickListener(this);
    }

}
