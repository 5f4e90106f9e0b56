/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.utils;

import androidx.annotation.Nullable;
import java.util.Map;

/** Compares maps entry by entry. */
public final class MapDiffUtils {

  private MapDiffUtils() {}

  /** True when both are null, or both hold the same keys mapped to equal values. */
  public static boolean areMapsEqual(@Nullable Map<?, ?> prev, @Nullable Map<?, ?> next) {
    if (prev == next) {
      return true;
    }
    if (prev == null || next == null || prev.size() != next.size()) {
      return false;
    }
    for (Map.Entry<?, ?> entry : prev.entrySet()) {
      Object key = entry.getKey();
      if (!next.containsKey(key)) {
        return false;
      }
      Object a = entry.getValue();
      Object b = next.get(key);
      if (a == null ? b != null : !a.equals(b)) {
        return false;
      }
    }
    return true;
  }
}
