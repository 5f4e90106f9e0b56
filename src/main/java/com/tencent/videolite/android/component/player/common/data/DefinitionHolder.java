/*
 * Wraps one DefinitionBean, set once in the constructor and read through getDefinition; with no
 * setter, the reference cannot be replaced.
 */
package com.tencent.videolite.android.component.player.common.data;

import com.tencent.videolite.android.datamodel.model.DefinitionBean;

public class DefinitionHolder {
    private DefinitionBean definition;

    public DefinitionHolder(DefinitionBean definition) {
        this.definition = definition;
    }

    public DefinitionBean getDefinition() {
        return definition;
    }
}
