/*
 * Applies TextView styles. The text-specific handlers are tried first, and any name they lack or
 * reject falls back to the general StyleApplier handlers. applyTextStyles does this for each entry
 * of a property map.
 */
package com.tencent.videolite.android.component.mvvm.style;

import android.widget.TextView;

import com.tencent.videolite.android.component.mvvm.styleprop.EllipsizeHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.FontSizeHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.StyleHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.TextAlignHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.TextColorHandler;
import com.tencent.videolite.android.component.mvvm.styleprop.FontStyleHandler;

import java.util.HashMap;
import java.util.Map;

public class TextStyler extends StyleApplier<TextView> {
  protected static HashMap<String, StyleHandler> textHandlers = new HashMap<>();

  static {
    textHandlers.put("font-size", new FontSizeHandler());
    textHandlers.put("ellipsize", new EllipsizeHandler());
    textHandlers.put("text-color", new TextColorHandler());
    textHandlers.put("text-align", new TextAlignHandler());
    textHandlers.put("font-style", new FontStyleHandler());
  }

  /**
   * TextView入口
   */
  public static boolean applyTextStyle(TextView v, String name, Object value) {
    // A text handler that returns false, for example text-color red, falls through to
    // StyleApplier, which has no text-color handler and also returns false; padding is not found
    // here and is handled there.
    if (dispatchStyle(v, name, value, textHandlers)) {
      return true;
    } else {
      return StyleApplier.applyStyle(v, name, value);
    }
  }

  public static void applyTextStyles(TextView v, Map<String, String> properties) {
    // A null view or an empty map does nothing, and the result for each key is ignored.
    if (v == null || properties == null || properties.isEmpty()) {
      return;
    }
    for (String key : properties.keySet()) {
      applyTextStyle(v, key, properties.get(key));
    }
  }
}
