/*
 * Supplies one shared Digest instance, returned through getInstance as the bare interface type.
 */
package util;

import androidx.annotation.NonNull;

public class EmptyDigest implements Digest {
  public static final EmptyDigest EMPTY = new EmptyDigest();

  @NonNull
  public static Digest getInstance() {
    return EMPTY;
  }
}
