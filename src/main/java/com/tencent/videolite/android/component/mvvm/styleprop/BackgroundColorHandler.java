/*
 * Parses a color string with Color.parseColor and sets it as the view's background.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

public class BackgroundColorHandler extends StyleHandler<View> {
  @Override
  protected boolean applyValue(View v, String data) {
    if (TextUtils.isEmpty(data)) {
      return false;
    }
    String color = data;
    // A color that cannot be parsed throws IllegalArgumentException, which apply catches and
    // returns as false.
    Integer i = Color.parseColor(color);
    v.setBackgroundColor(i);
    return true;
  }

  @Override
  protected String getStyleName() {
    return "background-color";
  }
}
