/*
 * Single-choice list of SelectOption names, with the row at selectedIndex showing a mark.
 * setSelectedIndex calls notifyDataSetChanged so every visible row is rebuilt. getView ignores
 * convertView and inflates a new row each time, so mark visibility never leaks between positions.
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
 * 单选列表
 */
public class SingleSelectAdapter extends BaseAdapter {

    public Context context;
    public List<SelectOption> items;
    /**
     * Starts on the first option. getSelectedItem throws IndexOutOfBoundsException if the list is
     * empty or the index is out of range.
     */
    public int selectedIndex = 0;

    public SingleSelectAdapter(Context context, List<SelectOption> items) {
        this.context = context;
        this.items = items;
    }

    public SelectOption getSelectedItem() {
        return items.get(selectedIndex);
    }

    /**
     * The index is not checked. A value of -1 or one past the end leaves no row marked.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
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
        // Inflating on every call means a row's mark only turns visible and is never hidden again.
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
