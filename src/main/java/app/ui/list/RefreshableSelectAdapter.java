/*
 * Single-choice list of SelectOption names. A mark is shown on the row at selectedIndex.
 * setSelectedIndex and setItems change state and then call notifyDataSetChanged so the ListView
 * redraws. getView inflates a new row each time instead of reusing convertView, so no mark
 * visibility carries over from another position.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.SelectOption;
import com.tencent.videolite.android.R;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * 支持数据刷新的选择列表
 */
public class RefreshableSelectAdapter extends BaseAdapter {

    public Context context;
    public List<SelectOption> items;
    /**
     * Starts on the first option. getSelectedItem throws IndexOutOfBoundsException on an empty
     * list or when the index is past the end.
     */
    public int selectedIndex = 0;

    public RefreshableSelectAdapter(Context context, List<SelectOption> items) {
        this.context = context;
        this.items = items;
    }

    public SelectOption getSelectedItem() {
        return items.get(selectedIndex);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * The selection is not reset. For example, index 4 kept after switching to a three-item list
     * marks no row, since positions 0 to 2 never equal 4, and getSelectedItem then throws.
     */
    public void setItems(List<SelectOption> items) {
        this.items = items;
        notifyDataSetChanged();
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
        // A fresh inflation per call means the mark only turns visible and is never hidden again.
        View row = LayoutInflater.from(context).inflate(R.layout.tools_select_item, parent, false);
        TextView label = (TextView) row.findViewById(R.id.tools_select_item_text);
        SelectOption item = items.get(position);
        label.setText(item.getName());
        
        if (position == selectedIndex) {
            row.findViewById(R.id.tools_select_item_mark).setVisibility(View.VISIBLE);
        }
        EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
        return row;
    }
}
