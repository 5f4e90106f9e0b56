/*
 * Sets TextView truncation from the name of an enum constant.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.text.TextUtils;
import android.widget.TextView;

public class EllipsizeHandler extends StyleHandler<TextView> {

  @Override
  protected String getStyleName() {
    return "ellipsize";
  }

  @Override
  protected boolean applyValue(TextView v, String data) {
    // Needs the exact TruncateAt name, such as END; any other string throws and apply returns
    // false.
    v.setEllipsize(TextUtils.TruncateAt.valueOf(data));
    return true;
  }
}
