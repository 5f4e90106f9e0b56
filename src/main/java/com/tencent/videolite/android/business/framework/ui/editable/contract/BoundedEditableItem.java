/*
 * Selectable model that also gives the store index where the presenter removes it and puts it
 * back.
 */
package com.tencent.videolite.android.business.framework.ui.editable.contract;

public interface BoundedEditableItem extends Selectable {

    int getBoundaryIndex();

}
