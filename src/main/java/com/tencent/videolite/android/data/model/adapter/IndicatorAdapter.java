/*
 * Renders one channel entry in a navigation strip: the title text, a selection indicator, and
 * horizontal title margins that depend on the item's position. Clicks go through a single listener
 * field. It forwards to the item click listener, sends a button-click report for the channel id
 * and notifies EventCollector. As an ImpressionListener, the item sends an exposure report in
 * onImpression with the same mod id, pgid and channel id; onReImpression reports nothing.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.data.model.IndicatorModel;
import com.tencent.videolite.android.datamodel.model.ChannelItemWrapper;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.HashMap;
import java.util.List;

/**
 * 频道导航
 */
public class IndicatorAdapter extends SimpleItem<IndicatorModel> implements ImpressionListener {

    public IndicatorAdapter(IndicatorModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cd;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new IndicatorViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        final IndicatorViewHolder holder = (IndicatorViewHolder) viewHolder;
        Context context = holder.itemView.getContext();

        holder.title.setText(mModel.mOriginData.title);
        // An unselected item uses INVISIBLE rather than GONE, so the indicator keeps its space and
        // the title does not shift when the selection changes.
        if (mModel.isSelected) {
            ViewUtils.setVisibility(holder.indicator, View.VISIBLE);
            holder.title.setTextColor(context.getResources().getColor(R.color.az));
        } else {
            ViewUtils.setVisibility(holder.indicator, View.INVISIBLE);
            holder.title.setTextColor(context.getResources().getColor(R.color.b3));
        }
        // Outer edges of the strip get the R.dimen.pi margin and inner sides get R.dimen.dd. An
        // item that is both first and last takes the isFirst branch, so it gets pi on the left and
        // dd on the right.
        if (isFirst()) {
            ViewUtils.setMargins(holder.title,
                ViewUtils.getDimenPixelSize(R.dimen.pi), 0,
                ViewUtils.getDimenPixelSize(R.dimen.dd), 0);
        } else if (isLast()) {
            ViewUtils.setMargins(holder.title,
                ViewUtils.getDimenPixelSize(R.dimen.dd), 0,
                ViewUtils.getDimenPixelSize(R.dimen.pi), 0);
        } else {
            ViewUtils.setMargins(holder.title,
                ViewUtils.getDimenPixelSize(R.dimen.dd), 0,
                ViewUtils.getDimenPixelSize(R.dimen.dd), 0);
        }
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType1;
    }

    /**
     * Created once per adapter instance and reused on every bind; it reads mModel at click time.
     * The click is forwarded before the report is sent, the reverse of the order used by the home
     * tab item.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getOnItemClickListener().onClick(v);
            new ReportAssistant().setButtonClickType().setModId("channel_list").addParam("pgid", "channel_list").addParam("ztid", mModel.mOriginData.id).report();
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    @Override
    public void onImpression() {
        // Uses the same mod id, pgid and ztid as the click report but with the exposure type.
        new ReportAssistant().setExposureType().setModId("channel_list").addParam("pgid", "channel_list").addParam("ztid", mModel.mOriginData.id).report();
    }

    @Override
    public void onReImpression() {

    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * Caches the title, the indicator image and the RelativeLayout container by id at creation.
     */
    public static class IndicatorViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        ImageView indicator;
        RelativeLayout container;

        public IndicatorViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.d_);
            container = itemView.findViewById(R.id.k1);
            indicator = itemView.findViewById(R.id.jp);
        }
    }
}
