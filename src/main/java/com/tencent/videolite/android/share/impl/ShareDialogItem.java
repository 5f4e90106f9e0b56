/*
 * Renders one share-channel cell of the share dialog from a ShareDialogModel. The holder looks up
 * the icon and title views once and fixes the cell width at 60dp. bindView fills both views from
 * the model's resource ids and sets margins so each cell gets a 16dp left gap and the last one a
 * matching right gap. It also hands clicks to the adapter's item listener. When the cell is seen,
 * onImpression dispatches the model's channel to the event listener.
 */
package com.tencent.videolite.android.share.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.List;

public class ShareDialogItem extends SimpleItem<ShareDialogModel>
        implements ImpressionListener {

    /**
     * Converted from dp once per item; used as the left margin of every cell and as the right
     * margin of the last one.
     */
    private int padding = ScreenUtil.dp2px(16.0f);

    public ShareDialogItem(ShareDialogModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cv;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new ShareDialogHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int index, List payloads) {
        ShareDialogHolder dialogHolder = (ShareDialogHolder) holder;
        if (mModel != null) {
            // An id of 0 or less means no resource, and the view is left unchanged rather than
            // cleared.
            if (mModel.mIconId > 0) {
                dialogHolder.icon.setBackgroundResource(mModel.mIconId);
            }
            if (mModel.mTextId > 0) {
                dialogHolder.title.setText(mModel.mTextId);
            }
            // Both branches set all four margins, so a recycled holder that was last before does
            // not keep its right margin in a middle position.
            if (isLast()) {
                ViewUtils.setMargins(holder.itemView, padding, 0, padding, 0);
            } else {
                ViewUtils.setMargins(holder.itemView, padding, 0, 0, 0);
            }
            // The adapter's item listener is attached on each bind, so clicks reach whatever
            // listener the adapter holds at bind time.
            holder.itemView.setOnClickListener(getOnItemClickListener());
        }
    }

    @Override
    public int getViewType() {
        return ViewTypes.VIEW_TYPE_SHARE_DIALOG;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {

    }

    @Override
    public void onImpression() {
        // A new View on the application context is passed only as the dispatch source; the payload
        // is the channel this cell stands for.
        getOnEventListener().dispatch(new View(AppGlobals.getAppContext()), mModel.mItemType);
    }

    @Override
    public void onReImpression() {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * Finds its two child views once at creation, so bindView only sets content on them.
     */
    public static class ShareDialogHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public ShareDialogHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.j2);
            title = (TextView) itemView.findViewById(R.id.uh);
            ViewUtils.setSize(itemView, ScreenUtil.dp2px(60.0f), -100);
        }
    }
}
