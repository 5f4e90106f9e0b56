/*
 * Recycler item that shows one ad poster from a QAdFeedImageModel and reports its exposures.
 * bindView hands the model's original data to the poster view and sends the original-exposure
 * report once, on a background thread. onImpression sends the valid-exposure report once, on the
 * calling thread. Both flags live on the item, so each report goes out at most once per item
 * instance, however often it is rebound or shown again.
 */
package com.tencent.qqlive.qadfeed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qqlive.qadfeed.report.FeedReportHelper;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;

import java.util.HashMap;
import java.util.List;

public class AdFeedImageAdapter extends SimpleItem<QAdFeedImageModel>
        implements View.OnClickListener, ImpressionListener {

    public static class AdFeedImageViewHolder extends RecyclerView.ViewHolder {
        View adPosterView;

        public AdFeedImageViewHolder(View itemView) {
            super(itemView);
            adPosterView = itemView.findViewById(R.id.gq);
        }
    }


    public AdFeedImageAdapter(QAdFeedImageModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return newViewHolder(view);
    }

    protected AdFeedImageViewHolder newViewHolder(View view) {
        return new AdFeedImageViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ad;
    }

    @Override
    public int getViewType() {
        // Fixed view type; items with the same view type share recycled holders.
        return 1024;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> holderActions) {
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List list) {
        if (holder == null) {
            return;
        }
        // The holder's root view is cast to ONASpaAdPosterView, so the layout root must be that
        // view or a subclass, or this throws ClassCastException.
        ONASpaAdPosterView itemView = (ONASpaAdPosterView) ((AdFeedImageViewHolder) holder).itemView;
        itemView.setData(mModel.mOriginData);
        itemView.setMoreIconClickListener(getOnItemClickListener());
        if (!downloadReported) {
            ThreadManager2.getInstance().executeBackground(new Runnable() {
                @Override
                public void run() {
                    FeedReportHelper.reportOriginalExposure(mModel.mOriginData);
                }
            });
            // The flag is set right after scheduling, not when the report finishes, so a second
            // bind before the task runs schedules nothing more.
            downloadReported = true;
        }
    }

    @Override
    public Object getImpression() {
        // No impression tag is supplied; the once-only check in onImpression uses the item's own
        // flag.
        return null;
    }


    private boolean downloadReported = false;

    private boolean impressionReported = false;
    @Override
    public void onImpression() {
        if (!impressionReported) {
            FeedReportHelper.reportValidExposure(mModel.mOriginData);
            impressionReported = true;
        }
    }

    @Override
    public void onReImpression() {

    }

    /**
     * ====================================事件回调===================================
     */
    @Override
    public void onClick(View v) {

    }

}
