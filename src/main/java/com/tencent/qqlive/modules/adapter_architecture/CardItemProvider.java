/*
 * Holds header, item and footer cards in three lists, flattened into one adapter position space in
 * that order. Every add or remove goes through ListHelper with a visitor that rejects null cards
 * and fires each card's onAddToDataProvider or onRemovedFromDataProvider hook. Afterwards each
 * card's adapter index is recomputed, unless a mapping transaction is open. Transactions nest as a
 * counter, and the mapping runs once the outermost endMappingTransaction brings the counter back
 * to zero.
 */
package com.tencent.qqlive.modules.adapter_architecture;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片管理器，负责从数据源中获取数据生成对应的卡片
 */

public class CardItemProvider<T extends CardItem> {
    private ArrayList<T> mHeaderList = new ArrayList<>();
    private ArrayList<T> mFooterList = new ArrayList<>();
    private ArrayList<T> mItemList = new ArrayList<>();

    /**
     * Number of open begin calls; indexes are recomputed only while this is zero.
     */
    private int mTransactionCount = 0;  // item 修改事务
    private ListHelper.ItemVisitor<T> mVisitor;

    public CardItemProvider() {
        // The visitor is created once in the constructor and reused by every mutator.
        mVisitor = createItemVisitor();
    }

    public void beginMappingTransaction() {
        mTransactionCount++;
    }

    public void endMappingTransaction() {
        mTransactionCount--;
        // Clamping keeps extra end calls from driving the counter negative; any end call that
        // leaves it at zero remaps, even one with no matching begin.
        mTransactionCount = Math.max(0, mTransactionCount);
        if (mTransactionCount == 0) {
            updateMapping();
        }
    }

    private void mappingWithTransaction() {
        mTransactionCount = Math.max(0, mTransactionCount);
        if (mTransactionCount == 0) {
            updateMapping();
        }
    }

    /**
     * Example: with 2 headers, 3 items and 1 footer, headers get 0 and 1, items get 2, 3 and 4,
     * and the footer gets 2 + 0 + 3 = 5.
     */
    public void updateMapping() {
        for (int i = 0; i < mHeaderList.size(); ++i) {
            mHeaderList.get(i).setIndexInAdapter(i);
        }

        for (int i = 0; i < mItemList.size(); ++i) {
            mItemList.get(i).setIndexInAdapter(getHeaderCount() + i);
        }

        for (int i = 0; i < mFooterList.size(); ++i) {
            mFooterList.get(i).setIndexInAdapter(getHeaderCount() + i + getItemCount());
        }
    }

    public ArrayList<T> getFooterList() {
        // Returns the backing list itself; editing it directly skips the visitor hooks and the
        // index remapping.
        return mFooterList;
    }

    public ArrayList<T> getHeaderList() {
        return mHeaderList;
    }

    public ArrayList<T> getItemList() {
        return mItemList;
    }

    public CardItemProvider appendHeader(T cardItem) {
        ListHelper.addOne(mHeaderList, cardItem, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider removeHeader(T cardItem) {
        ListHelper.removeByItem(mHeaderList, cardItem, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider removeHeader(int pos) {
        ListHelper.removeByIndex(mHeaderList, pos, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider removeAllHeader() {
        // On an empty list the end index is -1, so rangeRemove removes nothing.
        ListHelper.rangeRemove(mHeaderList, 0, mHeaderList.size() - 1, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider appendItem(T cardItem) {
        ListHelper.addOne(mItemList, cardItem, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider removeItem(T cardItem) {
        ListHelper.removeByItem(mItemList, cardItem, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider removeItem(int pos) {
        ListHelper.removeByIndex(mItemList, pos, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider rangeRemoveItem(int start, int end) {
        ListHelper.rangeRemove(mItemList, start, end, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider removeAllItem() {
        // rangeRemoveItem already remaps, so the following call recomputes the indexes a second
        // time.
        rangeRemoveItem(0, mItemList.size() - 1);
        mappingWithTransaction();
        return this;
    }


    public CardItemProvider appendFooter(T cardItem) {
        ListHelper.addOne(mFooterList, cardItem, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider removeFooter(T cardItem) {
        ListHelper.removeByItem(mFooterList, cardItem, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider removeFooter(int pos) {
        ListHelper.removeByIndex(mFooterList, pos, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider removeAllFooter() {
        ListHelper.rangeRemove(mFooterList, 0, mFooterList.size() - 1, mVisitor);
        mappingWithTransaction();
        return this;
    }


    public CardItemProvider appendItem(int index, T cardItem) {
        ArrayList<T> additionalItems = new ArrayList<>();
        additionalItems.add(cardItem);

        // An index outside 0..size makes ListHelper append instead; for example, index 10 with 3
        // items puts the card at the end.
        ListHelper.addList(mItemList, index, additionalItems, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider appendItemList(List<T> cardList) {
        // -1 is never a valid start, so the list is always appended.
        ListHelper.addList(mItemList, -1, cardList, mVisitor);
        mappingWithTransaction();
        return this;
    }

    public CardItemProvider appendItemList(int index, List<T> cardList) {
        ListHelper.addList(mItemList, index, cardList, mVisitor);
        mappingWithTransaction();
        return this;
    }



    public int getHeaderCount() {
        return mHeaderList.size();
    }

    public int getFooterCount() {
        return mFooterList.size();
    }

    public int getItemCount() {
        return mItemList.size();
    }

    public int getTotalCount() {
        return getHeaderCount() + getItemCount() + getFooterCount();
    }

    public boolean isHeaderPos(int position) {
        // Uses the same bounds as the header branch of getItem.
        return getHeaderCount() > 0 && position >= 0
                && position < getHeaderCount();
    }

    public boolean isFooterPos(int position) {
        return getFooterCount() > 0 && position >= getHeaderCount() + getItemCount() &&
                position < (getHeaderCount() + getItemCount() + getFooterCount());
    }

    public T getItem(int position) {
        T cardMode = null;
        // The item range is checked first. With 2 headers, 3 items and 1 footer, position 4 maps
        // to mItemList[2], position 5 to mFooterList[0], and position 6 or -1 to null.
        if (position >= getHeaderCount() && position < getHeaderCount() + getItemCount()) {
            cardMode = mItemList.get(position - getHeaderCount());
        } else if (getHeaderCount() > 0 && position >= 0
                && position < getHeaderCount()) {
            cardMode = mHeaderList.get(position);
        } else if (getFooterCount() > 0 && position >= getHeaderCount() + getItemCount() &&
                position < (getHeaderCount() + getItemCount() + getFooterCount())) {
            cardMode = mFooterList.get(position - getHeaderCount() - getItemCount());
        }
        return cardMode;
    }

    public ListHelper.ItemVisitor<T> createItemVisitor() {
        return new ListHelper.ItemVisitor<T>() {
            @Override
            public boolean onVisit(@ListHelper.VisitOperation int operation, T value) {
                // Rejecting null stops null cards from being added; ListHelper's remove paths
                // ignore the result, so this only keeps the hooks from running on null.
                if (value == null) {
                    return false;
                }
                switch (operation) {
                    case ListHelper.VisitOperation.ADD:
                        value.onAddToDataProvider();
                        break;
                    case ListHelper.VisitOperation.REMOVE:
                        value.onRemovedFromDataProvider();
                        break;
                }
                return true;
            }
        };
    }
}
