/*
 * Shows poster banners in a RecyclerView. Each PosterInfo supplies an image URL loaded into a
 * rounded TXImageView, an id reported as the activity title, and an action string. ItemClick turns
 * that action into a routed URL carrying reporting parameters. Binding tags each poster for video
 * reporting and tells EventCollector about every bind. Each holder sizes its poster's height from
 * its width once the view has been laid out.
 */
package com.tencent.submarine.business.personalcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.utils.StringUtilKt;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;

import java.util.List;
import java.util.Map;

public class PersonalCenterPosterAdapter extends RecyclerView.Adapter<PersonalCenterPosterAdapter.PosterViewHolder> {

    /**
     * The list is kept by reference as passed in; a null list is treated as empty by getItemCount.
     */
    private final List<PosterInfo> posterInfoList;

    public PersonalCenterPosterAdapter(List<PosterInfo> list) {
        this.posterInfoList = list;
    }

    @Override
    public int getItemCount() {
        return posterInfoList == null ? 0 : posterInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final PosterViewHolder holder, final int position) {
        PosterInfo imageInfo = posterInfoList.get(position);
        // A null entry skips the image, click and report setup, but EventCollector is still told
        // about the bind below.
        if (imageInfo != null) {
            holder.posterView.updateImageView(imageInfo.getImageUrl(), ScalingUtils.ScaleType.CENTER_INSIDE, 0);
            // The position is fixed at bind time and is sent as item_idx when the poster is
            // clicked.
            holder.posterView.setOnClickListener(new ItemClick(imageInfo.getAction(), position));
            VideoReportUtils.setElementId(holder.posterView, "banner");
            String activityTitle = imageInfo.getId();
            // A null id is reported as an empty activity_title.
            VideoReportUtils.setElementParam(holder.posterView, "activity_title",
                    activityTitle == null ? "" : activityTitle);
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @NonNull
    @Override
    public PosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_pesonal_poster, null, false);
        return new PosterViewHolder(view);
    }

    public static class PosterViewHolder extends RecyclerView.ViewHolder {

        public TXImageView posterView;

        public PosterViewHolder(@NonNull View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.iv_poster);
            adjustUi(posterView);
        }

        /**
         * Gives the poster 12dp rounded corners. Its height is set inside a posted callback, after
         * the measured width is known, to 52% of that width. For example, a 300px-wide poster
         * becomes 156px tall.
         */
        private void adjustUi(TXImageView view) {
            view.setCornersRadius(UIUtils.dip2px(view.getContext(), 12.0F));
            view.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
            view.post(() -> {
                if (view == null) {
                    return;
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    return;
                }
                lp.height = (int) (view.getMeasuredWidth() * 0.52);
                view.setLayoutParams(lp);
            });
        }
    }

    /**
     * Click handler that routes a poster's action. onViewClickedBefore and onViewClicked bracket
     * all of its work.
     */
    public static class ItemClick implements View.OnClickListener {

        private final String targetAction;
        private final int position;

        public ItemClick(String targetAction, int position) {
            this.targetAction = targetAction;
            this.position = position;
        }

        @Override
        public void onClick(final View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            // An empty action opens nothing, but the click is still reported to EventCollector.
            if (!Utils.isEmpty(targetAction)) {
                Action action = new Action();
                // The view's report params get the item index and a fixed mod_id. They are
                // serialised by generateReportParams and added to the action as a single params
                // value; for example, position 2 adds item_idx "2".
                Map<String, Object> params = VideoReportUtils.paramsForView(v);
                params.put("item_idx", String.valueOf(position));
                params.put("mod_id", "cash_activity");
                String targetUrl = ActionUtils.createUrlBuilder(targetAction)
                        .appendParams("params", StringUtilKt.generateReportParams(params))
                        .getUrl();
                action.url = targetUrl;
                ActionUtils.doAction(v.getContext(), action);
            }
            // 加在末尾
            EventCollector.getInstance().onViewClicked(v);
        }
    }
}
