/*
 * Shows the detail-page ad inside a nested RecyclerView. bindView asks AdManager to render the
 * model's ad info into that list and sends event 0 on AdEventBus the first time a bind has ad
 * info. onImpression sends event 1 the first time it has ad info. The two flags belong to the item
 * instance, so each event goes out at most once per item however often it is rebound or seen. When
 * the render callback completes, the item dispatches a DataPlaceholder for the list and clears the
 * list's adapter data if it is an AdCellAdapter.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.ad.AdCallback;
import com.tencent.videolite.android.ad.AdEventBus;
import com.tencent.videolite.android.ad.AdManager;
import com.tencent.videolite.android.ad.cell.AdCellAdapter;
import com.tencent.videolite.android.business.videodetail.data.DataPlaceholder;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoDetailAdModel;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;

import java.util.HashMap;
import java.util.List;

public class VideoDetailAdItem extends SimpleItem<VideoDetailAdModel>
        implements ImpressionListener {

    // 是否上报过曝光值
    private boolean impressionReported = false;
    // 是否上报过存在值
    private boolean exposureReported = false;

    public VideoDetailAdItem(VideoDetailAdModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        return new AdHolder(convertView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        if (mModel.getDetailAdInfo() != null) {
            // A new callback is created on each bind and captures this view holder, so it acts on
            // the list this bind used.
            AdManager.getInstance().renderAds(mModel.getDetailAdInfo(), ((AdHolder) viewHolder).adList, new AdCallback() {
                @Override
                public void onComplete() {
                    LogUtil.info("VideoDetaiAdItem", "[AD]uninterested");
                    // The event listener is notified first, then the cells are cleared. An adapter
                    // that is not an AdCellAdapter is left untouched.
                    getOnEventListener().dispatch(((AdHolder) viewHolder).adList, new DataPlaceholder());
                    if (((AdHolder) viewHolder).adList.getAdapter() instanceof AdCellAdapter) {
                        ((AdCellAdapter)((AdHolder) viewHolder).adList.getAdapter()).clearData();
                    }
                }
            });
            // The flag is set only on a bind with ad info. A bind with null info sends nothing and
            // leaves the flag false for a later bind.
            if (!exposureReported) {
                AdEventBus.getInstance().notifyEvent(0, mModel.getDetailAdInfo());
                exposureReported = true;
            }
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bv;
    }

    @Override
    public int getViewType() {
        return 34;
    }

    @Override
    public void onImpression() {
        // Null ad info leaves the flag false, so a later impression with data still reports.
        if (!impressionReported && mModel.getDetailAdInfo() != null) {
            AdEventBus.getInstance().notifyEvent(1, mModel.getDetailAdInfo());
            impressionReported = true;
        }
    }

    @Override
    public void onReImpression() {
    }

    @Override
    public Object getImpression() {
        return null;
    }


    public static class AdHolder extends RecyclerView.ViewHolder {
        RecyclerView adList;
        public AdHolder(View convertView) {
            super(convertView);
            // The nested ad list is found at R.id.dx in layout bv.
            adList = (RecyclerView) convertView.findViewById(R.id.dx);
        }
    }
}
