/*
 * ListView adapter with two row kinds, picked per item by InfoItem.getType. Type 0 inflates a
 * status row that shows the title and an on or off icon, chosen by the item's value. Type 1 uses
 * an InfoItemView built from the title, the item and its extra. Each kind keeps its own holder in
 * the row tag. When a row is recycled, getView reuses the holder and rebinds the current item.
 * Every call is reported to EventCollector.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.InfoItem;
import com.tencent.videolite.android.R;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * 多类型项目适配器
 */
public class MixedItemAdapter extends BaseAdapter {

    public Context context;
    public List<InfoItem> items;

    public MixedItemAdapter(Context context, List<InfoItem> items) {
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
    public int getViewTypeCount() {
        return 2; // 0: 文本图标项, 1: 自定义视图项
    }

    @Override
    public int getItemViewType(int position) {
        InfoItem item = items.get(position);
        // ListView needs every type to lie in 0 to getViewTypeCount() - 1, so getType must return
        // 0 or 1 here.
        return item.getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        InfoItem item = items.get(position);
        View row;

        if (convertView == null) {
            if (viewType == 0) {
                row = LayoutInflater.from(context).inflate(R.layout.tools_status_item, parent, false);
                TextImageHolder holder = new TextImageHolder(row);
                holder.titleView.setText(item.getTitle());
                
                // Only the exact string "1" shows the on icon. A null value, "0" or any other
                // value shows the off icon.
                if ("1".equals(item.getValue())) {
                    holder.iconView.setImageResource(R.drawable.tools_status_on);
                } else {
                    holder.iconView.setImageResource(R.drawable.tools_status_off);
                }
                row.setTag(holder);
            } else if (viewType == 1) {
                // A type-1 row is the InfoItemView itself. WidgetHolder only casts it back, so a
                // recycled row can be rebound.
                row = new com.bytedance.tools.ui.view.InfoItemView(context, item.getTitle(), item, item.getExtra());
                row.setTag(new WidgetHolder(row));
            } else {
                row = convertView;
            }
        } else {
            // ListView recycles rows within a type, so the tag cast below matches the current view
            // type.
            row = convertView;
            if (viewType == 0) {
                TextImageHolder holder = (TextImageHolder) row.getTag();
                holder.titleView.setText(item.getTitle());
                // The "1" test runs again, so a reused row never keeps the icon state of the item
                // it showed before.
                if ("1".equals(item.getValue())) {
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.tools_status_on));
                } else {
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.tools_status_off));
                }
            } else if (viewType == 1) {
                WidgetHolder holder = (WidgetHolder) row.getTag();
                // Rebinding with the same three arguments as the constructor updates the reused
                // InfoItemView for this position.
                holder.widget.bind(item.getTitle(), item, item.getExtra());
            }
        }
        EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
        return row;
    }

    public static class TextImageHolder {
        public TextView titleView;
        public ImageView iconView;

        public TextImageHolder(View root) {
            titleView = (TextView) root.findViewById(R.id.tools_item_title);
            iconView = (ImageView) root.findViewById(R.id.tools_status_icon);
        }
    }

    public static class WidgetHolder {
        public com.bytedance.tools.ui.view.InfoItemView widget;

        public WidgetHolder(View root) {
            // The root itself is cast, so this holder fits only rows that are InfoItemView
            // instances, which type 1 guarantees.
            widget = (com.bytedance.tools.ui.view.InfoItemView) root;
        }
    }
}
