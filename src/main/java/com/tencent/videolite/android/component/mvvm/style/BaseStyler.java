/*
 * Static helpers for looking up and applying a named style. dispatchStyle checks its inputs, then
 * hands the value to the handler registered under that name and returns that handler's result.
 */
package com.tencent.videolite.android.component.mvvm.style;

import android.text.TextUtils;
import android.view.View;

import com.tencent.videolite.android.component.mvvm.styleprop.StyleHandler;

import java.util.HashMap;

public class BaseStyler<T extends View> {

  public static boolean isNotEmpty(String value) {
    return !TextUtils.isEmpty(value);
  }

  public static boolean isString(Object value) {
    return value != null && (value instanceof String);
  }

  public static boolean hasHandlers(HashMap<String, StyleHandler> handlers) {
    return handlers != null && !handlers.isEmpty();
  }

  public static boolean isViewNotNull(View v) {
    return v != null;
  }

  public static <T extends View> boolean dispatchStyle(T v, String name, Object dataValue, HashMap<String, StyleHandler> handlers2) {
    // A null view, empty name, non-string value or empty handler map returns false without a
    // lookup; the map lookup is case-sensitive, so Alpha does not find alpha.
    if (isViewNotNull(v) && isNotEmpty(name) && isString(dataValue) && hasHandlers(handlers2)) {
      if (handlers2.containsKey(name)) {
        return handlers2.get(name).apply(v, name, dataValue);
      } else {
        return false;
      }
    } else {
      return false;
    }
  }
}
