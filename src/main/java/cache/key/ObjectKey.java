/*
 * Wraps any non-null object as a Glide cache key. Equality and hash code delegate to the wrapped
 * object, while the disk cache digest takes the UTF-8 bytes of its toString.
 */
package cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
  public final Object key;

  public ObjectKey(@NonNull Object object) {
    // checkNotNull throws on null, so the other methods can dereference key without checks.
    this.key = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Two keys whose objects print the same text feed identical bytes here, even if equals says
    // they differ.
    messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
  }

  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey)o;
      return this.key.equals(other.key);
    } else {
      return false;
    }
  }

  public int hashCode() {
    return this.key.hashCode();
  }

  public String toString() {
    return "ObjectKey{object=" + this.key + '}';
  }
}
