/*
 * Static list helpers: index-checked lookups that return null instead of throwing, and add or
 * remove operations that pass each element through an ItemVisitor. For adds, a false result from
 * the visitor skips that element. For removes, the visitor runs before each element leaves the
 * list and its result is ignored. A null visitor is replaced by ItemVisitor.DEFAULT, which accepts
 * only non-null elements.
 */
package com.tencent.qqlive.modules.adapter_architecture;

import android.os.Looper;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 集合辅助类
 */
@SuppressWarnings("unused")
public final class ListHelper {

    private ListHelper() {
    }

    private static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("you must append or remove data on main thread");
        }
    }

    /**
     * 判断索引是否在集合范围内
     */
    public static boolean isIndexInList(int index, List<?> list) {
        // A null list counts as having no valid index.
        if (list == null) {
            return false;
        }
        return index >= 0 && index < list.size();
    }

    /**
     * 是否是不合法的集合
     */
    public static <T> boolean isInvalidList(List<T> values) {
        // Both null and empty lists count as invalid.
        return values == null || values.isEmpty();
    }

    /**
     * 根据索引获取集合的元素
     */
    public static <T> T getItem(List<T> list, int index) {
        // Out-of-range indexes and null lists give null rather than an exception.
        if (!isIndexInList(index, list)) {
            return null;
        }
        return list.get(index);
    }

    /**
     * 获取集合第一个元素
     */
    public static <T> T getFirstItem(List<T> list) {
        if (isInvalidList(list)) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 获取集合最后一个元素
     */
    public static <T> T getLastItem(List<T> list) {
        if (isInvalidList(list)) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    /**
     * 把新集合添加到目标集合中
     *
     * @param target         目标集合
     * @param start          起始索引, 不合法的索引则添加到末尾
     * @param additionalList 添加集合
     * @return 实际添加的元素集合
     */
    public static <T> List<T> addList(List<T> target, int start, List<? extends T> additionalList) {
        // The default visitor silently drops null elements.
        return addList(target, start, additionalList, ItemVisitor.DEFAULT);
    }

    /**
     * 添加一个元素
     *
     * @return 是否已添加
     */
    public static <T> boolean addOne(List<T> target, T value) {
        return addOne(target, value, ItemVisitor.DEFAULT);
    }

    /**
     * 把新集合添加到目标集合中
     *
     * @param target         目标集合
     * @param start          起始索引, 不合法的索引则添加到末尾
     * @param additionalList 添加集合
     * @param visitor        元素的访问者
     * @return 实际添加的元素集合
     */
    public static <T> List<T> addList(List<T> target, int start, List<? extends T> additionalList, ItemVisitor<T> visitor) {
        visitor = visitor == null ? ItemVisitor.DEFAULT : visitor;
        // A null or empty addition returns an immutable empty list and leaves target unchanged.
        if (isInvalidList(additionalList)) {
            return Collections.emptyList();
        }

        List<T> actualAdd = new ArrayList<>(additionalList.size());
        // start equal to size is valid and inserts at the end. Inserting from the last element
        // backward at the same start keeps the original order: target [a,b], start 1, add [x,y]
        // gives [a,y,b] and then [a,x,y,b]. Because of this, the visitor sees the elements in
        // reverse order.
        if (start >= 0 && start <= target.size()) {
            int index = additionalList.size() - 1;
            for (int i = index; i >= 0; i--) {
                T item = additionalList.get(i);
                if (!visitor.onVisit(VisitOperation.ADD, item)) {
                    continue;
                }
                target.add(start, item);
                actualAdd.add(item);
            }
            // actualAdd was filled back to front, so it is reversed to match the order in target;
            // from the example above, [y,x] becomes [x,y].
            Collections.reverse(actualAdd);
        } else {
            // Any other start, such as -1 or a value past the end, appends in the given order.
            for (T item : additionalList) {
                if (!visitor.onVisit(VisitOperation.ADD, item)) {
                    continue;
                }
                target.add(item);
                actualAdd.add(item);
            }
        }
        return actualAdd;
    }

    /**
     * 添加一个元素
     *
     * @return 是否已添加
     */
    public static <T> boolean addOne(List<T> target, T value, ItemVisitor<T> visitor) {
        visitor = visitor == null ? ItemVisitor.DEFAULT : visitor;
        // A rejected value is not added, and false is returned.
        if (!visitor.onVisit(VisitOperation.ADD, value)) {
            return false;
        }
        target.add(value);
        return true;
    }

    /**
     * 在集合中删除一个索引到另一个索引范围内的元素
     *
     * @param list      目标集合
     * @param fromIndex 起始删除索引
     * @param toIndex   结束删除索引
     * @return 实际删除的元素集合
     */
    public static <T> ArrayList<T> rangeRemove(List<T> list, int fromIndex, int toIndex) {
        return rangeRemove(list, fromIndex, toIndex, ItemVisitor.DEFAULT);
    }

    /**
     * 在集合中删除一个索引到另一个索引范围内的元素
     *
     * @param list      目标集合
     * @param fromIndex 起始删除索引
     * @param toIndex   结束删除索引
     * @param visitor   元素的访问者
     * @return 实际删除的元素集合
     */
    public static <T> ArrayList<T> rangeRemove(List<T> list, int fromIndex, int toIndex, ItemVisitor<T> visitor) {
        visitor = visitor == null ? ItemVisitor.DEFAULT : visitor;

        ArrayList<T> removeList = new ArrayList<>();
        // Both bounds are inclusive and must be valid indexes with from <= to; otherwise nothing
        // is removed and an empty list comes back.
        if (isIndexInList(fromIndex, list) && isIndexInList(toIndex, list)
                && toIndex >= fromIndex) {
            int rangeLen = toIndex - fromIndex + 1;
            for (int i = 0; i < rangeLen; i++) {
                // Removing at fromIndex each time works because later elements shift down. For
                // example, from 1 to 3 on [a,b,c,d,e] removes b, c and d, leaving [a,e].
                T item = list.get(fromIndex);
                // The visitor's answer is ignored, so every element in the range is removed.
                visitor.onVisit(VisitOperation.REMOVE, item);
                list.remove(fromIndex);
                removeList.add(item);
            }
        }
        return removeList;
    }

    /**
     * 根据索引删除元素
     */
    public static <T> T removeByIndex(List<T> list, int index) {
        return removeByIndex(list, index, (ItemVisitor<T>) ItemVisitor.DEFAULT);
    }

    /**
     * 根据索引删除元素
     *
     * @param visitor 元素的访问者
     * @return 被删除的元素
     */
    public static <T> T removeByIndex(List<T> list, int index, ItemVisitor<T> visitor) {
        visitor = visitor == null ? ItemVisitor.DEFAULT : visitor;
        if (isIndexInList(index, list)) {
            T item = list.get(index);
            // The visitor runs before the removal; an invalid index returns null without calling
            // it.
            visitor.onVisit(VisitOperation.REMOVE, item);
            list.remove(index);
            return item;
        }
        return null;
    }

    /**
     * 删除元素
     */
    public static <T> void removeByItem(List<T> list, T item) {
        removeByItem(list, item, ItemVisitor.DEFAULT);
    }

    /**
     * 删除元素
     *
     * @param visitor 元素的访问者
     */
    public static <T> void removeByItem(List<T> list, T item, ItemVisitor<T> visitor) {
        visitor = visitor == null ? ItemVisitor.DEFAULT : visitor;
        // An empty list or a null item returns before the visitor is called.
        if (list.isEmpty() || item == null) {
            return;
        }
        // The visitor is called before list.remove(Object), which drops the first element equal to
        // item.
        visitor.onVisit(VisitOperation.REMOVE, item);
        list.remove(item);
    }

    /**
     * 添加、删除的动作枚举
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VisitOperation.ADD, VisitOperation.REMOVE})
    public @interface VisitOperation {
        // Source-retained IntDef constants; they exist only as plain ints at runtime.
        int ADD = 1;
        int REMOVE = 2;
    }

    /**
     * 元素访问者
     */
    public static abstract class ItemVisitor<T> {
        /**
         * 默认访问者
         */
        public static ItemVisitor DEFAULT = new ItemVisitor<Object>() {
        };

        /**
         * 访问元素
         *
         * @param operation 当前的元素访问动作
         * @param value     当前访问的元素
         * @return 该元素是否能继续添加
         */
        public boolean onVisit(@VisitOperation int operation, T value) {
            // By default any non-null element is accepted for both adds and removes.
            return value != null;
        }
    }
}
