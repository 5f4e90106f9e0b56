/*
 * Gathers a label, a DefinitionBean and an Orientation for one playback choice, exposed both as
 * public fields and through getters and setters.
 */
package com.tencent.videolite.android.component.player.common.data;

import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;

/**
 * Built with the default constructor, so every field starts null until a setter or a direct
 * assignment fills it.
 */
public class PlaybackSelection {
    public String label;
    public DefinitionBean definition;
    public Orientation orientation;

    public void setLabel(String label) {
        this.label = label;
    }

    public DefinitionBean getDefinition() {
        return definition;
    }

    public void setDefinition(DefinitionBean definition) {
        this.definition = definition;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public String getLabel() {
        return label;
    }
}
