/*
 * Declares the contract for an interactive immersive ad view. It covers a style switch chosen by
 * whether a label is shown, an integer immersive type, and listener registration. It also has a
 * margin setter for the five-element layout, toggles for the pause and ad icons, and getters that
 * expose its inner layouts, text views, images, progress bar and end mask.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;

public interface IQAdInteractiveImmersiveView {

    /**
     * 切换沉浸式样式展示
     */
    public void changeStyle(boolean hasLabel);

    public void setImmersiveType(int type);

    public RelativeLayout getVideoRootLayout();

    public QAdFeedBaseUI getEndMaskLayout();

    public QAdFeedBaseUI getVideoProgressbar();

    public TextView getVideoProgressTxt();

    public void adjustFiveLayoutLayoutMargin(int margin);

    /**
     * The listener type extends IQAdFeedViewListener and adds a poster-click callback and a
     * callback that passes the clickable hot-area Rect.
     */
    public void registerQAdFeedViewListener(IQAdFeedImmersiveViewListener qAdFeedViewListener);

    public LinearLayout getLabelLayout();

    public QAdInteractiveImmersiveRightFloatView getRightLayout();

    public LinearLayout getTitleLayout();

    public TextView getTVUserName();

    public TXImageView getContentImageView();

    public ImageView getBgImageView();

    public RelativeLayout getVideoLayout();

    public ViewGroup getFiveElementLayout();

    public QAdFeedBaseUI getBottomLayout();

    public void setVideoPauseIconShow(boolean show);

    public void setAdIconIsShow(boolean isShow);
}
