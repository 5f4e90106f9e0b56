/*
 * Renders one chooser entry as a wide row with a title, corner mark labels, a highlighted look
 * while the entry is playing, and an icon for its offline download state. bindView reads the
 * wrapped CacheItem and the model's playing and download state, and hands each part to a private
 * helper in a fixed order. The nested holder looks up its four views once per inflated view, so
 * later binds only update them. Clicks go to the container view through the listener the base item
 * supplies.
 */
package com.tencent.videolite.android.offlinevideo.choose.item;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseCacheLargeItem extends SimpleItem<ChooseCacheItemModel> {


    ChooseCacheLargeItem(ChooseCacheItemModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fz;
    }

    @Override
    protected boolean isFullSpanViewType() {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View v) {
        return new LargeItemHolder(v);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        LargeItemHolder itemHolder = (LargeItemHolder) holder;
        Context context = holder.itemView.getContext();
        // Runs before the data check, so every row, even one without data, gets the 8dp bottom
        // margin.
        ViewUtils.setMargins(holder.itemView, -100, -100, -100, ScreenUtil.dp2px(8.0F));
        // Without data only the title and download icon are reset before returning; mark labels,
        // title style and click listener are not touched.
        if (mModel.mOriginData == null) {
            itemHolder.titleView.setText("");
            hideDownloadIcon(itemHolder.downloadIcon);
            return;
        }

        // The corner icon height is a quarter of 80dp; at a density of 3 that is 240 / 4 = 60
        // pixels.
        itemHolder.markLabel.setRightTopIconTargetHeight(AppUtils.dpToPx(80.0F) / 4);
        // Either poster level can be null, and either one being null blanks the title instead of
        // applying text.
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            TextInfoUtils.applyTextInfo(itemHolder.titleView, mModel.mOriginData.poster.poster.firstLine);
        } else {
            itemHolder.titleView.setText("");
        }

        bindPlayingState(itemHolder, context);
        bindMarkLabels(itemHolder, mModel.mOriginData.poster);
        bindDownloadState(itemHolder.downloadIcon, mModel.getDownloadState());
        itemHolder.container.setOnClickListener(getOnItemClickListener());
    }

    /**
     * Both branches set color, weight and selected state, so a recycled holder never keeps the
     * look of the row it showed before.
     */
    private void bindPlayingState(LargeItemHolder holder, Context context) {
        if (mModel.isItemPlaying()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.b4));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.container.setSelected(true);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.b5));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.container.setSelected(false);
        }
    }

    /**
     * A null poster returns without touching visibility, so the label keeps whatever state it had;
     * a decor list that converts to nothing hides it.
     */
    private void bindMarkLabels(LargeItemHolder holder, DecorPoster poster) {
        if (poster == null) {
            return;
        }
        ArrayList<MarkData> data = TextInfoUtils.toMarkItems(poster.decorList);
        if (!AndroidUtils.isEmpty(data)) {
            holder.markLabel.setVisibility(View.VISIBLE);
            holder.markLabel.setLabelAttr(data);
        } else {
            holder.markLabel.setVisibility(View.GONE);
        }
    }

    /**
     * DOWNLOADING is tested first, so it wins over the queue and finished tests; a null state, or
     * one that matches none of the three, hides the icon.
     */
    private void bindDownloadState(ImageView icon, OfflineDownloadState state) {
        if (state == null) {
            hideDownloadIcon(icon);
            return;
        }
        if (state == OfflineDownloadState.DOWNLOADING) {
            showDownloadingIcon(icon);
        } else if (OfflineDownloadState.isInDownloadQueue(state)) {
            showQueuedIcon(icon);
        } else if (OfflineDownloadState.isDownloadFinished(state)) {
            showFinishedIcon(icon);
        } else {
            hideDownloadIcon(icon);
        }
    }

    private void hideDownloadIcon(ImageView view) {
        DensityUtils.setVisible(view, false);
    }

    /**
     * Each show helper sets its drawable before making the icon visible.
     */
    private void showQueuedIcon(ImageView view) {
        view.setImageDrawable(view.getResources().getDrawable(R.drawable.il));
        DensityUtils.setVisible(view, true);
    }

    private void showDownloadingIcon(ImageView view) {
        view.setImageDrawable(view.getResources().getDrawable(R.drawable.ik));
        DensityUtils.setVisible(view, true);
    }

    private void showFinishedIcon(ImageView view) {
        view.setImageDrawable(view.getResources().getDrawable(R.drawable.ij));
        DensityUtils.setVisible(view, true);
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType45;
    }

    /**
     * Views are looked up by id in the layout that getLayoutId returns; the small item's holder
     * uses the same four ids.
     */
    public static class LargeItemHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ViewGroup container;
        MarkLabelView markLabel;
        ImageView downloadIcon;

        LargeItemHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.x2);
            container = view.findViewById(R.id.dx);
            markLabel = view.findViewById(R.id.pc);
            downloadIcon = view.findViewById(R.id.fj);
        }
    }
}
