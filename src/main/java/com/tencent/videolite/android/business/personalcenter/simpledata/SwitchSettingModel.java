/*
 * Holds a switch row's title, state and disabled flag directly and passes null as wrapped data, so
 * SwitchSettingItem reads only these fields. The two-argument constructor leaves isDisable false.
 */
package com.tencent.videolite.android.business.personalcenter.simpledata;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

public class SwitchSettingModel extends SimpleModel {
  public String title;
  public boolean switchOn;

  public boolean isDisable;

  public SwitchSettingModel(String title, boolean switchOn) {
    super(null);
    this.title = title;
    this.switchOn = switchOn;
  }

  public SwitchSettingModel(String title, boolean switchOn, boolean isDisable) {
    super(null);
    this.title = title;
    this.switchOn = switchOn;
    this.isDisable = isDisable;
  }

  @Override
  public SimpleItem createItem() {
    return new SwitchSettingItem(this);
  }
}
