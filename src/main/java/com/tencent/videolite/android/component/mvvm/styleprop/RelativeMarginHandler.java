/*
 * Sets one equal margin, in pixels, on all four sides of a TextView inside a RelativeLayout.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class RelativeMarginHandler extends StyleHandler<TextView> {

  @Override
  protected String getStyleName() {
    return "marginRelativeLayout";
  }

  @Override
  protected boolean applyValue(TextView v, String data) {
    int dataValue = Integer.valueOf(data);
    // Needs RelativeLayout params and an integer value; otherwise apply catches the exception and
    // returns false.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
    layoutParams.setMargins(dataValue, dataValue, dataValue, dataValue);
    v.setLayoutParams(layoutParams);
    return true;
  }
}
