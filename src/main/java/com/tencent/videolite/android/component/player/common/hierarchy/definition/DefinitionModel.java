/*
 * Carries one definition choice and whether it is currently selected, and creates the
 * DefinitionAdapter row that renders it.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.definition;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;

public class DefinitionModel extends SimpleModel {

    public DefinitionBean mDefinition;
    /**
     * This flag is mutable: the panel layer rewrites it on every item when a definition is chosen
     * or confirmed, then refreshes the list.
     */
    public boolean mIsSelected;

    public DefinitionModel(DefinitionBean definition, boolean isSelected) {
        super(definition);
        mDefinition = definition;
        mIsSelected = isSelected;
    }

    @Override
    public SimpleItem createItem() {
        return new DefinitionAdapter(this);
    }
}
