/*
 * Gives floating card views in the interactive immersive layout a base that does nothing, bound to
 * QAdImmersiveItem data. Each constructor calls init once the superclass is built. setData, the
 * text and icon updates and the close listener are empty hooks, so subclasses override only the
 * parts they show.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.utils.AppUIUtils;

public abstract class QAdInteractiveImmersiveBaseFloatCardView extends QAdFeedBaseUI<QAdImmersiveItem, QAdFeedBaseUiParams> {

    /**
     * An 8dp corner radius, converted to pixels once when the class loads.
     */
    public static final int ICON_RADIUS = AppUIUtils.dip2px(8.0f);

    public QAdInteractiveImmersiveBaseFloatCardView(Context context) {
        super(context);
        // init is called from the constructor, so a subclass override runs before that subclass's
        // own field initializers and must not rely on them.
        init(context);
    }

    public QAdInteractiveImmersiveBaseFloatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QAdInteractiveImmersiveBaseFloatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns null by default, so callers must handle a card without an action button.
     */
    public QAdActionButtonView getActionButton() { return null; }


    public void init(Context context) {}

    @Override
    public void setData(QAdImmersiveItem data) {}

    public void updateActionTv(String text) {}

    public void updateActBtnIcon(String iconUrl, int iconResId) {}

    public void setCloseListener(View.OnClickListener onClickListener){

    }
}
