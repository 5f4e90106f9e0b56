/*
 * ListView adapter that shows each InfoItem as a title line and a value line. Rows are recycled
 * through a PairViewHolder stored as the view's tag, so lookups run once per inflated row. Every
 * getView call is reported to EventCollector.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.InfoItem;
import com.tencent.videolite.android.R;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * 双行项目适配器
 */
public class ItemPairAdapter extends BaseAdapter {

    public Context context;
    public List<InfoItem> items;

    /**
     * The list is kept by reference and read on every call, so changes to it need
     * notifyDataSetChanged to reach the ListView.
     */
    public ItemPairAdapter(Context context, List<InfoItem> items) {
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
        // The position doubles as the id, so ids shift when items are inserted or removed before a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        PairViewHolder holder;
        
        // A new row stores its holder as the tag. The recycled branch depends on that tag being a
        // PairViewHolder.
        if (convertView == null) {
            row = LayoutInflater.from(context).inflate(R.layout.tools_pair_item, parent, false);
            holder = new PairViewHolder(row);
            InfoItem item = items.get(position);
            holder.titleView.setText(item.getTitle());
            holder.subtitleView.setText(item.getValue());
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (PairViewHolder) row.getTag();
            InfoItem item = items.get(position);
            holder.titleView.setText(item.getTitle());
            holder.subtitleView.setText(item.getValue());
        }
        // The original convertView, which may be null, is reported rather than the returned row.
        EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
        return row;
    }

    public static class PairViewHolder {
        public TextView titleView;
        public TextView subtitleView;

        public PairViewHolder(View root) {
            // Both ids must exist in tools_pair_item. Otherwise findViewById returns null and the
            // setText calls in getView throw.
            titleView = (TextView) root.findViewById(R.id.tools_item_title);
            subtitleView = (TextView) root.findViewById(R.id.tools_item_value);
        }
    }
}
