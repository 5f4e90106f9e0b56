/*
 * Static factories that wrap a supplier and an IDataSetObserver into a new list-adapter or
 * recycler-adapter observer, with a fresh instance on each call.
 */
package com.tencent.qqlive.modules.attachable.impl;

/**
 * @des: 类型转化器
 **/
public final class ObserverConverter {

    public static ListAdapterObserver convertToListAdapterObserver(IAttachableSupplier attachableSupplier, IDataSetObserver observer) {
        return new ListAdapterObserver(attachableSupplier, observer);
    }

    public static RecyclerAdapterObserver convertToRecyclerAdapterObserver(IAttachableSupplier attachableSupplier, IDataSetObserver observer) {
        return new RecyclerAdapterObserver(attachableSupplier, observer);
    }
}
