/*
 * Predicate that ItemStore.filter tests against every header, item and footer.
 */
package com.tencent.videolite.android.component.simperadapter.recycler;

public interface ItemFilter {

    boolean matches(SimpleItem item);

}
