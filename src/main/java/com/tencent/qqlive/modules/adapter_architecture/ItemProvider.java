/*
 * Keeps ordered header, body and footer items that share one flat position space, as read by
 * getItem. Each mutating method changes one list through ListUtils with a shared operation that
 * rejects null items and calls the item's onItemAdded or onItemRemoved hook. It then calls
 * endBatch, so reindex rewrites each item's absolute position.
 */
package com.tencent.qqlive.modules.adapter_architecture;

import java.util.ArrayList;
import java.util.List;

public class ItemProvider<T extends BaseItem> {

    private ArrayList<T> headers = new ArrayList();
    private ArrayList<T> footers = new ArrayList();
    private ArrayList<T> items = new ArrayList();

    private int batchDepth = 0;

    /**
     * Built once at construction through the overridable createOperation, so a subclass override
     * is used for every add and remove.
     */
    private ListUtils.ItemOperation<T> operation = createOperation();

    protected ListUtils.ItemOperation<T> createOperation() {
        return new ListUtils.ItemOperation<T>() {
            @Override
            public boolean accept(int action, T object) {
                if (object == null) {
                    return false;
                }

                // Returning true admits a non-null item; other action values get no hook but still
                // pass.
                switch (action) {
                    case ListUtils.ITEM_OPERATION_ADD:
                        object.onItemAdded();
                        break;
                    case ListUtils.ITEM_OPERATION_REMOVE:
                        object.onItemRemoved();
                        break;
                }

                return true;
            }
        };
    }

    public ItemProvider addFooter(T footer) {
        ListUtils.addItem(footers, footer, operation);
        endBatch();
        return this;
    }

    public ItemProvider addItems(List<T> list) {
        ListUtils.addItems(items, -1, list, operation);
        endBatch();
        return this;
    }

    /**
     * An index outside 0 to the item count appends at the end instead, and the items keep their
     * order; for example, inserting [a, b] at 1 into [x, y] gives [x, a, b, y].
     */
    public ItemProvider insertItems(int index, List<T> list) {
        ListUtils.addItems(items, index, list, operation);
        endBatch();
        return this;
    }

    public ItemProvider removeFooter(T item) {
        ListUtils.removeItem(footers, item, operation);
        endBatch();
        return this;
    }

    /**
     * Both ends are inclusive body indexes; if either is out of range, or toIndex is below
     * fromIndex, nothing is removed.
     */
    public ItemProvider removeRange(int fromIndex, int toIndex) {
        ListUtils.removeRange(items, fromIndex, toIndex, operation);
        endBatch();
        return this;
    }

    public ItemProvider clear() {
        // On an empty list toIndex is -1, which fails the range check, so nothing is removed.
        removeRange(0, items.size() - 1);
        endBatch();
        return this;
    }

    public ArrayList<T> getFooters() {
        return footers;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getTotalCount() {
        return getHeaderCount() + getItemCount() + getFooterCount();
    }

    /**
     * With 1 header, 3 items and 2 footers, pos 0 is the header, 1 to 3 map to items 0 to 2, and 4
     * and 5 map to footers 0 and 1; pos 6 or any negative pos returns null.
     */
    public T getItem(int pos) {

        if (pos >= getHeaderCount() && pos < (getHeaderCount() + getItemCount())) {
            return items.get(pos - getHeaderCount());
        }

        if (getHeaderCount() > 0 && pos >= 0 && pos < getHeaderCount()) {
            return headers.get(pos);
        }

        if (getFooterCount() > 0 && pos >= getHeaderCount() + getItemCount() && pos < (getHeaderCount() + getItemCount() + getFooterCount())) {
            return footers.get(pos - getHeaderCount() - getItemCount());
        }

        return null;
    }


    /**
     * 当一次操作结束时完成索引刷新
     */
    private void endBatch() {
        // A negative depth is first clamped to zero, so the reindex still runs.
        batchDepth = Math.max(0, batchDepth);
        if (batchDepth == 0) {
            reindex();
        }
    }

    /**
     * when you create a ItemProvider，you should make sure that index of each item is right before getItem
     */
    protected void reindex() {

        for (int i = 0; i < headers.size(); i++) {
            headers.get(i).setPosition(i);
        }

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setPosition(getHeaderCount() + i);
        }

        for (int i = 0; i < footers.size(); i++) {
            footers.get(i).setPosition(getHeaderCount() + i + getItemCount());
        }
    }

}
