/*
 * Sets the TextView text size in dp from a numeric string.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.util.TypedValue;
import android.widget.TextView;

public class FontSizeHandler extends StyleHandler<TextView> {

  @Override
  protected String getStyleName() {
    return "font-size";
  }

  @Override
  protected boolean applyValue(TextView v, String data) {
    try {
      // A bad number is swallowed but true is still returned, so TextStyler never falls back for
      // font-size.
      v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(data));
    } catch (NumberFormatException e) {
    }

    // always consume
    return true;
  }
}
