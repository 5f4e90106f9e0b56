package com.tencent.qqlive.modules.adapter_architecture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * use to do something about list
 *
 */
public final class ListUtils {

    /**
     * some operations for some special logic for a list
     *
     * @param <T>
     */
    public static abstract class ItemOperation<T> {
        /**
         * Used when a null operation is given. It accepts any non-null item and has no other
         * effect.
         */
        static ItemOperation NONE = new ItemOperation() {
        };

        public boolean accept(int action, T object) {
            return object != null;
        }
    }

    static final int ITEM_OPERATION_ADD = 1;
    static final int ITEM_OPERATION_REMOVE = 2;

    /**
     * add an item into list
     *
     * @param target
     * @param item
     * @param listOperation
     * @return
     */
    public static <T> boolean addItem(List<T> target, T item, ItemOperation<T> listOperation) {
        // A null operation becomes NONE, and the item is appended only when the operation accepts
        // it.
        boolean success = (listOperation = listOperation == null ? ItemOperation.NONE : listOperation).accept(ITEM_OPERATION_ADD, item);
        if (!success) {
            return false;
        }

        target.add(item);
        return true;
    }

    /**
     * add a list of item into list
     *
     * @param target
     * @param index
     * @param items
     * @param listOperation
     * @return
     */
    public static <T> List<T> addItems(List<T> target, int index, List<? extends T> items, ItemOperation<T> listOperation) {
        //set list operation
        listOperation = (listOperation == null) ? ItemOperation.NONE : listOperation;

        // Null or empty input returns the shared immutable empty list, so callers must not add to
        // the result.
        if (isNullOrEmpty((List) items)) {
            return Collections.EMPTY_LIST;
        }

        ArrayList<T> addedItems = new ArrayList(items.size());
        // An index from 0 to size inclusive inserts at that index, and any other value, such as
        // -1, appends. For example, target [A,B] with index 1 and items [X,Y] becomes [A,X,Y,B].
        // Rejected items are skipped, and the returned list keeps the accepted ones in input
        // order.
        if (index >= 0 && index <= target.size()) {
            for (int i = items.size() - 1; i >= 0; --i) {
                T item = items.get(i);
                boolean success = listOperation.accept(ITEM_OPERATION_ADD, item);
                if (success) {/* when this method return false, it means that you don't want to add this to your target list*/
                    target.add(index, item);//inserting in reverse order at the same index keeps the original order
                    addedItems.add(item);
                }
            }
            //reverse addedItems to make its order just like as items'
            Collections.reverse(addedItems);
        } else {
            for (T item : items) {
                boolean success = listOperation.accept(ITEM_OPERATION_ADD, item);
                if (success) {
                    target.add(item);
                    addedItems.add(item);
                }
            }
        }

        return addedItems;
    }

    /**
     * @param target
     * @param item
     * @param listOperation
     */
    public static <T> void removeItem(List<T> target, T item, ItemOperation<T> listOperation) {

        if (listOperation == null) {
            listOperation = ItemOperation.NONE;
        }

        if (target.isEmpty() || item == null) {
            return;
        }

        listOperation.accept(ITEM_OPERATION_REMOVE, item);

        // Only the first equal element is removed.
        target.remove(item);
    }

    /**
     * remove a list of item from list from from to to
     * @param target
     * @param from
     * @param to
     * @param listOperation
     * @return
     */
    public static <T> ArrayList<T> removeRange(List<T> target, int from, int to, ItemOperation<T> listOperation) {
        if (listOperation == null) {
            listOperation = ItemOperation.NONE;
        }
        ArrayList<T> removedList = new ArrayList<>();
        boolean validIndex = isIndexValid(from, target);
        boolean validIndex2 = isIndexValid(to, target);
        // Both bounds are inclusive, so from 2 to 4 removes three elements. Each pass reads index
        // from, because every removal shifts the rest left.
        if (validIndex && validIndex2 && to >= from) {//从指定位置 from 删除元素，并移入 removedList
            int count = to - from + 1;
            for (int i = 0; i < count; i++) {
                T item = target.get(from);
                listOperation.accept(ITEM_OPERATION_REMOVE, item);
                target.remove(from);
                removedList.add(item);
            }
        }
        return removedList;
    }

    /**
     * get first item of list
     *
     * @param list
     * @return null if list is empty
     */
    public static <T> T getFirst(List<T> list) {
        if (isNullOrEmpty(list)) {
            return null;
        }

        return list.get(0);
    }

    /**
     * get last item of list
     *
     * @param list
     * @return null if list is empty
     */
    public static <T> T getLast(List<T> list) {
        if (isNullOrEmpty(list)) {
            return null;
        }

        return list.get(list.size() - 1);
    }

    /**
     * get item with some index
     *
     * @param list
     * @param index
     * @return
     */
    public static <T> T getAt(List<T> list, int index) {
        if (!isIndexValid(index, list)) {
            return null;
        }

        return list.get(index);
    }


    /**
     * check if the list is null or empty
     *
     * @param list
     * @return
     */
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * check if a index is fit for the list
     *
     * @param index
     * @param list
     * @return
     */
    public static boolean isIndexValid(int index, List list) {
        // A valid index satisfies 0 <= index < size, and a null list has no valid index.
        if (list == null) {
            return false;
        }

        return index >= 0 && index < list.size();
    }

}
