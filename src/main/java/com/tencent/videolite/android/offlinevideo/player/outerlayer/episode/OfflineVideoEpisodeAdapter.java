/*
 * Renders one episode entry in a RecyclerView list, choosing its layout by the model's UI style.
 * Style 0 shows the video name, and any other style shows the episode index. Each bind styles the
 * title and container by selection state and wires the container to the base item's click
 * listener. The view holder finds the title and container views once, when the row is created.
 */
package com.tencent.videolite.android.offlinevideo.player.outerlayer.episode;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.player.outerlayer.model.OfflineVideoEpisodeModel;

import java.util.HashMap;
import java.util.List;

public class OfflineVideoEpisodeAdapter
    extends SimpleItem<OfflineVideoEpisodeModel> {

    public OfflineVideoEpisodeAdapter(OfflineVideoEpisodeModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        // Styles other than 2 and 0 get layout id 0.
        if (mModel.getUiStyle() == 2) {
            return R.layout.g3;
        }
        else if (mModel.getUiStyle() == 0) {
            return R.layout.g2;
        }
        return 0;
    }

    @Override
    protected boolean isFullSpanViewType() {
        // Each episode takes a single span rather than a full row.
        return false;
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType42;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new EpisodeViewHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        final EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
        Context context = holder.itemView.getContext();
        // Any style other than 0, including 2, shows the index as text; for example, index 7
        // becomes "7".
        if (mModel.getUiStyle() == 0) {
            viewHolder.titleView.setText(mModel.mOriginData.videoName);
        }
        else {
            viewHolder.titleView.setText(String.valueOf(mModel.mOriginData.index));
        }
        // Reapplied on every bind because rows are recycled, so a row last drawn as selected must
        // be reset.
        applySelectionStyle(
            viewHolder,
            context
        );
        // Uses the listener supplied by the SimpleItem base class.
        viewHolder.containerView.setOnClickListener(getOnItemClickListener());
    }

    /**
     * Selected rows get colour b4, bold text and a selected container. Other rows get b8, normal
     * weight and an unselected container.
     */
    private void applySelectionStyle(EpisodeViewHolder viewHolder, Context context) {
        if (isSelected()) {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.b4));
            viewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.containerView.setSelected(true);
        }
        else {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.b8));
            viewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.containerView.setSelected(false);
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
    }

    @Override
    public Object getImpression() {
        // No impression object for this row.
        return null;
    }

    /**
     * Caches the title and container views, found by id, in the inflated row.
     */
    public static class EpisodeViewHolder
        extends RecyclerView.ViewHolder {

        TextView       titleView;
        ViewGroup      containerView;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.x2);
            containerView = itemView.findViewById(R.id.dx);
        }
    }
}
