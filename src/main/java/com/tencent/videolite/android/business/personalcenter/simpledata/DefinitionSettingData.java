/*
 * Plain row data for a definition choice: its title and whether it is selected.
 */
package com.tencent.videolite.android.business.personalcenter.simpledata;

public class DefinitionSettingData {
  public String title;
  public boolean checked;
}
