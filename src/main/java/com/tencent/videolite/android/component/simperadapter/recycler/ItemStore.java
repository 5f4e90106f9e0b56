/*
 * Holds the three lists behind the adapter: headers, normal items and footers. Each entry is built
 * from a SimpleModel by its createItem. An adapter position maps onto headers first, then items,
 * then footers. Every mutator except updateItem checks the main thread itself and throws
 * otherwise; updateItem reaches that check through removeItemAt and insertItem. Footers are
 * counted only once the item count reaches the threshold that addFooter sets.
 */
package com.tencent.videolite.android.component.simperadapter.recycler;

import android.os.Looper;

import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemStore {
    private ArrayList<SimpleItem> headers = new ArrayList<>();
    private ArrayList<SimpleItem> footers = new ArrayList<>();
    private ArrayList<SimpleItem> items = new ArrayList<>();
    //用于底部加载更多的临界点
    private int threshold;

    /**
     * 为了保证从主线程append数据，addHeader等apppend数据的方式添加内容时需要抛出异常
     */
    public ItemStore addHeader(SimpleModel model) {
        checkMainThread();
        appendModel(headers, model);
        return this;
    }

    /**
     * The threshold is stored only when the model is non-null. It replaces any earlier value and
     * applies to all footers, not just this one.
     */
    public ItemStore addFooter(SimpleModel model, int threshold) {
        checkMainThread();
        if (appendModel(footers, model)) {
            this.threshold = threshold;
        }
        return this;
    }

    /**
     * 为了保证从主线程append数据，addItem等apppend数据的方式添加内容时需要抛出异常
     */
    public ItemStore addItem(SimpleModel model) {
        checkMainThread();
        appendModel(items, model);
        return this;
    }

    /**
     * 为了保证从主线程append数据，addItems等apppend数据的方式添加内容时需要抛出异常
     */
    public ItemStore addItems(List<? extends SimpleModel> models) {
        checkMainThread();
        // An index of -1 makes insertItems append.
        return insertItems(-1, models);
    }

    /**
     * 插入列表
     *
     * @param index  插入的位置
     * @param models 待插入的bean
     */
    public ItemStore insertItems(int index, List<? extends SimpleModel> models) {
        checkMainThread();
        if (models == null || models.isEmpty()) {
            return this;
        }

        // All items are built first, skipping null models and models whose createItem returns
        // null, so the order matches the input minus those.
        ArrayList<SimpleItem> simpleItems = new ArrayList<>();
        for (SimpleModel model : models) {
            if (model == null) {
                continue;
            }
            SimpleItem simpleItem = model.createItem();
            if (simpleItem != null) {
                simpleItems.add(simpleItem);
            }
        }
        //insert or append
        if (index <= -1) {
            items.addAll(simpleItems);
        } else if (index <= items.size()) {
            items.addAll(index, simpleItems);
        }
        return this;

    }

    /**
     * 插入单条item
     *
     * @param index 插入的位置
     */
    public ItemStore insertItem(int index, SimpleModel model) {
        checkMainThread();
        if (model == null) {
            return this;
        }

        ArrayList<SimpleItem> simpleItems = new ArrayList<>();
        SimpleItem simpleItem = model.createItem();
        if (simpleItem != null) {
            simpleItems.add(simpleItem);
        }
        //insert or append
        if (index <= -1) {
            items.addAll(simpleItems);
        } else if (index <= items.size()) {
            items.addAll(index, simpleItems);
        }
        return this;

    }

    /**
     * Rebuilds the item that holds this model (found by identity, as indexOf), so it binds the
     * model's current state; a model not in the list is ignored.
     */
    public ItemStore updateItem(SimpleModel model) {
        int index = indexOf(model);
        if (index != -1) {
            // Removing and then inserting at the same index calls createItem again, so a fresh
            // SimpleItem takes the old one's place.
            removeItemAt(index);
            insertItem(index, model);
        }
        return this;
    }

    /**
     * 为了保证从主线程append数据，removeFooter等apppend数据的方式添加内容时需要抛出异常
     */
    public ItemStore removeFooter(final SimpleModel model) {
        checkMainThread();
        removeModel(footers, model);
        return this;
    }

    /**
     * 为了保证从主线程append数据，removeItem等apppend数据的方式添加内容时需要抛出异常
     */
    public ItemStore removeItem(final SimpleModel model) {
        checkMainThread();
        removeModel(items, model);
        return this;
    }

    /**
     * 为了保证从主线程append数据，removeItem等apppend数据的方式添加内容时需要抛出异常
     */
    public ItemStore removeItemAt(int position) {
        checkMainThread();
        removeAt(items, position);
        return this;
    }

    /**
     * 为了保证从主线程append数据，clear等apppend数据的方式添加内容时需要抛出异常
     */
    public ItemStore clear() {
        checkMainThread();
        // Only normal items are cleared; headers, footers and the threshold stay.
        items.clear();
        return this;
    }

    /**
     * Returns true whenever the model is non-null, even if createItem gave null and nothing was
     * added. addFooter uses this result to decide whether to store the threshold.
     */
    private boolean appendModel(List<SimpleItem> itemList, final SimpleModel model) {
        checkMainThread();
        if (model == null) {
            return false;
        }
        final SimpleItem item = model.createItem();
        if (item != null) {
            itemList.add(item);
        }
        return true;
    }

    private void removeModel(List<SimpleItem> itemList, final SimpleModel model) {
        checkMainThread();
        if (model == null || itemList == null || itemList.isEmpty()) {
            return;
        }
        // Removes every item whose wrapper equals the model. It uses equals, so all duplicates go.
        // This differs from indexOf, which compares getModel by identity.
        Iterator<SimpleItem> iterator = itemList.iterator();
        while (iterator.hasNext()) {
            SimpleItem item = iterator.next();
            if (item != null) {
                if (model.equals(item.getModelWrapper())) {
                    iterator.remove();
                }
            }
        }
    }

    private void removeAt(List<SimpleItem> itemList, int position) {
        checkMainThread();
        // Out-of-range positions are ignored rather than throwing.
        if (position < 0 || position >= itemList.size()) {
            return;
        }
        itemList.remove(position);
    }

    /**
     * Returns the live list, so changes made through it alter the store directly.
     */
    public ArrayList<SimpleItem> getFooters() {
        return footers;
    }


    public ArrayList<SimpleItem> getItems() {
        return items;
    }

    public int getHeaderCount() {
        return headers.size();
    }


    public int getFooterCount() {
        // Example: with threshold 5, 4 items count no footers and 5 items count all of them.
        return items.size() >= threshold ? footers.size() : 0;
    }


    public int getNormalCount() {
        return items.size();
    }

    public int getTotalCount() {
        return getHeaderCount() + getNormalCount() + getFooterCount();
    }

    public int getThreshold() {
        return threshold;
    }

    boolean isHeaderPosition(int position) {
        return getHeaderCount() > 0 && position < getHeaderCount() && position >= 0;
    }

    /**
     * Covers the range just after headers and items, and only while footers are counted.
     */
    boolean isFooterPosition(int position) {
        return getFooterCount() > 0 && position >= getHeaderCount() + getNormalCount()
                && position < getHeaderCount() + getNormalCount() + getFooterCount();
    }

    public SimpleItem getItemAt(int position) {
        // Ranges are disjoint, so the order of checks does not matter. Example with 2 headers, 5
        // items and 1 counted footer: positions 0–1 map to headers, 2–6 map to items[position -
        // 2], and 7 maps to footers[0]. Any other position returns null.
        if (position >= getHeaderCount() && position < getHeaderCount() + getNormalCount()) {
            //普通布局
            return items.get(position - getHeaderCount());
        } else if (getHeaderCount() > 0 && position >= 0 && position < getHeaderCount()) {
            //前置头布局
            return headers.get(position);
        } else if (getFooterCount() > 0 && position >= getHeaderCount() + getNormalCount() && position < getHeaderCount() + getNormalCount() + getFooterCount()) {
            //后置尾布局
            return footers.get(position - getHeaderCount() - getNormalCount());
        }
        return null;
    }

    /**
     * Searches only normal items and compares getModel by identity. The result is an index into
     * items, not an adapter position, or -1 for a null or absent model.
     */
    public int indexOf(SimpleModel model) {
        if (model != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getModel() == model) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Footers are tested even while getFooterCount is 0. A null filter gives an empty list.
     */
    public List<SimpleItem> filter(ItemFilter filter) {
        final List<SimpleItem> list = new ArrayList<>();
        if (filter == null) {
            return list;
        }
        for (SimpleItem item : headers) {
            if (filter.matches(item)) {
                list.add(item);
            }
        }
        for (SimpleItem item : items) {
            if (filter.matches(item)) {
                list.add(item);
            }
        }
        for (SimpleItem item : footers) {
            if (filter.matches(item)) {
                list.add(item);
            }
        }
        return list;
    }

    private void checkMainThread() {
        // Compares this thread's Looper with the main Looper, so a background thread with no
        // Looper also fails.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("you must append or remote data on main thread");
        }
    }
}
