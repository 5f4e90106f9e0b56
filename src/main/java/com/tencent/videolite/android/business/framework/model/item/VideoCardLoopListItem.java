/*
 * Shows a horizontally scrolling, snapping list of template items that advances by itself while it
 * is the focused hot item. bindView rebuilds the inner adapter only when the holder last showed a
 * different model, and it also binds the title poster and the expand button. The FocusInfo flags
 * are changed by attach and detach, play start and stop, focus, page visibility and touch
 * scrolling. Each change either cancels the pending scrollNextRun or calls checkCloudStart, which
 * posts it again after stayTime ms when every condition holds. Each run scrolls one item forward,
 * wraps to the start after the last item, and schedules the next run.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.hotitem.FocusableHotItem;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.utils.ModelFactory;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.ONAVideoCardLoopList;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 支持横向自动循环播放Item
 */
public class VideoCardLoopListItem extends SimpleItem<ONAVideoCardLoopList> implements FocusableHotItem {


    /**
     * Collects the conditions that gate auto-scrolling. It is held in a field of the item, so its
     * state lasts across holder rebinding and recycling.
     */
    public static class FocusInfo {
        // 是否有视频播放中
        public boolean noVideoPlaying = true;
        // 控件是否打开
        public boolean hasAttachView = true;
        // 是否触摸滚动中
        public boolean isScrolling = false;
        // 是否已经开始进行自动循环滚动
        public boolean startLoop = false;
        // 是否是焦点Item
        public boolean isFocusItem = false;
        // page是否可见
        public boolean isPageVisible = true;

        public FocusInfo() {
        }

        /**
         * 是否可以启动自动播放
         */
        public boolean cloudLoop() {
            // All five conditions must hold. For example, a video starting sets noVideoPlaying to
            // false, which blocks the loop until play stops even while the item keeps focus.
            return noVideoPlaying && hasAttachView && isFocusItem && !isScrolling && isPageVisible;
        }

        public boolean isStartLoop() {
            return startLoop;
        }
    }

    private String TAG = "VideoCardLoopListItem";

    /**
     * It starts with hasAttachView, noVideoPlaying and isPageVisible true but isFocusItem false,
     * so nothing loops until onFocusHotItem picks this item.
     */
    private FocusInfo focusInfo = new FocusInfo();

    public VideoCardLoopListItem(ONAVideoCardLoopList data) {
        super(data);
    }

    /**
     * The holder most recently bound or attached. scrollNextRun and getAnchorView read it, and
     * checkCloudStart does nothing while it is null.
     */
    private ViewHolder currentHolder = null;

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holderx, int position, List payloads) {
        ViewHolder holder = (ViewHolder) holderx;
        currentHolder = holder;

        // The comparison is by reference. Binding the same model again skips rebuilding the list,
        // resetting the scroll and rebinding the title and button, so the user's scroll position
        // is kept.
        if (holder.mLastData != mModel) {
            holder.mSimpleAdapter.getStore().clear();
            // convertResponseDataToViewModel drops items that ModelFactory cannot build, so the
            // inner item count can be lower than the size of mModel.data.
            holder.mSimpleAdapter.getStore().addItems(convertResponseDataToViewModel(mModel.data));
            holder.mSimpleAdapter.notifyDataSetChanged();

            // New data starts at the first card with no offset.
            holder.mLayoutManager.scrollToPositionWithOffset(0, 0);
            holder.mLastData = mModel;

            // 绑定标题
            if (mModel.titlePoster != null && mModel.titlePoster.poster != null) {
                ViewUtils.setVisibility(holder.mTitlePosterIv, View.VISIBLE);
                ImageLoadRequest.create()
                    .load(holder.mTitlePosterIv, mModel.titlePoster.poster.imageUrl, ImageView.ScaleType.CENTER_CROP)
                    .display();

                if (mModel.titlePoster.poster.firstLine != null && mModel.titlePoster.poster.firstLine.text != null) {
                    ViewUtils.setVisibility(holder.mTitleTv, View.VISIBLE);
                    holder.mTitleTv.setText(mModel.titlePoster.poster.firstLine.text);
                } else {
                    ViewUtils.setVisibility(holder.mTitleTv, View.GONE);
                }
            } else {
                ViewUtils.setVisibility(holder.mTitlePosterIv, View.GONE);
                ViewUtils.setVisibility(holder.mTitleTv, View.GONE);
            }

            // 绑定展开按钮
            if (mModel.fullButton != null && mModel.fullButton.button != null && !TextUtils.isEmpty(mModel.fullButton.button.text)) {
                ViewUtils.setVisibility(holder.mBtnContainer, View.VISIBLE);
                holder.mFullTipsTv.setText(mModel.fullButton.button.text);
                holder.mFullTipsTv.setTextColor(ColorUtils.parseColor(mModel.fullButton.button.textColor));
                holder.mBtnContainer.setBackgroundColor(ColorUtils.parseColor(mModel.fullButton.button.bgColor));
            } else {
                ViewUtils.setVisibility(holder.mBtnContainer, View.GONE);
            }
            // mModel is read at click time. the click is reported on every click, even when there is no
            // action to open.
            holder.mBtnContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mModel.fullButton != null && mModel.fullButton.action != null) {
                        ActionUtils.open(LifecycleManager.getAppContext(), mModel.fullButton.action);
                        new ReportAssistant().setButtonClickType()
                            .setReportKey(mModel.fullButton.action.reportKey)
                            .setReportParams(mModel.fullButton.action.reportParams)
                            .report();
                    }
                    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(view);

                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dj;
    }

    @Override
    public int getViewType() {
        return 32;
    }

    @Override
    public float getFocusRatio() {
        return 1.0f;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
        // Builds a new Action that uses the expand button's url but the title poster's report
        // fields. It is registered under both the title image id and the title text id, so both
        // title views carry the same action.
        if (mModel.fullButton != null && mModel.fullButton.action != null) {
            Action action = new Action();
            action.url = mModel.fullButton.action.url;
            if (mModel.titlePoster != null && mModel.titlePoster.poster != null) {
                action.reportKey = mModel.titlePoster.poster.impression.reportKey;
                action.reportParams = mModel.titlePoster.poster.impression.reportParams;
                action.reportEventId = mModel.titlePoster.poster.impression.reportEventId;
            }
            map.put(R.id.vk, action);
            map.put(R.id.vn, action);
        }
    }

    @Override
    public Object getImpression() {
        if (mModel.titlePoster != null && mModel.titlePoster.poster != null) {
            return mModel.titlePoster.poster.impression;
        }
        return null;
    }

    @Override
    public void attached(RecyclerView.ViewHolder holderx) {
        super.attached(holderx);
        currentHolder = (ViewHolder) holderx;
        currentHolder.mRecyclerView.setIsVisibility(true);
        focusInfo.hasAttachView = true;
        checkCloudStart();
        // The expand button's exposure is reported on every attach, not once per bind.
        reportFullExpose();
    }

    @Override
    public void detached(RecyclerView.ViewHolder holderx) {
        super.detached(holderx);
        currentHolder = (ViewHolder) holderx;
        currentHolder.mRecyclerView.setIsVisibility(false);
        focusInfo.hasAttachView = false;
        // Detaching cancels any pending step. Attaching again restarts it through checkCloudStart.
        stopScroll();
    }

    private void reportFullExpose() {
        if (mModel.fullButton != null && mModel.fullButton.impression != null) {
            new ReportAssistant().setExposureType()
                .setReportKey(mModel.fullButton.impression.reportKey)
                .setReportParams(mModel.fullButton.impression.reportParams)
                .report();
        }
    }

    @Override
    public void onPlayStart() {
        focusInfo.noVideoPlaying = false;
        stopScroll();
    }

    @Override
    public void onPlayStop() {
        focusInfo.noVideoPlaying = true;
        checkCloudStart();
    }


    @Override
    public void onFocusHotItem(FocusableHotItem item) {
        if (item == this) {
            focusInfo.isFocusItem = true;
            checkCloudStart();
        } else {
            focusInfo.isFocusItem = false;
            stopScroll();
        }
    }

    @Override
    public View getAnchorView() {
        // Null until the item has been bound or attached.
        return currentHolder == null ? null : currentHolder.itemView;
    }

    @Override
    public void onPageVisible() {
        focusInfo.isPageVisible = true;
        checkCloudStart();
    }

    @Override
    public void onPageInvisible() {
        focusInfo.isPageVisible = false;
        stopScroll();
    }

    private void checkCloudStart() {
        // Returns without posting until a holder exists. The snap helper is created in the
        // holder's constructor.
        if (currentHolder == null || currentHolder.mPagerSnapHelper == null) {
            return;
        }
        // stayTime is the delay in ms between steps. A value of zero or less turns auto-scrolling
        // off.
        if (mModel == null || mModel.stayTime <= 0) {
            return;
        }
        if (!focusInfo.cloudLoop()) {
            return;
        }
        // The pending run is removed before posting, so a new trigger restarts the delay instead
        // of queueing a second step.
        MainThreadHandler.remove(scrollNextRun);
        MainThreadHandler.postDelayed(scrollNextRun, mModel.stayTime);
    }

    private void stopScroll() {
        MainThreadHandler.remove(scrollNextRun);
    }

    /**
     * Returns null for a null list. Otherwise it returns the models that ModelFactory could build,
     * in source order, with each item's itemType passed as a string.
     */
    private List<SimpleModel> convertResponseDataToViewModel(ArrayList<TemplateItem> list) {
        if (list == null) {
            return null;
        }
        LinkedList<SimpleModel> models = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            TemplateItem item = list.get(i);
            SimpleModel model = (SimpleModel) ModelFactory.createModel(item, "" + item.itemType);
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }

    private boolean cloudLoop() {
        return true;
    }

    private Runnable scrollNextRun = new Runnable() {
        @Override
        public void run() {
            // currentHolder is read when the run executes, so it scrolls whichever holder was
            // bound or attached most recently.
            int firstVisibleItemPosition = currentHolder.mLayoutManager.findFirstVisibleItemPosition();
            View firstView = currentHolder.mLayoutManager.findViewByPosition(firstVisibleItemPosition);
            if (firstView == null) {
                return;
            }
            // A first view with a negative left edge is partly off screen, so the next item counts
            // as the current one. For example, with 5 items and item 1 at left -20, the position
            // becomes 2 and the list scrolls to 3. Once the position reaches 4, the last index,
            // the list scrolls back to 0.
            if (firstView.getLeft() < 0) {
                firstVisibleItemPosition++;
            }
            if (firstVisibleItemPosition < currentHolder.mLayoutManager.getItemCount() - 1) {
                currentHolder.mRecyclerView.smoothScrollToPosition(firstVisibleItemPosition + 1);
            } else {
                // 滚动到首位
                currentHolder.mRecyclerView.smoothScrollToPosition(0);
            }
            // The smooth scroll started above leaves the idle state, so the scroll listener sets
            // isScrolling and cancels pending steps. The next step is posted again from the
            // listener once the list settles to idle.
            checkCloudStart();
        }
    };

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The model this holder last showed. bindView compares against it to decide whether to
         * rebuild.
         */
        ONAVideoCardLoopList mLastData;
        ImpressionRecyclerView mRecyclerView;
        LinearLayoutManager mLayoutManager;
        SimpleRecyclerAdapter mSimpleAdapter;
        LiteImageView mTitlePosterIv;
        TextView mTitleTv;
        LinearLayout mBtnContainer;
        ImageView mFullIconIv;
        TextView mFullTipsTv;
        PagerSnapHelper mPagerSnapHelper;

        public ViewHolder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.q5);
            mTitlePosterIv = view.findViewById(R.id.vk);
            mTitleTv = view.findViewById(R.id.vn);
            mBtnContainer = view.findViewById(R.id.cd);
            mFullIconIv = view.findViewById(R.id.i3);
            mFullTipsTv = view.findViewById(R.id.i6);
            initRecycler();
        }

        private void initRecycler() {
            // With no item animator, notifyDataSetChanged swaps the cards without animation.
            mRecyclerView.setItemAnimator(null);
            mLayoutManager = new LinearLayoutManager(this.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            ItemStore itemStore = new ItemStore();
            mSimpleAdapter = new SimpleRecyclerAdapter(mRecyclerView, itemStore);
            mRecyclerView.setAdapter(mSimpleAdapter);

            // The snap helper settles each fling on one card. checkCloudStart also needs it to be
            // non-null.
            mPagerSnapHelper = new PagerSnapHelper();
            mPagerSnapHelper.attachToRecyclerView(mRecyclerView);

            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int pos = parent.getChildAdapterPosition(view);
                    // Spacing: the first card gets 0 on both sides, middle cards get 4dp on the
                    // left, and the last card gets 4dp on the left and 16dp on the right as end
                    // padding. The last-index check runs first, so a list with a single card gets
                    // 4dp and 16dp.
                    if (pos == parent.getAdapter().getItemCount() - 1) {
                        outRect.left = AppUtils.dpToPx(4.0F);
                        outRect.right = AppUtils.dpToPx(16.0F);
                    } else if (pos == 0) {
                        outRect.left = 0;
                        outRect.right = 0;
                    } else {
                        outRect.left = AppUtils.dpToPx(4.0F);
                        outRect.right = 0;
                    }
                }
            });



            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    LogUtil.info(TAG, "onScrollStateChanged: " + " newState=" + newState);
                    // Both touch drags and the item's own smooth scrolls leave the idle state. The
                    // loop pauses during any movement, and its delay starts again from the moment
                    // the list stops.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        focusInfo.isScrolling = false;
                        checkCloudStart();

                    } else {
                        focusInfo.isScrolling = true;
                        stopScroll();

                    }
                }
            });
        }
    }
}
