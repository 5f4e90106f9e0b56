/*
 * Drives the multi-select edit mode of a list: bind wires a title control and a bottom tool view
 * to three click listeners. Those listeners toggle edit mode, select or clear every editable row,
 * or hand the selected rows to a SelectionListener. Selection state lives on the EditableItem
 * models in the DataRefreshPresenter's ItemStore, while this class keeps editing, allSelected and
 * a running selectedCount that the bottom action label shows. Entering edit mode removes the
 * EditPositionItem row from the store and exiting puts it back. setDataRefresher and bind must
 * both run first, because most paths read the presenter, the title bar and the bottom view.
 */
package com.tencent.videolite.android.offlinevideo.edit;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑控制管理
 */
public class EditController {

    private DataRefreshPresenter dataRefresher;
    private SelectionListener selectionListener;
    private EditControl titleBar;
    private EditToolView bottomView;
    private boolean editing;
    private boolean allSelected;
    /**
     * Sum of getInnerNum over the selected items, not a count of rows: selecting two items whose
     * inner numbers are 3 and 2 gives 5. It is kept in step by toggleItemSelection and
     * applySelectionToAll, and floored at 0 on subtraction.
     */
    private int selectedCount;
    /**
     * Remembers the EditPositionItem model so it can be reinserted when edit mode ends after it
     * was removed from the store.
     */
    private EditPositionItem currentModel;
    /**
     * The title button toggles edit mode; in either branch the click is reported to EventCollector
     * after the state change.
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (editing) {
                exitEditMode();
            } else {
                enterEditMode();
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * The bottom select-all button either selects or clears every editable item, according to the
     * current allSelected flag.
     */
    private View.OnClickListener selectAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (allSelected) {
                deselectAll();
            } else {
                selectAll();
            }

            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * The action button passes the currently selected items to the listener. Nothing is sent when
     * no item is selected or no listener is set, and the selection itself is left unchanged.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<SimpleItem> selectedItems = getSelectedItems();
            if (!AndroidUtils.isEmpty(selectedItems)) {
                if (null != selectionListener) {
                    selectionListener.onSelectionChanged(selectedItems);
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };
    /**
     * Upper bound compared with selectedCount before each new selection; it is also passed as the
     * format argument of the limit toast text.
     */
    private final int maxSelectable = Integer.MAX_VALUE;

    public EditController() {

    }

    public void setDataRefresher(DataRefreshPresenter dataRefresher) {
        this.dataRefresher = dataRefresher;
    }

    /**
     * Stores both views and attaches the three listeners. The final call syncs their visibility
     * with the current editing flag, so binding while already editing shows the edit UI at once.
     */
    public void bind(EditControl titleBar, EditToolView bottomView) {
        this.titleBar = titleBar;
        this.bottomView = bottomView;
        this.titleBar.setClickListener(editClickListener);
        this.bottomView.getSelectAllView()
                .setClickListener(selectAllClickListener);
        this.bottomView.getActionView()
                .setClickListener(actionClickListener);

        setEditUiVisible(editing);
    }

    /**
     * 进入编辑状态
     */
    private void enterEditMode() {
        // Does nothing until setDataRefresher has run, since applyEditMode reads the item store.
        if (!isDataRefresherReady()) {
            return;
        }
        editing = true;
        setEditUiVisible(true);
        applyEditMode(editing);
    }

    /**
     * 退出编辑
     */
    public void exitEditMode() {
        if (!isDataRefresherReady()) {
            return;
        }
        // applyEditMode(false) restores the position row and turns edit mode off on every editable
        // model. deselectAll then clears each selection, lowers selectedCount toward 0 and
        // restores the select-all text.
        editing = false;
        setEditUiVisible(false);
        applyEditMode(editing);
        deselectAll();
    }

    /**
     * 选定当前item
     *
     * @param simpleItem 目标item
     */
    public void toggleItemSelection(SimpleItem simpleItem) {
        // Null items and rows whose model is not an EditableItem are ignored.
        if (simpleItem == null) {
            return;
        }

        if (!(simpleItem.getModel() instanceof EditableItem)) {
            return;
        }

        EditableItem editableItem = (EditableItem) simpleItem.getModel();
        // Deselecting subtracts the item's inner number, floored at 0. Selecting first checks the
        // cap; if the cap is reached, it shows a toast and returns without changing the item or
        // redrawing anything.
        if (editableItem.isSelected()) {
            selectedCount = CountUtil.subtractCount(selectedCount, editableItem.getInnerNum());
            editableItem.setSelected(false);
        } else {
            if (selectedCount >= maxSelectable) {
                selectedCount = maxSelectable;
                ToastUtils.showShortText(AppGlobals.getAppContext(), AppGlobals.getAppContext()
                        .getResources()
                        .getString(R.string.g6, maxSelectable));
                return;
            }

            selectedCount = CountUtil.addCount(selectedCount, editableItem.getInnerNum());
            editableItem.setSelected(true);
        }

        // 通知更新某一项
        dataRefresher.getListProxy()
                .getRecyclerAdapter()
                .notifyItemChanged(simpleItem.getPos());
        // Only the changed row is redrawn, by its position. The action label and select-all state
        // are then recomputed from the new selection.
        editing = true;
        updateActionText();
        updateSelectAllState();
    }

    /**
     * 全部勾选
     */
    private void selectAll() {
        // Marks every editable item selected, then calls hide on the select-all view, which
        // switches it to the deselect-all text.
        if (!isDataRefresherReady()) {
            return;
        }
        applySelectionToAll(true);
        allSelected = true;
        updateActionText();

        bottomView.getSelectAllView()
                .hide();
    }

    /**
     * 全部取消
     */
    private void deselectAll() {
        if (!isDataRefresherReady()) {
            return;
        }
        applySelectionToAll(false);
        allSelected = false;
        updateActionText();

        bottomView.getSelectAllView()
                .show();
    }

    /**
     * 获取选中的item
     *
     * @return 选中的item本体集合
     */
    private List<SimpleItem> getSelectedItems() {
        // Returns null when the presenter or store is missing or the store is empty. Otherwise it
        // returns a list, possibly empty, of selected editable rows in store order.
        if (!isDataRefresherReady()) {
            return null;
        }
        ItemStore itemStore = dataRefresher.getItemStore();
        List<SimpleItem> selectedItems = null;
        if (itemStore == null || AndroidUtils.isEmpty(itemStore.getItems())) {
            return selectedItems;
        }

        selectedItems = new ArrayList<>();
        for (SimpleItem simpleItem : itemStore.getItems()) {
            if (!(simpleItem.getModel() instanceof EditableItem)) {
                continue;
            }

            if (!((EditableItem) simpleItem.getModel()).isSelected()) {
                continue;
            }

            selectedItems.add(simpleItem);
        }

        return selectedItems;
    }

    /**
     * 进入编辑状态下的结构处理
     * 由于顶部会被添加一个可编辑的position，导致ad/title等不可编辑item也有整体位置偏移，进而影响可视区域
     * 我们的解决手段是：
     * 在进入的时候将其删除，退出的时候再加回来
     *
     * @param editable true 为进入编辑 false 退出编辑
     */
    private void applyEditMode(boolean editable) {
        // Reads dataRefresher without its own check, so it relies on callers having passed
        // isDataRefresherReady.
        ItemStore itemStore = dataRefresher.getItemStore();
        if (itemStore == null || itemStore.getItems() == null) {
            return;
        }
        // Every editable model receives the edit flag, and the last EditPositionItem met in the
        // scan is kept in currentModel.
        for (SimpleItem item : itemStore.getItems()) {
            if (!(item.getModel() instanceof EditableItem)) {
                continue;
            }
            if (item.getModel() instanceof EditPositionItem) {
                currentModel = ((EditPositionItem) item.getModel());
            }
            ((EditableItem) item.getModel()).setEditMode(editable);
        }
        // On entry, the row at the remembered position is removed only if that slot still holds an
        // EditPositionItem, so a second entry does not remove an unrelated row.
        if (editable) {
            if (currentModel != null && itemStore.getNormalCount() >= currentModel.getPos()) {
                SimpleItem item = itemStore.getItemAt(currentModel.getPos());
                if (item != null && item.getModel() instanceof EditPositionItem) {
                    itemStore.removeItemAt(currentModel.getPos());
                }
            }
        } else {
            // On exit, the saved model is inserted at its position unless that slot already holds
            // an EditPositionItem, so repeated exits do not add it twice. When the position
            // exceeds getNormalCount, the lookup is skipped and the insert runs.
            if (currentModel != null) {
                SimpleItem item = null;
                if (itemStore.getNormalCount() >= currentModel.getPos()) {
                    item = itemStore.getItemAt(currentModel.getPos());
                }

                if (item == null || !(item.getModel() instanceof EditPositionItem)) {
                    itemStore.insertItem(currentModel.getPos(), (SimpleModel) currentModel);
                }

            }
        }
        // The changed store is handed back to the presenter so the list reflects the new
        // structure.
        dataRefresher.setItemStore(itemStore);


    }

    /**
     * 全选或者取消全选
     * 如果检测上限，停止勾选
     * @param selected true为全部选中 false为全部取消
     */
    private void applySelectionToAll(boolean selected) {
        ItemStore itemStore = dataRefresher.getItemStore();
        if (itemStore == null || AndroidUtils.isEmpty(itemStore.getItems())) {
            return;
        }

        for (SimpleItem item : itemStore.getItems()) {
            if (!(item.getModel() instanceof EditableItem)) {
                continue;
            }

            EditableItem editableItem = (EditableItem) item.getModel();
            // Items that are already selected are skipped so their inner number is not counted
            // twice. On reaching the cap, the store is pushed back with the partial selection and
            // a toast is shown before returning.
            if (selected) {
                if (editableItem.isSelected()) {
                    continue;
                }

                if (selectedCount >= maxSelectable) {
                    selectedCount = maxSelectable;
                    // 通知更新页面
                    dataRefresher.setItemStore(itemStore);
                    ToastUtils.showShortText(AppGlobals.getAppContext(), AppGlobals.getAppContext()
                            .getResources()
                            .getString(R.string.g6, maxSelectable));
                    return;
                }

                selectedCount = CountUtil.addCount(selectedCount, editableItem.getInnerNum());
                editableItem.setSelected(true);
            } else {
                // When clearing, only items that were selected subtract their inner number from
                // the count.
                if (!editableItem.isSelected()) {
                    continue;
                }
                selectedCount = CountUtil.subtractCount(selectedCount, editableItem.getInnerNum());
                editableItem.setSelected(false);
            }
        }

        dataRefresher.setItemStore(itemStore);
    }

    /**
     * 刷新bottom功能按钮的文案，更新已勾选的数量
     */
    private void updateActionText() {
        // A zero or negative count is reset to 0 and the action is disabled with the
        // empty-selection text. Otherwise the action is enabled and the count is formatted into
        // the text as a string, so 5 becomes "5".
        if (selectedCount <= 0) {
            selectedCount = 0;
            bottomView.getActionView()
                    .setStatus(false, AppGlobals.getAppContext()
                            .getString(R.string.ft));
        } else {
            bottomView.getActionView()
                    .setStatus(true, AppGlobals.getAppContext()
                            .getString(R.string.fs, selectedCount + ""));
        }
    }

    /**
     * 更新全选的按钮状态
     * 遍历全部item，检测item的选中状态，完成按钮在全选和全不选之间的切换
     */
    private void updateSelectAllState() {
        ItemStore itemStore = dataRefresher.getItemStore();
        if (itemStore == null || AndroidUtils.isEmpty(itemStore.getItems())) {
            return;
        }

        // The flag starts true, so a store with no editable items counts as all selected. The
        // first unselected editable item ends the scan as false, and reaching maxSelectable
        // selected items ends it as true. For example, three editable items with the second one
        // unselected yields false and the select-all text.
        boolean currentAllSelected = true;
        int count = 0;
        for (SimpleItem item : itemStore.getItems()) {
            if (!(item.getModel() instanceof EditableItem)) {
                continue;
            }

            if (!((EditableItem) item.getModel()).isSelected()) {
                currentAllSelected = false;
                break;
            }
            count++;
            if (count == maxSelectable) {
                currentAllSelected = true;
                break;
            }
        }

        if (currentAllSelected) {
            allSelected = true;
            bottomView.getSelectAllView()
                    .hide();
        } else {
            allSelected = false;
            bottomView.getSelectAllView()
                    .show();
        }
    }

    /**
     * 控制编辑UI的显示
     *
     * @param editMode true 切换到编辑uI false 切换到默认ui
     */
    private void setEditUiVisible(boolean editMode) {
        // Entering edit mode also refreshes the action label so it shows the current count;
        // leaving only switches the two views.
        if (editMode) {
            titleBar.setEditMode(true);
            bottomView.setVisible(true);
            updateActionText();
        } else {
            titleBar.setEditMode(false);
            bottomView.setVisible(false);
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void clearSelectionListener() {
        this.selectionListener = null;
    }

    private boolean isDataRefresherReady() {
        return dataRefresher != null;
    }

    public void reset() {
        // Does nothing before bind. The counters are zeroed before exitEditMode runs, and
        // afterwards the title's enabled state is recomputed from the store.
        if (titleBar == null) {
            return;
        }
        selectedCount  = 0;
        allSelected = false;
        exitEditMode();
        updateTitleEnabled();
    }

    private void updateTitleEnabled() {
        // Reads dataRefresher without a readiness check, so setDataRefresher must have run. A
        // missing or empty store, or one holding only EditPositionItem rows, disables the title;
        // any other row enables it.
        ItemStore itemStore = dataRefresher.getItemStore();
        if (itemStore != null && !AndroidUtils.isEmpty(itemStore.getItems())) {
            boolean isAllPositionItems = true;
            for (SimpleItem simpleItem : itemStore.getItems()) {
                if (!(simpleItem.getModel() instanceof EditPositionItem)) {
                    isAllPositionItems = false;
                    break;
                }
            }
            if (isAllPositionItems) {
                titleBar.setEnable(false);
            } else {
                titleBar.setEnable(true);
            }
        } else {
            titleBar.setEnable(false);
        }
    }

    /**
     * Receives the selected rows when the action button is pressed with a non-empty selection.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<SimpleItem> selectedItems);
    }

}
