/*
 * Runs a list's edit mode: an entry view toggles editing, a bar view offers select-all and an
 * action button, and item models that implement Selectable keep their own selected flag. Call bind
 * with both views and setRefreshManager before reset or any click, because reset, toggleSelection
 * and the view updates read them directly. Each click goes through one of three listeners into
 * enter or exit, select-all or deselect-all, or confirm. Each of these updates the items in the
 * refresh manager's ItemStore, selectedCount, allSelected and the bar label. Numeric codes go to
 * ActionStateListener and EditStateListener around each change, and confirm passes the selected
 * items to SelectedItemsListener.
 */
package com.tencent.videolite.android.business.framework.ui.editable.presenter;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.Utils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.editable.contract.BoundedEditableItem;
import com.tencent.videolite.android.business.framework.ui.editable.contract.EditBarView;
import com.tencent.videolite.android.business.framework.ui.editable.contract.EditEntryView;
import com.tencent.videolite.android.business.framework.ui.editable.contract.Selectable;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class EditablePresenter {
    /**
     * Stays true until the first reset that gets past the unbound-view check, so only that reset
     * sends edit state 1.
     */
    private boolean firstRun = true;
    private EditEntryView editEntryView;
    private EditBarView editBarView;
    private DataRefreshPresenter refreshManager;
    /**
     * The last BoundedEditableItem found by setItemsEditMode. It is kept so it can be put back at
     * its boundary index on exit, after entry has removed it from the store.
     */
    private BoundedEditableItem lastSelectable;

    private boolean editMode;
    private boolean allSelected;
    /**
     * Changed by getInnerNum in toggleSelection, recounted as one per selected item by
     * syncSelectAllState, set to maxCount by select-all and to 0 by deselect, and shown in the
     * action label.
     */
    private int selectedCount;

    /**
     * Total set by setMaxCount. It is shown as the count when everything is selected, and
     * syncSelectAllState compares it with itemStore.getTotalCount() to decide whether a full
     * selection counts as all selected.
     */
    private int maxCount;

    private SelectedItemsListener selectedItemsListener;

    private SelectAllListener selectAllListener;

    private ActionStateListener actionListener;

    private EditStateListener editStateListener;

    public void setMaxCount(int total) {
        this.maxCount = total;
    }

    public void setRefreshManager(DataRefreshPresenter refreshManager) {
        this.refreshManager = refreshManager;
    }

    public interface SelectedItemsListener {
        void onItemsSelected(List<SimpleItem> simpleItems);
    }

    public interface SelectAllListener {
        void onSelectAllChanged(boolean selected);
    }

    public interface ActionStateListener {
        void onActionChanged(int actionId);
    }

    public interface EditStateListener {
        void onEditStateChanged(int editState);
    }

    /**
     * Stores the views, wires the three click listeners, and applies the current editMode to
     * visibility. It must run before reset or any click, since those use the views.
     */
    public void bind(EditEntryView editEntryView, EditBarView editBarView) {
        this.editEntryView = editEntryView;
        this.editBarView = editBarView;
        this.editEntryView.setClickListener(entryClickListener);
        this.editBarView.getSelectAllView().setClickListener(selectAllClickListener);
        this.editBarView.getActionView().setClickListener(actionClickListener);
        setEditModeVisible(editMode);
    }

    /**
     * Does nothing until bind has set editEntryView. It zeroes the count, leaves edit mode (which
     * clears all selections once refreshManager is set), recomputes the entry enabled state, and
     * sends edit state 1 on the first call only. updateEnableState reads refreshManager directly,
     * so setRefreshManager must come first.
     */
    public void reset() {
        if (editEntryView == null) {
            return;
        }
        selectedCount = 0;
        exitEditMode();
        updateEnableState();
        if (firstRun) {
            notifyEditStarted();
            firstRun = false;
        }
    }

    public void setSelectedItemsListener(SelectedItemsListener playlistsSelectedListener) {
        this.selectedItemsListener = playlistsSelectedListener;
    }

    /**
     * Disables the entry when the store or its items are missing or empty. Otherwise it enables
     * the entry as soon as one model is not a BoundedEditableItem, and disables it when every
     * model is one: [Bounded, Bounded] gives disabled, [Bounded, plain] gives enabled.
     */
    private void updateEnableState() {
        ItemStore itemStore = refreshManager.getItemStore();
        if (itemStore == null || Utils.isEmpty(itemStore.getItems())) {
            editEntryView.setEnable(false);
        } else {
            boolean noEditItem = true;
            for (SimpleItem item : itemStore.getItems()) {
                if (!(item.getModel() instanceof BoundedEditableItem)) {
                    noEditItem = false;
                    break;
                }
            }
            if (noEditItem) {
                editEntryView.setEnable(false);
            } else {
                editEntryView.setEnable(true);
            }
        }
    }

    /**
     * Shows the bar, sets each item's edit flag and removes the boundary item, then reports true
     * to selectAllListener. It leaves the current selections unchanged.
     */
    private void enterEditMode() {
        if (!isReady()) {
            return;
        }
        editMode = true;
        setEditModeVisible(true);
        setItemsEditMode(editMode);
        if (selectAllListener != null) {
            selectAllListener.onSelectAllChanged(true);
        }
    }

    /**
     * Hides the bar, clears the item edit flags and puts the boundary item back, then clears every
     * selection (selectedCount 0, allSelected false) and reports false to selectAllListener.
     * Without refreshManager it does nothing.
     */
    public void exitEditMode() {
        if (!isReady()) {
            return;
        }
        editMode = false;
        setEditModeVisible(false);
        setItemsEditMode(editMode);
        deselectAllItems();
        if (selectAllListener != null) {
            selectAllListener.onSelectAllChanged(false);
        }
    }

    /**
     * Ignores null items and models that are not Selectable. It flips the flag and adjusts
     * selectedCount by getInnerNum; removal stops at 0, so 2 minus 5 gives 0. It then redraws that
     * row by its position. It needs refreshManager, since the redraw and the sync read it
     * directly.
     */
    public void toggleSelection(SimpleItem simpleItem) {
        if (simpleItem == null) {
            return;
        }
        if (!(simpleItem.getModel() instanceof Selectable)) {
            return;
        }
        Selectable episode = (Selectable) simpleItem.getModel();
        if (episode.isSelected()) {
            selectedCount = EditCounter.subtractNonNegative(selectedCount, episode.getInnerNum());
            episode.setSelected(false);
        } else {
            selectedCount = EditCounter.add(selectedCount, episode.getInnerNum());
            episode.setSelected(true);
        }
        refreshManager.getListProxy().getRecyclerAdapter().notifyItemChanged(simpleItem.getPos());

        // Only sets the flag; the entry and bar views are not switched here.
        editMode = true;
        // When the store has items, this recounts selectedCount as one per selected Selectable
        // item, replacing the innerNum total before updateActionText shows it.
        syncSelectAllState();
        updateActionText();
    }

    /**
     * Marks every Selectable item as selected and sets selectedCount to maxCount, then puts the
     * select-all view into its deselectAll state to match allSelected being true.
     */
    private void selectAllItems() {
        if (!isReady()) {
            return;
        }
        setItemsSelected(true);
        // allSelected must be true before updateActionText runs, so that the label shows maxCount.
        allSelected = true;
        updateActionText();
        editBarView.getSelectAllView().deselectAll();
    }

    /**
     * The mirror of selectAllItems: it clears every flag, sets selectedCount to 0 so the action is
     * shown disabled, and puts the view into its selectAll state.
     */
    private void deselectAllItems() {
        if (!isReady()) {
            return;
        }
        setItemsSelected(false);
        allSelected = false;
        updateActionText();
        editBarView.getSelectAllView().selectAll();
    }

    /**
     * Returns null without refreshManager or when the store is empty. Otherwise it returns a new
     * list, possibly empty, of the items whose Selectable model reports selected, in store order.
     * The caller checks both cases with Utils.isEmpty.
     */
    private List<SimpleItem> getSelectedItems() {
        if (!isReady()) {
            return null;
        }
        ItemStore itemStore = refreshManager.getItemStore();
        if (itemStore == null || Utils.isEmpty(itemStore.getItems())) {
            return null;
        }
        List<SimpleItem> list = new ArrayList<>();
        for (SimpleItem simpleItem : itemStore.getItems()) {
            if (!(simpleItem.getModel() instanceof Selectable)) {
                continue;
            }
            Selectable select = (Selectable) simpleItem.getModel();
            if (select.isSelected()) {
                list.add(simpleItem);
            }
        }
        return list;
    }

    // The boundary item is taken out of the list while editing and put back afterwards.
    private void setItemsEditMode(boolean edit) {
        // The scan sets the edit flag on each Selectable model; other models are skipped.
        ItemStore itemStore = refreshManager.getItemStore();
        if (itemStore == null || itemStore.getItems() == null) {
            return;
        }
        for (SimpleItem simpleItem : itemStore.getItems()) {
            if (!(simpleItem.getModel() instanceof Selectable)) {
                continue;
            }
            if (simpleItem.getModel() instanceof BoundedEditableItem) {
                // With several bounded models, the last one in store order is kept.
                lastSelectable = (BoundedEditableItem) simpleItem.getModel();
            }
            ((Selectable) simpleItem.getModel()).setEditMode(edit);
        }
        // On entry, the item at the boundary index is removed only when the store's total count
        // reaches that index and the item there is a BoundedEditableItem. This stops a second
        // entry from removing a different item.
        if (edit) {
            if (lastSelectable != null && itemStore.getTotalCount() >= lastSelectable.getBoundaryIndex()) {
                SimpleItem bordSi = itemStore.getItemAt(lastSelectable.getBoundaryIndex());
                if (bordSi != null && bordSi.getModel() instanceof BoundedEditableItem) {
                    itemStore.removeItemAt(lastSelectable.getBoundaryIndex());
                }
            }
        } else if (lastSelectable != null) {
            SimpleItem bordSi = null;
            if (itemStore.getTotalCount() >= lastSelectable.getBoundaryIndex()) {
                bordSi = itemStore.getItemAt(lastSelectable.getBoundaryIndex());
            }
            if (bordSi == null || !(bordSi.getModel() instanceof BoundedEditableItem)) {
                itemStore.insertItem(lastSelectable.getBoundaryIndex(), (SimpleModel) lastSelectable);
            }
        }
        // Hands the changed store back through setItemStore.
        refreshManager.setItemStore(itemStore);
    }

    /**
     * Changes only the flags that differ from the target. An empty store returns early and leaves
     * the count as it was.
     */
    private void setItemsSelected(boolean selected) {
        ItemStore itemStore = refreshManager.getItemStore();
        if (itemStore == null || Utils.isEmpty(itemStore.getItems())) {
            return;
        }

        for (SimpleItem simpleItem : itemStore.getItems()) {
            if (!(simpleItem.getModel() instanceof Selectable)) {
                continue;
            }
            Selectable select = (Selectable) simpleItem.getModel();
            if (selected) {
                if (!select.isSelected()) {
                    select.setSelected(true);
                }
            } else {
                if (!select.isSelected()) {
                    continue;
                }
                select.setSelected(false);
            }
        }
        // The count comes from maxCount, not from the items just marked: with maxCount 10 and 4
        // items loaded, the count becomes 10.
        if (selected) {
            selectedCount = maxCount;
        } else {
            selectedCount = 0;
        }
        refreshManager.setItemStore(itemStore);
    }

    /**
     * A count of 0 or less is set to 0 and disables the action with R.string.nb. When allSelected
     * is true, selectedCount is forced to maxCount before formatting R.string.na. Otherwise
     * R.string.na is formatted with selectedCount, so a count of 3 gives an enabled action labeled
     * with "3".
     */
    private void updateActionText() {
        if (selectedCount <= 0) {
            selectedCount = 0;
            editBarView.getActionView().updateAction(false, AppGlobals.getAppContext().getString(R.string.nb));
            return;
        }
        if (allSelected) {
            selectedCount = maxCount;
            editBarView.getActionView().updateAction(true, AppGlobals.getAppContext().getString(R.string.na, "" + maxCount));
        } else {
            editBarView.getActionView().updateAction(true, AppGlobals.getAppContext().getString(R.string.na, "" + selectedCount));
        }
    }

    /**
     * Recounts one per selected Selectable item and clears the local all-selected flag if any one
     * is unselected. Models that are not Selectable are skipped, so a store with none of them
     * still counts as fully selected. The local allSelected hides the field, which is written
     * through this.
     */
    private void syncSelectAllState() {
        ItemStore itemStore = refreshManager.getItemStore();
        if (itemStore == null || Utils.isEmpty(itemStore.getItems())) {
            return;
        }
        boolean allSelected = true;
        selectedCount = 0;
        for (SimpleItem simpleItem : itemStore.getItems()) {
            if (!(simpleItem.getModel() instanceof Selectable)) {
                continue;
            }
            Selectable select = (Selectable) simpleItem.getModel();
            if (select.isSelected()) {
                selectedCount++;
            } else {
                allSelected = false;
            }
        }
        // 全选
        if (allSelected) {
            // A full selection counts only when the loaded total equals maxCount. With 8 of 8
            // selected and maxCount 20, allSelected stays false and the view stays in its
            // selectAll state.
            if (itemStore.getTotalCount() == maxCount) {
                this.allSelected = true;
                editBarView.getSelectAllView().deselectAll();
            } else {
                this.allSelected = false;
                editBarView.getSelectAllView().selectAll();
            }
        } else {
            this.allSelected = false;
            editBarView.getSelectAllView().selectAll();
        }
    }

    /**
     * Showing the bar also refreshes the action label, so the bar opens with the current count.
     */
    private void setEditModeVisible(boolean isEditable) {
        if (isEditable) {
            editEntryView.setEditMode(true);
            editBarView.setVisible(true);
            updateActionText();
        } else {
            editEntryView.setEditMode(false);
            editBarView.setVisible(false);
        }
    }

    /**
     * Only refreshManager is checked; the views are taken as already bound.
     */
    private boolean isReady() {
        return refreshManager != null;
    }

    /**
     * Exiting sends action 2, then exits, then sends edit state 1. Entering sends action 1, then
     * enters, then sends edit states 2, 5 and 3 in that order. In both cases the click is then
     * passed to EventCollector.
     */
    private View.OnClickListener entryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (editMode) {
                notifyExitEdit();
                exitEditMode();
                notifyEditStarted();
            } else {
                notifyEnterEdit();
                enterEditMode();
                notifyEditEntered();
                notifyAllDeselected();
                notifyEditEnded();
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * The branch follows the allSelected field, not the view's state. When it is true, this sends
     * action 4, deselects all and sends edit state 3; otherwise it sends action 3, selects all and
     * sends edit state 4.
     */
    private View.OnClickListener selectAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (allSelected) {
                notifyDeselectAll();
                deselectAllItems();
                notifyEditEnded();
            } else {
                notifySelectAll();
                selectAllItems();
                notifyAllSelected();
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * Sends action 5 even when nothing is selected, and passes the list only when it is non-empty
     * and a listener is set. It neither exits edit mode nor clears the selection.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            notifyConfirm();
            List<SimpleItem> list = getSelectedItems();
            if (!Utils.isEmpty(list) && selectedItemsListener != null) {
                selectedItemsListener.onItemsSelected(list);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * This can be true after toggleSelection even though the entry was never clicked.
     */
    public boolean isEditMode() {
        return editMode;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void clearSelectedItemsListener() {
        this.selectedItemsListener = null;
    }

    public void setSelectAllListener(SelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }

    public void setActionListener(ActionStateListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setEditStateListener(EditStateListener editStateListener) {
        this.editStateListener = editStateListener;
    }

    /**
     * notifyEnterEdit, notifyExitEdit, notifySelectAll, notifyDeselectAll and notifyConfirm send
     * action codes 1 to 5 in that order; each is skipped when no actionListener is set.
     */
    private void notifyEnterEdit() {
        if (actionListener == null) {
            return;
        }
        actionListener.onActionChanged(1);
    }

    private void notifyExitEdit() {
        if (actionListener == null) {
            return;
        }
        actionListener.onActionChanged(2);
    }

    private void notifySelectAll() {
        if (actionListener == null) {
            return;
        }
        actionListener.onActionChanged(3);
    }

    private void notifyDeselectAll() {
        if (actionListener == null) {
            return;
        }
        actionListener.onActionChanged(4);
    }

    private void notifyConfirm() {
        if (actionListener == null) {
            return;
        }
        actionListener.onActionChanged(5);
    }

    /**
     * notifyEditStarted, notifyEditEntered, notifyEditEnded, notifyAllSelected and
     * notifyAllDeselected send edit-state codes 1 to 5 in that order; each is skipped when no
     * editStateListener is set.
     */
    private void notifyEditStarted() {
        if (editStateListener == null) {
            return;
        }
        editStateListener.onEditStateChanged(1);
    }

    private void notifyEditEntered() {
        if (editStateListener == null) {
            return;
        }
        editStateListener.onEditStateChanged(2);
    }

    private void notifyEditEnded() {
        if (editStateListener == null) {
            return;
        }
        editStateListener.onEditStateChanged(3);
    }

    private void notifyAllSelected() {
        if (editStateListener == null) {
            return;
        }
        editStateListener.onEditStateChanged(4);
    }

    private void notifyAllDeselected() {
        if (editStateListener == null) {
            return;
        }
        editStateListener.onEditStateChanged(5);
    }
}
