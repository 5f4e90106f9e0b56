package cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import common.Preconditions;
import keys.CacheKey;

/**
 * Memory lookups use equals and hashCode. Disk keys use only toString, so toString must tell keys
 * apart.
 */
public final class ObjectKey implements CacheKey {
  public final Object key;

  public ObjectKey(@NonNull Object object) {
    this.key = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Objects with equal toString but unequal equals share one disk digest.
    messageDigest.update(this.key.toString().getBytes(CacheKey.CHARSET));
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
