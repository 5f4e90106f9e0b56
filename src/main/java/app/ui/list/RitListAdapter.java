/*
 * ListView adapter that lists RitItem names. Tapping a row opens ToolRitDetailActivity with that
 * item's RIT info attached as an extra. Rows are recycled through a RitViewHolder kept in the tag.
 * Each getView binds the label and a new click listener for the current item. Click handling is
 * wrapped in EventCollector before and after calls, and every getView is reported to
 * EventCollector as well.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.RitItem;
import com.tencent.videolite.android.R;

import com.bytedance.tools.ui.ui.ToolRitDetailActivity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * RIT 列表适配器
 */
public class RitListAdapter extends BaseAdapter {

    public Context context;
    public List<RitItem> items;

    public RitListAdapter(Context context, List<RitItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RitViewHolder holder;
        View row;

        // A recycled row already carries its holder, so findViewById runs only when a row is
        // inflated.
        if (convertView != null) {
            row = convertView;
            holder = (RitViewHolder) row.getTag();
        } else {
            row = LayoutInflater.from(context).inflate(R.layout.tools_rit_item, parent, false);
            holder = new RitViewHolder(row);
            row.setTag(holder);
        }

        // The item is final so the anonymous listener can capture it. Each bind captures the item
        // at this position.
        final RitItem item = (RitItem) getItem(position);
        holder.labelView.setText(item.name);
        // Each bind replaces the previous listener, so a recycled row never opens the item it
        // showed before.
        holder.clickTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // Without FLAG_ACTIVITY_NEW_TASK, this launch needs context to be an Activity.
                Intent intent = new Intent(context, ToolRitDetailActivity.class);
                // Whatever reads this extra must use the same key, "rit_info".
                intent.putExtra("rit_info", item.getRitInfo());
                context.startActivity(intent);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
        return row;
    }

    public static class RitViewHolder {
        public TextView labelView;
        public View clickTarget;

        public RitViewHolder(View root) {
            // Clicks are caught on tools_rit_item_root, not on the row view returned by getView.
            clickTarget = root.findViewById(R.id.tools_rit_item_root);
            labelView = (TextView) root.findViewById(R.id.tools_rit_item_name);
        }
    }
}
