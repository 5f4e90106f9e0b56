/*
 * Maps normal or bold to a default typeface style and sets it on a TextView.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontStyleHandler extends StyleHandler<TextView> {

  public static Map<String, Integer> fontStyles = new HashMap<String, Integer>();

  public FontStyleHandler() {
    // The map is static and shared, and each new instance puts the same two entries again.
    fontStyles.put("normal", Typeface.NORMAL);
    fontStyles.put("bold", Typeface.BOLD);
  }

  @Override
  protected String getStyleName() {
    return "font-style";
  }

  @Override
  protected boolean applyValue(TextView v, String data) {
    // Unknown names, including other letter cases, return false.
    if (!fontStyles.containsKey(data)) {
      return false;
    }
    try {
      v.setTypeface(Typeface.defaultFromStyle(fontStyles.get(data)));
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}
