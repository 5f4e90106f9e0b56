/*
 * Draws one rubbish entry row with its title, size and check mark, and mirrors the row's selection
 * into the entity's status. The constructor takes the initial selection from the status,
 * setSelected writes through to the model, and isSelected reads back from the model. The entity is
 * therefore the one place that stores selection, and both the group's selected-size sum and the
 * controller's toggle use it.
 */
package com.tencent.videolite.android.clean.item;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.clean.impl.SizeFormatter;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.HashMap;
import java.util.List;

import pelmelix.fg.module.cleanV2.RubbishEntity;

public class RubbishItemHolder extends SimpleItem<RubbishModel> implements ImpressionListener {

    public RubbishItemHolder(RubbishModel data) {
        super(data);
        // Calls the override below, so the superclass flag and the entity status start out
        // matching.
        setSelected(data.mOriginData.getStatus() == 1);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View rootView) {
        return new ItemViewHolder(rootView);
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionHashMap) {

    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int pos, List payloads) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.itemView.setOnClickListener(clickListener);
        holder.titleView.setText(getRubbishTitle(mModel.mOriginData));
        holder.sizeView.setText(SizeFormatter.formatSize(mModel.mOriginData.getSize()));
        // Sets the view's selected state, so the check layout's drawable switches on rebind after
        // the controller toggles the entry.
        holder.checkView.setSelected(isSelected());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d5;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Called first so ExpandableTreeController flips the selection and refreshes this row
            // and its group before the click is reported.
            getOnItemClickListener().onClick(v);
            new ReportAssistant().setButtonClickType()
                    .setReportKey("clear").setModId("clear_detail").setThirdModId("clear_check").report();
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    @Override
    public void onReImpression() {

    }

    @Override
    public void onImpression() {
        new ReportAssistant().setExposureType()
                .setReportKey("clear").setModId("clear_detail").setThirdModId("clear_check").report();
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView sizeView;
        View checkView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.qu);
            sizeView = itemView.findViewById(R.id.qw);
            checkView = itemView.findViewById(R.id.rz);
        }
    }

    /**
     * Picks the title by rubbish type. Type 2 uses the app name, and types 0, 1 and 4 use the
     * description. Any other type, or a null entity, keeps the default text.
     */
    public static String getRubbishTitle(RubbishEntity entity) {
        String title = "未知";
        if (entity != null) {
            switch (entity.getRubbishType()) {
                default:
                    break;
                case 2:
                    title = entity.getAppName();
                    break;
                case 0:
                case 1:
                case 4:
                    title = entity.getDescription();
                    break;
            }
        }

        return title;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Writes to both places. Without the mModel call, isSelected would not change, because it
        // reads only the model.
        mModel.setSelected(selected);
    }

    @Override
    public boolean isSelected() {
        return mModel.isSelected();
    }
}
