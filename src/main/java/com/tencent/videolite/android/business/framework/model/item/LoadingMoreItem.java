/*
 * Shows the footer row of a paged list in one of three states chosen by mModel.refreshStatus:
 * loading, empty or failed. Each state in bindView hides the other two layouts and blanks their
 * texts, so a recycled holder keeps no text or visibility from an earlier state. Only the failed
 * state installs a click listener on the retry layout. That listener calls the model's retry
 * listener and then reports the click to EventCollector. Every bind clears the retry listener
 * first, so the loading and empty states are not clickable.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.business.framework.model.LoadingMoreModel;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

public class LoadingMoreItem extends SimpleItem<LoadingMoreModel> {

    public LoadingMoreItem(LoadingMoreModel mModel) {
        super(mModel);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // A null model leaves the holder exactly as the previous bind left it.
        if (mModel != null) { // 点击重试和加载更多
            // Removes any retry listener set by an earlier failed-state bind before a new state is
            // chosen.
            viewHolder.retryLayout.setOnClickListener(null);
            switch (mModel.refreshStatus) {
                // 加载中
                case 1:
                    // Status 1 (loading) shows only the loading layout and starts its animation.
                    // All three texts are emptied, including the loading text itself.
                    ViewUtils.setVisibility(viewHolder.emptyLayout, View.GONE);
                    ViewUtils.setVisibility(viewHolder.retryLayout, View.GONE);
                    showLoadingView(viewHolder);
                    viewHolder.emptyText.setText("");
                    viewHolder.retryText.setText("");
                    viewHolder.loadingText.setText("");
                    break;

                // 加载为空
                case 2:
                    // Status 2 (empty) stops the loading animation, shows only the empty layout
                    // and puts the model's emptyMsg into it.
                    hideLoadingView(viewHolder);
                    ViewUtils.setVisibility(viewHolder.retryLayout, View.GONE);
                    ViewUtils.setVisibility(viewHolder.emptyLayout, View.VISIBLE);
                    viewHolder.retryText.setText("");
                    viewHolder.loadingText.setText("");
                    viewHolder.emptyText.setText(mModel.emptyMsg);
                    break;

                // 加载失败
                case 3:
                    // Status 3 (failed) shows only the retry layout with the model's retryMsg and
                    // makes that layout clickable.
                    hideLoadingView(viewHolder);
                    ViewUtils.setVisibility(viewHolder.emptyLayout, View.GONE);
                    ViewUtils.setVisibility(viewHolder.retryLayout, View.VISIBLE);
                    viewHolder.retryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mModel.listener is read at click time, not at bind time, so
                            // whichever listener the model holds when tapped gets onRetry. A null
                            // listener skips the retry, but the click is still reported.
                            if (mModel.listener != null) {
                                mModel.listener.onRetry();
                            }
                            EventCollector.getInstance().onViewClicked(v);
                        }
                    });
                    viewHolder.loadingText.setText("");
                    viewHolder.emptyText.setText("");
                    viewHolder.retryText.setText(mModel.retryMsg);
                    break;
                // Any other status changes nothing except the retry listener cleared above, so the
                // layouts stay as the previous bind set them.
                default:
                    break;
            }
        }
    }

    /**
     * Hides the loading layout and clears the spinner's animation, so it does not keep animating
     * while hidden.
     */
    private void hideLoadingView(final ViewHolder viewHolder) {
        ViewUtils.setVisibility(viewHolder.loadingLayout, View.GONE);
        viewHolder.loadingCircle.clearAnimation();
    }

    /**
     * Shows the loading layout and calls startAnimation on the spinner.
     */
    private void showLoadingView(final ViewHolder viewHolder) {
        ViewUtils.setVisibility(viewHolder.loadingLayout, View.VISIBLE);
        viewHolder.loadingCircle.startAnimation(null);
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType12;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cf;
    }

    /**
     * Registers no action, so this row adds nothing to the action map.
     */
    @Override
    public void bindAction(HashMap<Integer, Object> map) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 加载中
        LinearLayout loadingLayout;
        // 加载为空
        LinearLayout emptyLayout;
        // 加载失败
        LinearLayout retryLayout;
        // 小圈圈
        LoadingFlashView loadingCircle;
        /**
         * Each of these text views sits in one of the three layouts. bindView sets it to an empty
         * string whenever its layout is not the active one.
         */
        TextView loadingText;
        TextView emptyText;
        TextView retryText;
        ImageView retryImg;

        public ViewHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.ly);
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.lx);
            retryLayout = (LinearLayout) itemView.findViewById(R.id.lz);
            loadingCircle = (LoadingFlashView) itemView.findViewById(R.id.lb);
            loadingText = (TextView) itemView.findViewById(R.id.lf);
            emptyText = (TextView) itemView.findViewById(R.id.mw);
            retryText = (TextView) itemView.findViewById(R.id.q8);
            retryImg = (ImageView) itemView.findViewById(R.id.q7);
        }
    }
}
