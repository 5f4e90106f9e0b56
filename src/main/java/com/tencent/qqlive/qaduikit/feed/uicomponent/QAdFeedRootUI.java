/*
 * Provides a feed UI node with no layout or data of its own. initLayoutType and setData do
 * nothing, touch setup is left entirely to the base class, and click setup registers this whole
 * view, so a tap anywhere on it goes through the base click handling.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdFeedRootUI extends QAdFeedBaseUI {

    public static final String TAG = "QAdFeedRootUI";

    public QAdFeedRootUI(Context context) {
        this(context, null);
    }

    public QAdFeedRootUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedRootUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayoutType(QAdFeedBaseUiParams uiParams) {

    }

    @Override
    public void initOnTouchListener(View.OnTouchListener mFeedOnTouchListener) {
        super.initOnTouchListener(mFeedOnTouchListener);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener mFeedClickListener) {
        super.initFeedClickListener(mFeedClickListener);
        // Passes this view itself rather than a child, so the entire root area is clickable.
        setViewOnClickListener(this);
    }

    @Override
    public void setData(IQAdItem iqAdItem) {

    }
}
