/*
 * Sets the TextView text color from a hex string that starts with #.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

public class TextColorHandler extends StyleHandler<TextView> {
  @Override
  protected boolean applyValue(TextView v, String data) {
    if (TextUtils.isEmpty(data)) {
      return false;
    }
    int color;
    try {
      // Strings without a leading #, such as named colors, return false, and so do unparseable
      // ones such as #zz.
      if (data.startsWith("#")) {
        color = Color.parseColor(data);
        v.setTextColor(color);
        return true;
      }
    } catch (Exception e) {

    }
    return false;
  }

  @Override
  protected String getStyleName() {
    return "text-color";
  }
}
