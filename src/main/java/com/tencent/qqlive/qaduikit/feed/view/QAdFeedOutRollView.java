/*
 * Swaps a feed ad's poster and bottom title for out-roll versions and can swap them back.
 * replaceOutRollView builds the two replacement UIs on first use and fills them with the item. It
 * then applies sizes from the layout config, hides the original views and inserts the
 * replacements. isReplaced turns repeat calls into no-ops until resetOutRollView restores the
 * originals. initFeedClickListener must come before setData for the replacements to receive that
 * listener.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qaduikit.feed.model.QAdReplaceOutRollItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedOutRollBottomUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedOutRollPosterUI;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 内容流外跳业务UI
 */


public class QAdFeedOutRollView extends QAdFeedBaseView {

    private QAdFeedOutRollPosterUI  mQAdFeedOutRollPosterUI;
    private QAdFeedOutRollBottomUI  mQAdFeedOutRollBottomUI;
    /**
     * True between a replacement and the next reset.
     */
    private volatile boolean        isReplaced   = false;

    /**
     * Kept so the replacement UIs, created later, are given the same listener.
     */
    private OnFeedClickListener  mOnFeedClickListener;

    public QAdFeedOutRollView(Context context) {
        super(context);
    }

    public QAdFeedOutRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedOutRollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        super.initFeedClickListener(listener);
        this.mOnFeedClickListener = listener;
    }

    /**
     * 输出底部UI对象
     *
     * @param context
     * @return
     */
    public QAdFeedOutRollBottomUI buildOutRollBottomUI(Context context) {
        return new QAdFeedOutRollBottomUI(context);
    }

    /**
     * 输出海报UI对象
     *
     * @param context
     * @return
     */
    public QAdFeedOutRollPosterUI buildOutRollPosterUI(Context context) {
        return new QAdFeedOutRollPosterUI(context);
    }


    /**
     * Position 3 maps to the bottom container and 4 to the right one; any other value, or missing
     * config, gives null and the bottom UI is then not inserted.
     */
    private ViewGroup getAdTitleContainer(IFeedLayoutConfig layoutConfig) {
        ViewGroup viewGroup = null;
        if (layoutConfig == null || layoutConfig.getBottomUIParams() == null) {
            return viewGroup;
        }
        if (layoutConfig.getBottomUIParams().getAdFeedViewPostion() == 3) {
            viewGroup = mBottomContainer;
        } else if (layoutConfig.getBottomUIParams().getAdFeedViewPostion() == 4) {
            viewGroup = mRightContainer;
        }
        return viewGroup;
    }

    /**
     * 初始化组件各种大小布局
     *
     * @param layoutConfig
     */
    private void initLayoutType(IFeedLayoutConfig layoutConfig) {
        if (layoutConfig == null) {
            return;
        }
        //海报
        if (mQAdFeedOutRollPosterUI != null) {
            // The poster takes poster params, while the bottom UI takes out-roll params rather
            // than the bottom params used to pick its container.
            mQAdFeedOutRollPosterUI.initLayoutType(layoutConfig.getPosterUIParams());
        }
        //底部
        if (mQAdFeedOutRollBottomUI != null) {
            mQAdFeedOutRollBottomUI.initLayoutType(layoutConfig.getOutRollUiParams());
        }
    }

    /**
     * 替换view的具体执行逻辑
     */
    private void replaceViewInner(IFeedLayoutConfig layoutConfig) {
        //替换海报
        if (mMidContainer != null && mAdPosterView != null && mQAdFeedOutRollPosterUI != null) {
            // The original is hidden rather than removed so reset can show it again. The
            // replacement is detached from any previous parent and inserted at index 0, under the
            // container's other children.
            mAdPosterView.setVisibility(GONE);
            QAdUIUtils.safeRemoveChildView(mQAdFeedOutRollPosterUI);
            mMidContainer.addView(mQAdFeedOutRollPosterUI, 0);
        }

        //替换底部
        ViewGroup adTitleContainer = getAdTitleContainer(layoutConfig);
        if (mAdBottomView != null && adTitleContainer != null && mQAdFeedOutRollBottomUI != null) {
            mAdBottomView.setVisibility(GONE);
            QAdUIUtils.safeRemoveChildView(mQAdFeedOutRollBottomUI);
            adTitleContainer.addView(mQAdFeedOutRollBottomUI, 0);
        }
    }


    /**
     * 替换UI（海报、底部）
     */
    public void replaceOutRollView(QAdReplaceOutRollItem replaceItem, IFeedLayoutConfig layoutConfig) {
        if (replaceItem == null || layoutConfig == null) {
            return;
        }
        // A second call is ignored even with a new item; reset first to apply different data.
        if (isReplaced) {
            return;
        }
        // setData creates the UIs that initLayoutType and replaceViewInner need, so it must run
        // first.
        setData(replaceItem);
        initLayoutType(layoutConfig);
        replaceViewInner(layoutConfig);
        isReplaced = true;
    }

    /**
     * 重置UI
     */
    public void resetOutRollView() {
        //海报
        if (mAdPosterView != null) {
            // Originals become visible again and replacements are detached but kept, so the next
            // setData reuses them.
            mAdPosterView.setVisibility(VISIBLE);
            QAdUIUtils.safeRemoveChildView(mQAdFeedOutRollPosterUI);
        }

        //底部标题
        if (mAdBottomView != null) {
            mAdBottomView.setVisibility(VISIBLE);
            QAdUIUtils.safeRemoveChildView(mQAdFeedOutRollBottomUI);
        }
        isReplaced = false;
    }


    /**
     * Each UI is created once and reused; every call pushes the new item and rebinds the click
     * listener.
     */
    public void setData(QAdReplaceOutRollItem replaceItem){
        Context context = getContext();
        //海报
        if (mQAdFeedOutRollPosterUI == null) {
            mQAdFeedOutRollPosterUI = buildOutRollPosterUI(context);
        }
        //底部
        if (mQAdFeedOutRollBottomUI == null) {
            mQAdFeedOutRollBottomUI = buildOutRollBottomUI(context);
        }
        if (mQAdFeedOutRollPosterUI != null) {
            mQAdFeedOutRollPosterUI.setData(replaceItem);
        }
        if (mQAdFeedOutRollBottomUI != null) {
            mQAdFeedOutRollBottomUI.setData(replaceItem);
        }
        initClickListener();
    }

    /**
     * Passes the stored listener, which is null if initFeedClickListener has not been called yet.
     */
    public void initClickListener() {
        if (mQAdFeedOutRollPosterUI != null) {
            mQAdFeedOutRollPosterUI.initFeedClickListener(mOnFeedClickListener);
        }
        if (mQAdFeedOutRollBottomUI != null) {
            mQAdFeedOutRollBottomUI.initFeedClickListener(mOnFeedClickListener);
        }
    }
}
