/*
 * Exposes an ArrayList of SimpleItem rows, the same shape that ItemStore.getItems returns.
 */
package com.tencent.videolite.android.component.simperadapter.recycler;

import java.util.ArrayList;

public interface ItemProvider {
    ArrayList<SimpleItem> getItems();
}
