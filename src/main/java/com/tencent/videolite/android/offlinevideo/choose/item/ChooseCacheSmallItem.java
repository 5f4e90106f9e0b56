/*
 * Renders one chooser entry as a small square tile, five to a row, with the same parts as the
 * large row: a title, corner mark labels, a playing highlight and a download-state icon. bindView
 * takes the wrapped CacheItem and the model's playing and download state and passes each to a
 * private helper. The tile side is computed once from the screen width in a static field and
 * applied by the holder when the view is inflated. Taps are delivered through the container view.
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

public class ChooseCacheSmallItem extends SimpleItem<ChooseCacheItemModel> {

    // Five square items per row, between 16dp side paddings and 8dp gaps
    private static int itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(16f) * 2 - DensityUtils.dp2px(8f) * 4) / 5;

    ChooseCacheSmallItem(ChooseCacheItemModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g0;
    }

    @Override
    protected boolean isFullSpanViewType() {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View v) {
        return new SmallItemHolder(v);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        SmallItemHolder itemHolder = (SmallItemHolder) holder;
        Context context = holder.itemView.getContext();

        // With no data the title is cleared and the download icon hidden, and nothing else is
        // rebound.
        if (mModel.mOriginData == null) {
            itemHolder.titleView.setText("");
            hideDownloadIcon(itemHolder.downloadIcon);
            return;
        }

        // The corner icon height is a quarter of 60dp, smaller than the large row's 80dp; at a
        // density of 3 that is 180 / 4 = 45 pixels.
        itemHolder.markLabel.setRightTopIconTargetHeight(AppUtils.dpToPx(60.0F) / 4);
        // A null poster or inner poster leaves an empty title.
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
     * Unlike the large row, the idle title uses color b0; the playing branch uses b4 and bold, as
     * the large row does. Both branches write all three properties, so a recycled tile drops the
     * previous highlight.
     */
    private void bindPlayingState(SmallItemHolder holder, Context context) {
        if (mModel.isItemPlaying()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.b4));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.container.setSelected(true);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.b0));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.container.setSelected(false);
        }
    }

    /**
     * A null poster leaves label visibility as it was; a poster whose decor list converts to
     * nothing hides the label.
     */
    private void bindMarkLabels(SmallItemHolder holder, DecorPoster poster) {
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
     * The download state maps to one of three icons, testing DOWNLOADING first, then queued, then
     * finished; null or any other state hides the icon.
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
     * Sets the drawable first, then shows the view.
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
        // This view type differs from the large row's viewType45.
        return ViewTypes.viewType29;
    }

    public static class SmallItemHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ViewGroup container;
        MarkLabelView markLabel;
        ImageView downloadIcon;

        SmallItemHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.x2);
            container = view.findViewById(R.id.dx);
            markLabel = view.findViewById(R.id.pc);
            downloadIcon = view.findViewById(R.id.fj);
            // Forces the tile square at the static itemWidth, which is fixed once at class
            // initialization; on a 1080px-wide screen at density 3 it is (1080 - 48*2 - 24*4) / 5
            // = 888 / 5 = 177 pixels, with integer division dropping the remainder.
            ViewUtils.setSize(view, itemWidth, itemWidth);
        }
    }
}
