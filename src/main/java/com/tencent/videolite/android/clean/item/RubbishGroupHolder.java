/*
 * Draws the header row for one group of rubbish entries and reports clicks and exposure for it.
 * bindView reads the totals and expansion state from RubbishGroupModel on every bind. After the
 * controller toggles a child or the group, notifying this row again is what refreshes the selected
 * size and the arrow. Clicks go first to the adapter's item click listener, which expands or
 * collapses the group, and are logged afterwards.
 */
package com.tencent.videolite.android.clean.item;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.clean.impl.SizeFormatter;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.HashMap;
import java.util.List;

public class RubbishGroupHolder extends SimpleItem<RubbishGroupModel> implements ImpressionListener {

    public RubbishGroupHolder(RubbishGroupModel data) {
        super(data);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View rootView) {
        return new GroupViewHolder(rootView);
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionHashMap) {

    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int pos, List payloads) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        // The listener is attached again on each bind because RecyclerView reuses holders across
        // rows.
        holder.itemView.setOnClickListener(clickListener);
        holder.titleView.setText(mModel.getName());
        holder.selectedSizeView.setText("已选" + SizeFormatter.formatSize(mModel.getSelectedFileSize()));
        // Uses colour b4 when any bytes are selected and b3 when the selected size is 0.
        holder.selectedSizeView.setTextColor(holder.selectedSizeView.getContext().getResources().getColor(
                mModel.getSelectedFileSize() > 0 ? R.color.b4 : R.color.b3));
        holder.totalSizeView.setText(SizeFormatter.formatSize(mModel.getTotalFileSize()));
        // Turns the arrow 180 degrees while the group is expanded and sets it back to 0 otherwise,
        // so a reused holder never keeps an old rotation.
        holder.arrowView.setRotation(mModel.isExpanded() ? 180 : 0);

        // A group built without a package name hides its icon. Otherwise the icon is looked up on
        // each bind, and a null from loadAppIcon just clears the image.
        if (TextUtils.isEmpty(mModel.getPackageName())) {
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageDrawable(loadAppIcon(holder.iconView.getContext(), mModel.getPackageName()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d3;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs first because the adapter's listener, set by ExpandableTreeController, expands
            // or collapses the group before the click is reported.
            getOnItemClickListener().onClick(v);
            new ReportAssistant().setButtonClickType()
                    .setReportKey("clear").setModId("clear_detail").setThirdModId("show_all").report();
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    @Override
    public void onReImpression() {

    }

    @Override
    public void onImpression() {
        new ReportAssistant().setExposureType()
                .setReportKey("clear").setModId("clear_detail").setThirdModId("show_all").report();
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView selectedSizeView;
        TextView totalSizeView;
        ImageView iconView;
        ImageView arrowView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.qu);
            selectedSizeView = itemView.findViewById(R.id.qv);
            totalSizeView = itemView.findViewById(R.id.qx);
            iconView = itemView.findViewById(R.id.k7);
            arrowView = itemView.findViewById(R.id.k5);
        }
    }

    /**
     * Gets the installed app's icon from PackageManager. Returns null when packageName is null or
     * when the lookup throws, for example when the package is not installed.
     */
    public static Drawable loadAppIcon(Context context, String packageName) {
        if (packageName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                return applicationInfo.loadIcon(pm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
