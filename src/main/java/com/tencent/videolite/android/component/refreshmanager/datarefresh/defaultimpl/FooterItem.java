/*
 * Renders the list footer for a FooterModel in one of three layouts: a spinning loading indicator,
 * an empty message, or a clickable retry row. bindView reads the model's refreshStatus on every
 * bind and toggles the three sub-layouts, their texts and the spinner to match, so changing the
 * status and notifying the adapter is how the footer switches state. FooterHolder caches the child
 * views once per inflated layout, and the retry click calls the model's RetryListener.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.UIHelper;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;

import java.util.HashMap;
import java.util.List;

/**
 * 默认的底部栏
 */
public class FooterItem extends SimpleItem<FooterModel> {

    public FooterItem(FooterModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        return new FooterHolder(convertView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        FooterHolder footerHolder = (FooterHolder) holder;
        // With a null model nothing is touched, so the recycled views keep whatever the previous
        // bind left on them.
        if (mModel != null) {
            // Cleared first because holders are recycled: a holder last bound in the retry state
            // would otherwise keep its retry click handler while showing loading or empty.
            footerHolder.retryLayout.setOnClickListener(null);
            // Cases match FooterModel's STATUS_SHOW_* constants; any other value changes nothing
            // except the cleared click handler.
            switch (mModel.refreshStatus) {
                case 1:
                    UIHelper.setVisibility(footerHolder.emptyLayout, View.GONE);
                    UIHelper.setVisibility(footerHolder.retryLayout, View.GONE);
                    // This also makes loadingLayout visible, so only one of the three sub-layouts
                    // is showing after this case.
                    startLoadingAnimation(footerHolder);
                    // Texts of the hidden layouts are blanked so stale messages cannot reappear
                    // when that layout is shown again before being refilled.
                    footerHolder.emptyText.setText("");
                    footerHolder.retryText.setText("");
                    footerHolder.loadingText.setText(mModel.loadingMsg);
                    break;
                case 2:
                    stopLoadingAnimation(footerHolder);
                    UIHelper.setVisibility(footerHolder.retryLayout, View.GONE);
                    UIHelper.setVisibility(footerHolder.emptyLayout, View.VISIBLE);
                    footerHolder.retryText.setText("");
                    footerHolder.loadingText.setText("");
                    footerHolder.emptyText.setText(mModel.emptyMsg);
                    break;
                case 3:
                    stopLoadingAnimation(footerHolder);
                    UIHelper.setVisibility(footerHolder.emptyLayout, View.GONE);
                    UIHelper.setVisibility(footerHolder.retryLayout, View.VISIBLE);
                    // A new listener per bind; this is the only place the retry row becomes
                    // clickable, since every bind first clears it.
                    footerHolder.retryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The model's listener is read at click time, so a listener set after
                            // binding still receives the retry; without one the click is only
                            // passed on to EventCollector.
                            if (mModel.listener != null) {
                                mModel.listener.onRetry();
                            }
                            EventCollector.getInstance().onViewClicked(v);
                        }
                    });
                    footerHolder.loadingText.setText("");
                    footerHolder.emptyText.setText("");
                    footerHolder.retryText.setText(mModel.retryMsg);

                    break;
            }

        }
    }

    private void stopLoadingAnimation(FooterHolder footerHolder) {
        // Stops both kinds of animation: cancel() ends any ViewPropertyAnimator on the icon, and
        // clearAnimation() drops the view Animation started by startLoadingAnimation.
        UIHelper.setVisibility(footerHolder.loadingLayout, View.GONE);
        footerHolder.loadingIcon.animate().cancel();
        footerHolder.loadingIcon.clearAnimation();
    }

    private void startLoadingAnimation(FooterHolder footerHolder) {
        UIHelper.setVisibility(footerHolder.loadingLayout, View.VISIBLE);
        // Clearing first discards any running rotation, so rebinding the same holder in the
        // loading state runs one animation instead of stacking a second.
        footerHolder.loadingIcon.clearAnimation();
        // Rotates a full turn about the icon's centre (0.5 of its own width and height), one turn
        // per 500 ms, repeating until stopLoadingAnimation clears it.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        footerHolder.loadingIcon.setAnimation(animation);
        footerHolder.loadingIcon.startAnimation(animation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f4;
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> dataEvents) {

    }

    @Override
    public int getViewType() {
        // Every footer reports this same constant, and RecyclerView pools holders by view type, so
        // a FooterHolder is only rebound to items returning this value.
        return 0x00000801;
    }


    /**
     * Looks up the child views once when the holder is created, so bindView never searches the
     * view hierarchy.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        LinearLayout loadingLayout;
        LinearLayout emptyLayout;
        LinearLayout retryLayout;
        ImageView loadingIcon;
        TextView loadingText;
        TextView emptyText;
        TextView retryText;
        ImageView retryIcon;

        public FooterHolder(View itemView) {
            super(itemView);
            loadingLayout = itemView.findViewById(R.id.ly);
            emptyLayout = itemView.findViewById(R.id.lx);
            retryLayout = itemView.findViewById(R.id.lz);
            loadingIcon = itemView.findViewById(R.id.lb);
            loadingText = itemView.findViewById(R.id.lf);
            emptyText = itemView.findViewById(R.id.mw);
            retryText = itemView.findViewById(R.id.q8);
            retryIcon = itemView.findViewById(R.id.q7);
        }
    }

}
