/*
 * View model for one video ad card in a feed list. The constructor parses AdFeedInfo from the
 * block, then computes the card's width and height into extra data that the view passes to the ad
 * controller. The view creates that controller and hands it over through bindController, and from
 * then on this VM receives the controller's node events. While the card is visible, an action
 * interceptor can hold back a page-launching action and show a close dialog instead.
 * mCloseDialogReason records why the dialog is open (non-zero means open), and mCanShowCloseDialog
 * limits how often it may appear. Dialog outcomes either replay the held action or scroll the list
 * to a neighbouring item.
 */
package com.tencent.submarine.business.mvvm.ad.feed.search;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.qadsdk.IQADNode;
import com.tencent.qadsdk.IQADNodeListener;
import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.mediaad.dynamicad.schedule.QAdScheduledAdManager;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.CardItem;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.QADBaseFeedCardController;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.utils.QAdDynamicDataHelper;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.ad.feed.immersive.helper.RecyclerViewHelper;
import com.tencent.submarine.business.mvvm.ad.feed.listener.AdFeedOnPageChangeListener;
import com.tencent.submarine.business.mvvm.ad.feed.player.AdFeedVideoPlayerAdapter;
import com.tencent.submarine.business.mvvm.attachable.BaseAttachableVM;
import com.tencent.submarine.business.route.ActionInterceptor;
import com.tencent.submarine.business.route.ActionUtils;

import java.util.Map;

public class AdSubmarineFeedVideoVM extends BaseAttachableVM<Block> implements IQADNodeListener,
                                                                               AdFeedOnPageChangeListener.IAdFeedVM {

    private static final String TAG = "AdPosterVerticalPicVM";

    // 待拉起落地页事件拦截的原因：关闭浮层弹窗
    public final static int REASON_CLOSE_DIALOG_GOLD_CENTER = 1;

    // 待拉起落地页事件拦截的原因：上滑关闭浮层弹窗
    public final static int REASON_CLOSE_DIALOG_SCROLL_UP = 2;

    // 待拉起落地页事件拦截的原因：向下滑关闭浮层弹窗
    public final static int REASON_CLOSE_DIALOG_SCROLL_DOWN = 3;

    // 无
    public final static int REASON_CLOSE_DIALOG_NONE = 0;

    /**
     * Dimension constants are in dp and are converted with dip2px before use.
     */
    private static final int DISTANCE_BETWEEN_CELL = 16;
    private static final int INVALID_VIEW_HEIGHT = -1;
    private static final int PIC_TEXT_DISTANCE = 8;
    private static final int DISTANCE_BETWEEN_MAIN_AND_SUB_TITLE = 5;
    private static final int CELL_BOTTOM_PADDING = 16;
    /**
     * Widest RecyclerView width seen so far; it only grows, so a temporarily narrower list does
     * not shrink the cards.
     */
    private int sumWidth = 0;
    /**
     * Set back to true each time the card becomes visible, and to false after the dialog is
     * handled or on node event 35.
     */
    private boolean mCanShowCloseDialog = true;
    private QADBaseFeedCardController mQadBaseFeedCardController;

    private QAdCardExtraData mExtraData = new QAdCardExtraData();
    /**
     * Static, so every instance shares one listener; bindVM rebinds it to whichever reward-style
     * VM attached last.
     */
    private static AdFeedOnPageChangeListener mOnPageChangeListener = new AdFeedOnPageChangeListener();

    private AdFeedInfo mAdFeedInfo;

    private final AdFeedVideoPlayerAdapter mAdFeedVideoPlayerAdapter;

    /**
     * Holds one of the REASON_ values; REASON_CLOSE_DIALOG_NONE means no dialog is showing.
     */
    private int mCloseDialogReason = REASON_CLOSE_DIALOG_NONE;
    /**
     * The action swallowed while the dialog is open; it is replayed with ActionUtils.doAction when
     * the user confirms.
     */
    private Action mInterceptedAction;
    /**
     * Registered only while the card is visible (see onViewVisibilityChange).
     */
    private final ActionInterceptor mActionInterceptor = new ActionInterceptor(false) {
        @Nullable
        @Override
        public Action intercept(Action action, boolean isAIU) {
            // Identity check, so replaying the held action passes straight through instead of
            // opening another dialog.
            if (mInterceptedAction == action) {
                return action;
            }
            // Returning null swallows the action until the dialog decides whether to replay it.
            if (enableRewardIntercept() && mQadBaseFeedCardController != null) {
                showCloseDialog(REASON_CLOSE_DIALOG_GOLD_CENTER);
                mInterceptedAction = action;
                return null;
            }
            return action;
        }
    };

    public AdSubmarineFeedVideoVM(@NonNull AdapterContext context, @NonNull Block data) {
        super(context, data);
        QAdLog.i(TAG, "AdSubmarineImmersiveVM create");
        // Must be parsed before the next two lines, because getCurrentWidth and getViewHeight read
        // mAdFeedInfo to choose the search style.
        mAdFeedInfo = PBParseUtils.parseAnyData(AdFeedInfo.class, data.data);
        mExtraData.setExtra("ItemWidth", (int) getCurrentWidth());
        mExtraData.setExtra("ItemHeight", getViewHeight());

        mAdFeedVideoPlayerAdapter = new AdFeedVideoPlayerAdapter(mAdFeedInfo);
    }


    @Override
    public void bindFields(@NonNull Block data) {

    }

    @Override
    public void onViewClick(View view, String referId) {

    }

    @Override
    public Map<String, String> getCellReportMap() {
        return null;
    }

    @Override
    public ElementReportInfo getElementReportInfo(String attachId) {
        return null;
    }

    /**
     * 搜索视频样式按卡片内容计算高度，否则取屏幕宽高的较短边
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public int getViewHeight() {
        // Example for the other branch: a 1080x2340 screen gives min = 1080.
        if (QAdDynamicDataHelper.useVideoSearchStyle(mAdFeedInfo)) {
            return getSearchVideoViewHeight();
        }

        return Math.min(UIUtils.getScreenWidth(getAdapterContext().getViewContext())
                , UIUtils.getScreenHeight(getAdapterContext().getViewContext()));
    }

    /**
     * 搜索视频样式按列宽计算宽度，否则取屏幕宽高的较长边
     */
    public float getCurrentWidth() {
        // Example for the other branch: a 1080x2340 screen gives max = 2340.
        if (QAdDynamicDataHelper.useVideoSearchStyle(mAdFeedInfo)) {
            return getSearchVideoViewWidth();
        }

        return Math.max(UIUtils.getScreenWidth(getAdapterContext().getViewContext())
                , UIUtils.getScreenHeight(getAdapterContext().getViewContext()));
    }

    private float getSearchVideoViewWidth() {
        // sumWidth is cached on first use and replaced only when the list is wider.
        if (sumWidth == 0 || getRecyclerView().getWidth() > sumWidth) {
            sumWidth = getRecyclerView().getWidth();
        }
        int count = StyleConfigPool.spanRatio(1, 4).getDenominator();

        // Subtracts the gaps between columns and splits the rest. Example at density 3: a width of
        // 1080 with 4 columns and 48px gaps gives (1080 - 48*3)/4 = 234.
        return (float) (sumWidth - AppUIUtils.dip2px(DISTANCE_BETWEEN_CELL) * (count - 1)) / (float) count;
    }


    /**
     * Image at a 5:7 width:height ratio, then the picture-text gap, the title area and the bottom
     * padding. Example at density 3: cardWidth 234 gives 327.6 + 24 + 126 + 48 = 525.6, truncated
     * to 525.
     */
    private int getSearchVideoViewHeight() {
        UISizeType sizeType = getActivityUISizeType();

        float cardWidth = getCurrentWidth();
        float maxWidth = cardWidth - getTitleHorizontalPadding() * 2.0f;
        // Padding wider than the card would leave no title width, so the whole card width is used
        // instead.
        if (maxWidth <= 0f) {
            // 非法数据、兜底曝光问题
            maxWidth = cardWidth;
        }

        // 标题(包括广告标签)
        int titleHeight = getTitleAreaHeight(maxWidth, sizeType);
        // Falls back to WRAP_CONTENT so the layout measures the card itself.
        if (titleHeight == INVALID_VIEW_HEIGHT) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        float imageHeight = cardWidth * 7 / 5f;
        int bottomPadding = AppUIUtils.dip2px(CELL_BOTTOM_PADDING);

        return (int) (imageHeight + AppUIUtils.dip2px(PIC_TEXT_DISTANCE) + titleHeight + bottomPadding);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private int getTitleAreaHeight(float maxWidth, UISizeType sizeType) {
        // Main title line (19dp), subtitle line (18dp) and the gap between them (5dp); at density
        // 3 that is 57 + 54 + 15 = 126px.
        return AppUIUtils.dip2px(19)
                + AppUIUtils.dip2px(18) +
                AppUIUtils.dip2px(DISTANCE_BETWEEN_MAIN_AND_SUB_TITLE);
    }

    public QAdCardExtraData getQAdCardExtraData() {
        return mExtraData;
    }

    public AdFeedInfo getAdFeedInfo() {
        return mAdFeedInfo;
    }

    /**
     * Returns 0 when the VM has no target cell. Scrolling and the first/last checks all rely on
     * this index.
     */
    public int getPosition() {
        if (getTargetCell() == null) {
            return 0;
        }
        return getTargetCell().getIndexInAdapter();
    }

    public int getTitleHorizontalPadding() {
        return AppUIUtils.getDimen(R.dimen.d12);
    }

    @Override
    public void onCreate(IQADNode qadNode) {
        // 创建回调
    }

    @Override
    public boolean onNodeEvent(IQADNode node, int action, Object... params) {
        // Event codes are acted on in turn; they do not exclude each other.
        if (action == 35) {
            mCanShowCloseDialog = false;
        }
        if (action == 34) {
            mCloseDialogReason = REASON_CLOSE_DIALOG_NONE;
        }
        if (action == 37) {
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                // Moves the list to the item after this card.
                recyclerView.smoothScrollToPosition(getPosition() + 1);
            }
        }

        // Events 32 and 0 carry a payload, and are handled only when its first element has the
        // expected type.
        if (params != null && params.length != 0) {
            if (action == 32
                    && params[0] instanceof Boolean) {
                onAdCloseDialogClicked(((Boolean) params[0]).booleanValue());
            }

            if (action == 0 && params[0] instanceof Integer) {
                mAdFeedVideoPlayerAdapter.onPlayerEvent((int) params[0]);
            }
        }

        // Always returns false, whatever the event.
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void notifyDataSetChanged() {
        if (getAdapterContext() != null && getAdapterContext().getAdapter() != null) {
            // 在主线程异步刷新全部数据
            SubmarineThreadManager.getInstance().postOnMainThread(()
                    -> getAdapterContext().getAdapter().notifyDataSetChanged());
        }
    }

    public void removeCell() {
        BaseCell targetCell = getTargetCell();
        if (targetCell != null && targetCell.getSectionController() != null) {
            boolean b = targetCell.getSectionController().removeCell(targetCell);
            // The adapter is refreshed only when the section controller actually removed the cell.
            if (b) {
                notifyDataSetChanged();
            }
            QAdLog.i(TAG, "Remove Cell Result:" + b);
        }
    }

    @Override
    public void onViewVisibilityChange(boolean isView) {
        QAdLog.i(TAG, hashCode() + ",onViewVisibilityChange:" + isView);
        // While visible, the interceptor is installed and the inside and scheduled ad timing is
        // paused; both are undone when the card is hidden. The controller receives event 16 with
        // the visibility flag.
        if (isView) {
            ActionUtils.addInterceptor(mActionInterceptor);
            QAdInsideDynamicAdManager.getInstance().setPauseAdTiming(true);
            QAdScheduledAdManager.getInstance().setPauseAdTiming(true);
            mCanShowCloseDialog = true;
            if (mQadBaseFeedCardController != null) {
                mQadBaseFeedCardController.notifyEvent(16, true);
            }
        } else {
            ActionUtils.removeInterceptor(mActionInterceptor);
            QAdInsideDynamicAdManager.getInstance().setPauseAdTiming(false);
            QAdScheduledAdManager.getInstance().setPauseAdTiming(false);
            if (mQadBaseFeedCardController != null) {
                mQadBaseFeedCardController.notifyEvent(16, false);
            }
        }
    }

    @Override
    public void onDestroy(IQADNode qadNode) {
        // 析构回调
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (mQadBaseFeedCardController != null) {
            // Tells the controller with event 15 that the item view was recycled.
            mQadBaseFeedCardController.notifyEvent(15);
        }

    }

    public void addRecyclerViewPageChange() {
        // Only reward-style ads get the shared page-change listener.
        if (QAdDynamicDataHelper.isFeedRewardStyle(mAdFeedInfo)) {
            mOnPageChangeListener.bindVM(this);
            RecyclerViewHelper.addRecyclerViewPageChangeListener(mOnPageChangeListener, getRecyclerView());
        }
    }

    /**
     * The argument must be non-null; the view calls this only after a controller was created.
     */
    public void bindController(QADBaseFeedCardController qadBaseFeedCardController) {
        mQadBaseFeedCardController = qadBaseFeedCardController;
        mQadBaseFeedCardController.getSDKProvider().getEventService().registerListener(this);
    }

    /**
     * Undoes the requestDisallowInterceptTouchEvent(true) that the view sets on ACTION_DOWN, so
     * the list can scroll again.
     */
    public void allowViewScroll() {
        if (getView() != null && getView().getParent() != null) {
            getView().getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Despite its name, the parameter is a REASON_ value. The dialog opens only when a controller
     * is bound and no dialog is already showing.
     */
    public void showCloseDialog(int position) {
        if (mQadBaseFeedCardController != null && !isCloseDialogShow()) {
            mCloseDialogReason = position;
            mQadBaseFeedCardController.notifyEvent(33,
                    (DKEngine.BackPressHandler) () -> {
                        // Back-press path: on the UI thread, a gold-center dialog replays the held
                        // action (the interceptor lets it through by identity) and any other
                        // reason releases scrolling. Both clear the reason and block further
                        // dialogs.
                        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                            if (mCloseDialogReason == REASON_CLOSE_DIALOG_GOLD_CENTER) {
                                ActionUtils.doAction(getAdapterContext().getViewContext(), mInterceptedAction);
                            } else {
                                allowViewScroll();
                            }
                            mCloseDialogReason = REASON_CLOSE_DIALOG_NONE;
                            mCanShowCloseDialog = false;
                        });
                    });
        }

    }

    public boolean enableRewardIntercept() {
        // enable_close_dialog is a boxed Boolean, so it is null-checked before unboxing.
        return mAdFeedInfo.ad_reward_order_info != null
                && mAdFeedInfo.ad_reward_order_info.enable_close_dialog != null
                && mAdFeedInfo.ad_reward_order_info.enable_close_dialog
                && mCanShowCloseDialog;
    }

    public boolean isCloseDialogShow() {
        return mCloseDialogReason != REASON_CLOSE_DIALOG_NONE;
    }

    private void onAdCloseDialogClicked(boolean isWhiteListId) {
        // A false flag only closes the dialog state without any action.
        if (!isWhiteListId) {
            mCloseDialogReason = REASON_CLOSE_DIALOG_NONE;
            return;
        }
        // The reason is copied before it is reset at the end of this method.
        final int position = mCloseDialogReason;

        if (position == REASON_CLOSE_DIALOG_GOLD_CENTER) {
            // 点击确定
            ActionUtils.doAction(getAdapterContext().getViewContext(), mInterceptedAction);
            mCanShowCloseDialog = false;
        } else if (position == REASON_CLOSE_DIALOG_SCROLL_UP) {
            // 向上滑
            getRecyclerView().smoothScrollToPosition(getPosition() + 1);
        } else if (position == REASON_CLOSE_DIALOG_SCROLL_DOWN) {
            // 向下滑
            getRecyclerView().smoothScrollToPosition(getPosition() - 1);
        }

        // 重置弹窗状态
        mCloseDialogReason = REASON_CLOSE_DIALOG_NONE;

    }

    /**
     * Returns null when the adapter or its item provider is not available.
     */
    @Override
    public CardItem getItem(int position) {
        if (getAdapterContext() != null
                && getAdapterContext().getAdapter() != null
                && getAdapterContext().getAdapter().getItemProvider() != null) {
            return getAdapterContext().getAdapter().getItemProvider().getItem(position);
        }
        return null;
    }

    public boolean isLastItem() {
        // True when this card's index is the adapter's final index (count - 1).
        return getPosition() == getAdapterContext().getAdapter().getItemCount() - 1;
    }

    public boolean isFirstItem() {
        return getPosition() == 0;
    }

    @Nullable
    @Override
    public ViewPlayParams getPlayParams() {
        // Playback parameters and key come from the player adapter built from the same AdFeedInfo.
        return mAdFeedVideoPlayerAdapter.getPlayParams();
    }

    @Nullable
    @Override
    public String getPlayKey() {
        return mAdFeedVideoPlayerAdapter.getPlayKey();
    }
}
