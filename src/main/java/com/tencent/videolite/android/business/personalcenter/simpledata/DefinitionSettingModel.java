/*
 * Wraps a DefinitionSettingData as a list model; the adapter asks createItem for a fresh
 * DefinitionSettingItem that reads the data back through this model.
 */
package com.tencent.videolite.android.business.personalcenter.simpledata;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

public class DefinitionSettingModel extends SimpleModel<DefinitionSettingData> {

  public DefinitionSettingModel(DefinitionSettingData data) {
    super(data);
  }

  @Override
  public SimpleItem createItem() {
    return new DefinitionSettingItem(this);
  }
}
