/*
 * Keeps a flat adapter store in step with a set of expandable groups, placing each group row
 * directly before its child rows while the group is expanded. It takes over the adapter's item
 * click listener. A click on a group row toggles expansion, a click on a selectable row toggles
 * selection, and then the optional TreeEventListener is notified. Groups must be added through
 * addGroup, and child rows must stay together right after their group, or collapse and the group
 * refresh hit the wrong positions.
 */
package com.tencent.videolite.android.clean.ui;

import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表控制器
 * 不支持多级树
 */
public class ExpandableTreeController {

    private ArrayList<Expandable> expandableModels = new ArrayList<>();

    private SimpleRecyclerAdapter adapter;
    private ItemStore itemAdapter;

    private TreeEventListener listener;

    public ExpandableTreeController(SimpleRecyclerAdapter adapter) {
        this.adapter = adapter;
        // Replaces any click listener already set on the adapter. The item holders route their
        // clicks through this one.
        adapter.setOnItemClickListener(itemClickListener);
        itemAdapter = adapter.getStore();
    }

    private SimpleRecyclerAdapter.OnItemClickListener itemClickListener = new SimpleRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onClick(RecyclerView.ViewHolder viewHolder, int pos, int viewType) {
            super.onClick(viewHolder, pos, viewType);
            SimpleItem item = itemAdapter.getItemAt(pos);

            if (item.getModel() instanceof Expandable) {
                Expandable group = (Expandable) item.getModel();
                if (group.isExpanded()) {
                    collapseGroup(group);
                } else {
                    expandGroup(group);
                }

                if (listener != null) {
                    listener.onGroupToggled(group);
                }

            } else if (item.getModel() instanceof Selectable) {
                Selectable selectable = (Selectable) item.getModel();
                selectable.setSelected(!selectable.isSelected());
                int tempPos = item.getPos();
                // Redraws the toggled row. The loop then steps back one row at a time to the first
                // group row above it, e.g. toggling row 7 under a group at row 4 checks rows 6 and
                // 5 and then refreshes row 4.
                adapter.notifyItemChanged(tempPos);

                //　刷新选择数量变化时的group
                while (tempPos >= 0) {
                    item = itemAdapter.getItemAt(tempPos);
                    if (item.getModel() instanceof Expandable) {
                        adapter.notifyItemChanged(tempPos);
                        break;
                    }
                    --tempPos;
                }

                if (listener != null) {
                    listener.onSelectionChanged(selectable);
                }
            }
        }
    };

    /**
     * Appends the group row, plus its children when the group is already expanded, and returns how
     * many rows were added: 0 for null, 1 for a collapsed group, 4 for an expanded group with 3
     * children.
     */
    public int addGroup(Expandable group) {
        int count = 0;
        if (group == null) {
            return count;
        } else {
            ++count;
        }

        expandableModels.add(group);
        itemAdapter.addItem(group.getGroupModel());
        if (group.isExpanded()) {
            count += group.getChildCount();
            itemAdapter.addItems(group.getChildModels());
        }

        return count;
    }

    public void expandGroup(Expandable group) {
        if (group.isExpanded()) {
            return;
        }

        group.setExpanded(true);

        int pos = itemAdapter.indexOf(group.getGroupModel());
        // Children go right after the group row. setStore then hands the updated store back so the
        // list redraws.
        itemAdapter.insertItems(pos + 1, group.getChildModels());
        adapter.setStore(itemAdapter);
    }

    public void collapseGroup(Expandable group) {
        if (!group.isExpanded()) {
            return;
        }
        group.setExpanded(false);
        int pos = itemAdapter.indexOf(group.getGroupModel());
        // Removes rows from the last child back toward the group so earlier indices do not shift
        // during the loop, e.g. a group at 5 with 3 children removes 8, 7, then 6.
        for (int i = group.getChildCount() + pos; i > pos; --i) {
            itemAdapter.removeItemAt(i);
        }
        adapter.setStore(itemAdapter);
    }

    public void setListener(TreeEventListener listener) {
        this.listener = listener;
    }

    public interface Expandable {
        boolean isExpanded();

        void setExpanded(boolean expanded);

        int getChildCount();

        List<? extends SimpleModel> getChildModels();

        SimpleModel getGroupModel();

    }

    public interface Selectable {

        boolean isSelected();

        void setSelected(boolean selected);
    }

    public interface TreeEventListener {

        void onSelectionChanged(Selectable selectable);

        void onGroupToggled(Expandable group);
    }
}
