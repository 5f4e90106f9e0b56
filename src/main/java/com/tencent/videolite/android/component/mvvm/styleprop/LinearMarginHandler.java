/*
 * Sets one equal margin, in pixels, on all four sides of a TextView inside a LinearLayout.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.widget.LinearLayout;
import android.widget.TextView;

public class LinearMarginHandler extends StyleHandler<TextView> {

  @Override
  protected String getStyleName() {
    return "marginLinearLayout";
  }

  @Override
  protected boolean applyValue(TextView v, String data) {
    int dataValue = Integer.valueOf(data);
    // Throws, so apply returns false, when the params are not LinearLayout params or the value is
    // not an integer.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
    layoutParams.setMargins(dataValue, dataValue, dataValue, dataValue);
    v.setLayoutParams(layoutParams);
    return true;
  }
}
