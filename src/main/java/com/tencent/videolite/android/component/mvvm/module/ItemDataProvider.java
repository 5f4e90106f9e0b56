/*
 * Keeps an ordered list of SectionControllers and flattens their cells into the inherited cell
 * list. A filter callback is applied when sections are added through ListUtils: it rejects null
 * sections and sections without cells, recycling the latter, calls onAttach on accepted ones, and
 * calls onDetach on removals. reindex runs over the sections in order and gives each cell its
 * index inside its section and a global position that runs across all sections. Insertions and
 * removals turn section indices into cell ranges through those global positions. A separate list
 * of extra sections shows its cells as footers instead of items.
 */
package com.tencent.videolite.android.component.mvvm.module;

import com.tencent.qqlive.modules.adapter_architecture.ListUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;

import java.util.ArrayList;
import java.util.List;

public class ItemDataProvider extends ModuleAdapter {

    /**
     * Sections whose cells form the item list, in display order; their index here is the section
     * index used by insertSections and removeItems.
     */
    private List<SectionController> items = new ArrayList<>();
    /**
     * Sections shown as footers; getSection addresses them after the main sections.
     */
    private ArrayList<SectionController> extraItems = new ArrayList<>();
    /**
     * Built once in the constructor through the overridable factory, so subclasses can swap the
     * filtering rules.
     */
    private ListUtils.ItemOperation<SectionController> filterCallback;

    public ItemDataProvider() {
        filterCallback = createFilterCallback();
    }

    protected ListUtils.ItemOperation<SectionController> createFilterCallback() {
        return new ListUtils.ItemOperation<SectionController>() {

            @Override
            public boolean accept(int type, final SectionController item) {
                if (item == null) {
                    return false;
                }
                switch (type) {
                    case 1:
                        // item added: check empty item
                        if (isEmptyItem(item)) {
                            item.onRecycle();
                            return false;
                        }
                        item.onAttach();
                        break;
                    case 2:
                        // item removed
                        item.onDetach();
                        break;
                    default:
                        break;
                }
                return true;
            }
        };
    }

    /**
     * clearItems first detaches every current section and removes its cells, so the new sections
     * fully replace the old ones.
     */
    public void setItems(List<SectionController> newItems) {
        clearItems();
        if (newItems != null && newItems.size() > 0) {
            List<SectionController> filterList = ListUtils.addItems(items, -1, newItems, filterCallback);
            List<BaseCell> itemChildren = new ArrayList<>();
            for (SectionController item : filterList) {
                // Repeats the filter's emptiness check, so a section without cells contributes
                // nothing even if it came back from addItems.
                if (isEmptyItem(item)) {
                    continue;
                }
                itemChildren.addAll(item.getCells());
            }
            // Empties the inherited cell list before the new cells go in, so only cells of the
            // accepted sections remain.
            clear();
            addItems(itemChildren);
        }
    }

    /**
     * 重新构建索引
     */
    @Override
    protected void reindex() {
        if (items == null || items.size() == 0) {
            super.reindex();
            return;
        }
        final int itemCount = items.size();
        int startPosition = 0;
        for (int i = 0; i < itemCount; i++) {
            SectionController item = items.get(i);
            item.setPosition(i);
            item.setStartPosition(startPosition);
            final List<BaseCell> children = item.getCells();
            final int childrenCount = children.size();
            for (int pos = 0; pos < childrenCount; pos++) {
                final BaseCell itemChild = children.get(pos);
                itemChild.setIndexInSection(pos);
                itemChild.setGlobalPosition(startPosition);
                startPosition += 1;
            }
            item.setEndPosition(startPosition - 1);
        }
    }

    /**
     * Passing -1 asks ListUtils to place the sections after the current ones.
     */
    public void appendItems(List<SectionController> newItems) {
        if (ListUtils.isNullOrEmpty(newItems)) {
            return;
        }
        insertSections(-1, newItems);
    }

    /**
     * Positions come from the global positions set by the last reindex, so they must be current
     * before this runs.
     */
    public void insertSections(final int index, List<SectionController> newItems) {
        if (ListUtils.isNullOrEmpty(newItems)) {
            return;
        }
        List<SectionController> filterList = ListUtils.addItems(items, index, newItems, filterCallback);
        // Index 0 starts at the first cell; otherwise gives -1 when no section precedes index,
        // which includes the append case -1.
        int globalStartPos = index == 0 ? 0 : getNextIndex(index);
        List<BaseCell> itemChildren = new ArrayList<>();
        for (SectionController item : filterList) {
            if (isEmptyItem(item)) {
                continue;
            }
            itemChildren.addAll(item.getCells());
        }
        insertItems(globalStartPos, itemChildren);
    }

    /**
     * Removes the inclusive section range startPos..endPos; both ends must be valid indices and
     * startPos must not exceed endPos.
     */
    public void removeItems(int startPos, int endPos) {
        if (!ListUtils.isIndexValid(startPos, items) || !ListUtils.isIndexValid(endPos, items)) {
            return;
        }
        if (startPos > endPos) {
            return;
        }
        List<BaseCell> children = new ArrayList<>();
        int size = endPos - startPos + 1;
        for (int i = 0; i < size; i++) {
            // Each removal shifts the list left, so the next section to remove is again at
            // startPos; removeItems(1, 2) on four sections removes the ones first found at 1 and
            // 2.
            SectionController item = items.get(startPos);
            children.addAll(item.getCells());
            items.remove(item);
            item.onDetach();
        }
        // The first and last removed cells bound the range handed to removeRange. reindex keeps
        // their list index in the global position.
        int startPosition = ListUtils.getFirst(children).getGlobalPosition();
        int endPosition = ListUtils.getLast(children).getGlobalPosition();
        removeRange(startPosition, endPosition);
    }

    /**
     * Indices past the main list fall into the extra sections. Example: with 3 main sections,
     * index 4 reads extraItems at 1.
     */
    public SectionController getSection(final int index) {
        SectionController item = ListUtils.getAt(items, index);
        return item == null ? ListUtils.getAt(extraItems, index - items.size()) : item;
    }

    /**
     * Gives one past the global position of the last cell in the section before startPos, or -1
     * when there is no such section.
     */
    private int getNextIndex(int startPos) {
        int startGlobalPos = -1;
        if (ListUtils.isIndexValid(startPos - 1, items)) {
            List<BaseCell> itemChildren = items.get(startPos - 1).getCells();
            startGlobalPos = itemChildren.get(itemChildren.size() - 1).getGlobalPosition() + 1;
        }
        return startGlobalPos;
    }

    /**
     * Null sections, sections whose cell list is null and sections with an empty cell list all
     * count as empty.
     */
    protected boolean isEmptyItem(final SectionController item) {
        return item == null || item.getCells() == null || item.getCells().size() == 0;
    }

    /**
     * 移除extra数据项及其作为footer添加的cell
     */
    public void removeItem(SectionController item) {
        // Only sections previously added through addItem are handled here; other sections are
        // ignored.
        if (extraItems.isEmpty()) {
            return;
        }
        if (!extraItems.contains(item)) {
            return;
        }

        ListUtils.removeItem(extraItems, item, filterCallback);

        List<BaseCell> itemCells = item.getCells();
        if (itemCells == null || itemCells.isEmpty()) {
            return;
        }
        // Each cell of the section was added as a footer, so each is taken out as a footer.
        for (BaseCell cell : itemCells) {
            removeFooter(cell);
        }
    }

    /**
     * Sections without cells are skipped, so they never reach extraItems or the footers.
     */
    public void addItem(SectionController item) {
        if (this.isEmptyItem(item)) {
            return;
        }
        extraItems.add(item);
        // Cells are added as footers in their order within the section.
        for (int i = 0; i < item.getCells().size(); i++) {
            BaseCell footer = (BaseCell) item.getCells().get(i);
            addFooter(footer);
        }
    }

    public void clearItems() {
        // With no sections this asks for 0..-1, which fails the index check and removes nothing.
        removeItems(0, items.size() - 1);
    }

}
